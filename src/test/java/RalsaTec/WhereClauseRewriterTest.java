/*
 * Checks how WhereClauseRewriter splits a SELECT. Conditions it can push go into clauses at
 * ClauseLevel.Where, and everything else goes to the items left for the engine, together with a
 * support level. QueryClauseAnalyzer is then run over that result to see which clauses and
 * bindings it keeps. Separate tests cover ConstantColumnRule and how a failing column lookup is
 * logged. The static helpers build queries from plain column names and quoted literal values.
 */
package RalsaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class WhereClauseRewriterTest {
   /**
    * Builds column = 'value'; the right side is a raw Expression holding the quoted text, not a
    * column.
    */
   static BinaryExpression equal(String column, String value) {
      return new BinaryExpression(new Column(column), "=", new Expression("'" + value + "'"));
   }

   static BinaryExpression and(Expression left, Expression right) {
      return new BinaryExpression(left, "AND", right);
   }

   /**
    * Each item becomes a SelectItem with no alias; where may be null for a query with no
    * conditions.
    */
   static SelectQuery select(String table, Expression where, Expression... items) {
      SelectQuery query = new SelectQuery();
      for(Expression item : items) {
         query.selectList.add(new SelectItem(item, null));
      }
      query.from = new TableReference(table, null);
      query.where = where;
      return query;
   }

   /**
    * The analyzer needs a fresh ExecutionContext factory and a NamingContext, and analyze must run
    * before any of its getters are read.
    */
   static QueryClauseAnalyzer analyze(SelectQuery query, ClauseSupport support) throws Exception {
      QueryClauseAnalyzer analyzer = new QueryClauseAnalyzer(query, ExecutionContext::new, new NamingContext());
      analyzer.analyze(support, false);
      return analyzer;
   }

   @Test
   void searchableConditionsGoToTheServiceAndParentKeysArePartial() throws Exception {
      BinaryExpression model = equal("DatamodelId", "m1");
      BinaryExpression object = equal("ObjectName", "o1");
      BinaryExpression description = equal("Description", "d");
      // The condition is (model AND object) AND description; the rewriter walks the nested ANDs
      // and handles each leaf condition on its own.
      SelectQuery datasets = select("Datasets", and(and(model, object), description), new Column("ObjectName"));
      ClauseSupport support = new WhereClauseRewriter().walk(datasets);
      // The two key columns are pushed in the order they appear, while the condition on
      // Description stays with the engine.
      assertEquals(List.of(model, object), support.getClauses().get(ClauseLevel.Where));
      assertTrue(support.getItems().contains(description));
      assertFalse(support.getItems().contains(model));
      // Pushing conditions on DatamodelId and ObjectName gives Partial; the Name test below gives
      // Full.
      assertEquals(SupportLevel.Partial, support.getSupportLevel());
      QueryClauseAnalyzer analyzer = analyze(datasets, support);
      assertEquals(ClauseLevel.Where, analyzer.getClauseLevel());
      // The analyzer's Where clause keeps the condition the service could not take, so the engine
      // still filters on it.
      assertTrue(analyzer.getClause(ClauseLevel.Where).contains(description));
      assertTrue(analyzer.canFilter());
      // nothing is held back at ORDER BY, grouping, HAVING or joins, so ORDER BY may go too
      assertTrue(analyzer.canOrderBy());
      // The pushed DatamodelId condition becomes a ParentKeyBinding under its column name.
      assertInstanceOf(ParentKeyBinding.class, analyzer.getBinding(new BindingKey("DatamodelId")));

      BinaryExpression sid = equal("Sid", "s1");
      SelectQuery jobs = select("SearchJobs", sid, new Column("Sid"));
      ClauseSupport jobSupport = new WhereClauseRewriter().walk(jobs);
      assertEquals(List.of(sid), jobSupport.getClauses().get(ClauseLevel.Where));
      assertEquals(SupportLevel.Partial, jobSupport.getSupportLevel());
      assertTrue(analyze(jobs, jobSupport).canFilter());
   }

   @Test
   void nonKeyConditionLeavesSupportFullAndUnknownColumnIsNotPushed() throws Exception {
      BinaryExpression name = equal("Name", "n");
      BinaryExpression unknown = equal("Nothing", "x");
      // Name is a known column and is pushed; Nothing is not, so its condition stays as an item,
      // and the unknown select column Missing is added as the last item.
      SelectQuery models = select("DataModels", and(name, unknown), new Column("Name"), new Column("Missing"));
      ClauseSupport support = new WhereClauseRewriter().walk(models);
      assertEquals(SupportLevel.Full, support.getSupportLevel());
      assertEquals(List.of(name), support.getClauses().get(ClauseLevel.Where));
      assertTrue(support.getItems().contains(unknown));
      assertEquals("Missing", ((Column)support.getItems().get(support.getItems().size() - 1)).getName());
   }

   @Test
   void tableOutsideTheCatalogTurnsEveryFlagOff() throws Exception {
      // Elsewhere is not in the catalog, so no clauses are built at all (getClauses is null) and
      // both the WHERE and the LIMIT are left as items.
      SelectQuery query = select("Elsewhere", equal("a", "1"), new Column("a"));
      query.limit = new Expression("5");
      ClauseSupport support = new WhereClauseRewriter().walk(query);
      assertNull(support.getClauses());
      assertTrue(support.getItems().containsAll(List.of(query.where, query.limit)));
      // With nothing pushed, the analyzer still reports the Where level.
      assertEquals(ClauseLevel.Where, analyze(query, support).getClauseLevel());
   }

   @Test
   void conditionsInParenthesesAreTakenLikePlainOnes() throws Exception {
      BinaryExpression model = equal("DatamodelId", "m1");
      BinaryExpression object = equal("ObjectName", "o1");
      // Each condition is wrapped in parentheses; the clauses hold the inner expressions
      // themselves, and nothing is left as an item.
      SelectQuery datasets = select("Datasets", and(new WrappedExpression(model), new WrappedExpression(object)), new Column("ObjectName"));
      ClauseSupport support = new WhereClauseRewriter().walk(datasets);
      assertEquals(List.of(model, object), support.getClauses().get(ClauseLevel.Where));
      assertEquals(List.of(), support.getItems());
      assertEquals(SupportLevel.Partial, support.getSupportLevel());
      assertInstanceOf(ParentKeyBinding.class, analyze(datasets, support).getBinding(new BindingKey("DatamodelId")));

      BinaryExpression sid = equal("Sid", "s1");
      // Two levels of parentheses are unwrapped as well.
      ClauseSupport jobs = new WhereClauseRewriter().walk(select("SearchJobs", new WrappedExpression(new WrappedExpression(sid)), new Column("Sid")));
      assertEquals(List.of(sid), jobs.getClauses().get(ClauseLevel.Where));
      assertEquals(List.of(), jobs.getItems());
      assertEquals(SupportLevel.Partial, jobs.getSupportLevel());
   }

   @Test
   void constantColumnsAreReportedAndLeftToTheEngine() {
      // Only the literal 1 counts as a constant column: it is replaced by a NoTableSelectItem and
      // reported once, while Name stays as it was.
      SelectQuery query = select("DataModels", null, new Expression("1"), new Column("Name"));
      List<Exception> results = new ArrayList<>();
      new ConstantColumnRule(new RuleContext(null), results).run(query);
      assertEquals(1, results.size());
      assertInstanceOf(NoTableSelectItem.class, query.selectList.get(0));
      assertFalse(query.selectList.get(1) instanceof NoTableSelectItem);

      // UPPER(Name) refers to a column, so nothing is reported and the count stays at 1.
      SelectQuery columnsOnly = select("DataModels", null, new FunctionCall("UPPER", new Column("Name")));
      new ConstantColumnRule(new RuleContext(null), results).run(columnsOnly);
      assertEquals(1, results.size());
      // Running the rule over a UNION of both queries adds no report, so the count is still 1.
      new ConstantColumnRule(new RuleContext(null), results).run(new SetQuery(query, "UNION", columnsOnly));
      assertEquals(1, results.size());
   }

   @Test
   void hookFailureIsLoggedAndTheNodeNotPushed() throws Exception {
      List<String> log = new ArrayList<>();
      WhereClauseRewriter rewriter = new WhereClauseRewriter();
      SelectQuery query = select("DataModels", null, new Column("Name"));
      // Nope is not a column of DataModels, so the column lookup fails for it.
      query.groupBy = new NodeList(new Column("Name"), new Column("Nope"));
      // With no context set, the failure is not logged, yet every GROUP BY node still ends up
      // among the items.
      rewriter.walk(query);
      assertTrue(rewriter.getItems().containsAll(query.groupBy));

      WhereClauseRewriter logged = new WhereClauseRewriter();
      // The context hands each report to this lambda as level, code and message.
      logged.context = new RuleContext((level, code, message) -> log.add(level + " " + code + " " + message));
      logged.walk(query);
      // The expected log holds the same line twice for the single Nope column.
      assertEquals(List.of("3 500 The column Nope is not in the table.", "3 500 The column Nope is not in the table."), log);
      assertTrue(logged.getItems().containsAll(query.groupBy));
   }
}
