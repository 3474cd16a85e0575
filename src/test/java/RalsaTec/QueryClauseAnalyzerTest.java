/*
 * Tests QueryClauseAnalyzer on query trees built by hand and a stub ClauseSupport that supplies
 * clauses by level, a list of items and a support level. analyze classifies the supported parts by
 * clause level and sets the level where pushing stops; the can-methods and rewriteRow answer from
 * that result. rewriteRow gives back SQL for the part the source keeps, or null. The tests cover
 * levels, nesting inside aggregates, reclassification, items placed by where they stand, the ORDER
 * BY fallback and the order of rewrite rules.
 */
package RalsaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import org.junit.jupiter.api.Test;

class QueryClauseAnalyzerTest {
   // SELECT a, COUNT_BIG(b) FROM t JOIN u ON t.id = u.id LEFT JOIN v ON u.vid = v.id WHERE a = 1 GROUP BY a
   // HAVING COUNT_BIG(b) > 2 ORDER BY a LIMIT 10 OFFSET 5
   final Column a = new Column("a");
   /**
    * Several clauses share these instances, and the expected clause lists name them directly.
    */
   final Column b = new Column("b");
   final FunctionCall countBig = new FunctionCall("COUNT_BIG", this.b);
   final BinaryExpression where = new BinaryExpression(this.a, "=", new Expression("1"));
   final OrderItem order = new OrderItem(new Column("a"), false);
   final SelectQuery query = new SelectQuery();

   /**
    * Builds the query shown above: table t carries a QueryableSource, and the joins chain from t
    * to u and then from u to v.
    */
   QueryClauseAnalyzerTest() {
      this.query.selectList = new NodeList(new SelectItem(this.a, null), new SelectItem(this.countBig, null));
      this.query.from = new TableReference("t", new QueryableSource() {});
      this.query.from.join = new Join("JOIN", new TableReference("u", null), new BinaryExpression(new Column("t.id"), "=", new Column("u.id")));
      this.query.from.join.getTable().join = new Join("LEFT JOIN", new TableReference("v", null), new BinaryExpression(new Column("u.vid"), "=", new Column("v.id")));
      this.query.where = this.where;
      this.query.groupBy = new NodeList(new Column("a"));
      this.query.having = new BinaryExpression(new FunctionCall("COUNT_BIG", this.b), ">", new Expression("2"));
      this.query.orderBy = new NodeList(this.order);
      this.query.limit = new Expression("10");
      this.query.offset = new Expression("5");
   }

   static ClauseSupport support(Hashtable<ClauseLevel, List<Object>> clauses, SupportLevel level, Object... items) {
      // No items gives null rather than an empty list, so the tests also cover an absent item
      // list.
      List<Object> list = items.length == 0 ? null : new ArrayList<>(Arrays.asList(items));
      return new ClauseSupport() {
         public Hashtable<ClauseLevel, List<Object>> getClauses() { return clauses; }
         public List<Object> getItems() { return list; }
         public SupportLevel getSupportLevel() { return level; }
         public Hashtable<Object, Object> getBindings() { return new Hashtable<>(); }
      };
   }

   static Hashtable<ClauseLevel, List<Object>> clauses(ClauseLevel level, Object... items) {
      Hashtable<ClauseLevel, List<Object>> table = new Hashtable<>();
      table.put(level, new ArrayList<>(Arrays.asList(items)));
      return table;
   }

   /**
    * Every analyzer gets an adapter that makes one ExecutionContext per name and a fresh
    * NamingContext, and the same false flag is passed in every test.
    */
   QueryClauseAnalyzer analyze(QueryBlock block, ClauseSupport support) throws Exception {
      QueryClauseAnalyzer analyzer = new QueryClauseAnalyzer(block, name -> new ExecutionContext(name), new NamingContext());
      analyzer.analyze(support, false);
      return analyzer;
   }

   @Test
   void suppliedClausesSetTheLevelWherePushingStops() throws Exception {
      // Only an ORDER BY clause and the item b are supplied; with the level at Grouping, filtering
      // is still allowed while ORDER BY, LIMIT and OFFSET are not.
      QueryClauseAnalyzer analyzer = this.analyze(this.query, support(clauses(ClauseLevel.OrderBy, this.order), SupportLevel.Full, this.b));
      // b is found inside COUNT_BIG in HAVING first, so it counts as Grouping
      assertEquals(ClauseLevel.Grouping, analyzer.getClauseLevel());
      assertEquals(List.of(this.b), analyzer.getClause(ClauseLevel.Grouping));
      assertTrue(analyzer.canFilter());
      assertFalse(analyzer.canOrderBy());
      assertFalse(analyzer.canLimit(0));
      assertFalse(analyzer.canOffset());
   }

   @Test
   void unsuppliedClausesDependOnTheSupportLevel() throws Exception {
      // With no clauses and no items, SupportLevel None stops at Where, whose clause holds the
      // WHERE marker, and canFilter stays true.
      QueryClauseAnalyzer none = this.analyze(this.query, support(null, SupportLevel.None));
      assertEquals(ClauseLevel.Where, none.getClauseLevel());
      assertSame(ClauseMarkers.WHERE, none.getClause(ClauseLevel.Where).get(0));
      assertTrue(none.canFilter());
      assertFalse(none.canOrderBy());
      assertFalse(none.canLimit(0));

      // Partial support with nothing supplied also stops at Where; canLimit answers true for 0 and
      // false for 5.
      QueryClauseAnalyzer partial = this.analyze(this.query, support(null, SupportLevel.Partial));
      assertEquals(ClauseLevel.Where, partial.getClauseLevel());
      assertTrue(partial.canLimit(0));
      assertFalse(partial.canLimit(5));

      // Supplying the LIMIT expression as an item raises the level to Limit, while the Offset
      // clause is an empty list, so OFFSET is not pushed.
      QueryClauseAnalyzer items = this.analyze(this.query, support(null, SupportLevel.Partial, this.query.limit));
      assertEquals(ClauseLevel.Limit, items.getClauseLevel());
      assertEquals(List.of(), items.getClause(ClauseLevel.Offset));
      assertTrue(items.canFilter());
      assertTrue(items.canOrderBy());
      assertFalse(items.canLimit(0));
      assertFalse(items.canOffset());
   }

   @Test
   void nestingFindsNodesInsideAggregates() {
      // nestingOf gives Aggregated inside an aggregate call, including for the call itself, Nested
      // inside any other expression, even through NOT, parentheses and a BETWEEN pair, and
      // NotNested when the node is absent.
      assertEquals(QueryClauseAnalyzer.NestingKind.Aggregated, QueryClauseAnalyzer.nestingOf((Expression)this.query.selectList.get(1), this.b));
      assertEquals(QueryClauseAnalyzer.NestingKind.Aggregated, QueryClauseAnalyzer.nestingOf(this.countBig, this.countBig));
      assertEquals(QueryClauseAnalyzer.NestingKind.Nested, QueryClauseAnalyzer.nestingOf(this.where, this.a));
      assertEquals(QueryClauseAnalyzer.NestingKind.Nested, QueryClauseAnalyzer.nestingOf(new UnaryExpression("NOT", new WrappedExpression(
            new BinaryExpression(this.a, "BETWEEN", new PairExpression(new Expression("1"), this.b)))), this.b));
      assertEquals(QueryClauseAnalyzer.NestingKind.NotNested, QueryClauseAnalyzer.nestingOf(this.where, this.b));
      assertFalse(AggregateFunctions.isAggregate("UPPER"));
   }

   @Test
   void reclassifiesSelectListAndHavingItemsAtALowerLevel() throws Exception {
      // The select list item a is also placed at Where, and the HAVING item b moves to Grouping.
      Hashtable<ClauseLevel, List<Object>> table = clauses(ClauseLevel.SelectListItem, this.a);
      table.put(ClauseLevel.Having, new ArrayList<>(List.of(this.b)));
      QueryClauseAnalyzer analyzer = this.analyze(this.query, support(table, SupportLevel.Full));
      assertEquals(List.of(this.a), analyzer.getClause(ClauseLevel.Where));
      assertEquals(List.of(this.b), analyzer.getClause(ClauseLevel.Grouping));
      assertEquals(List.of(this.a), analyzer.getClause(ClauseLevel.SelectListItem));
   }

   @Test
   void clausesAreClassifiedWhereTheyStand() throws Exception {
      // A UNION of the main query and an empty select, with its own LIMIT 3; the limit lands at
      // Limit, the join and its left column at Join and the EXISTS subquery at SubSelect.
      SetQuery union = new SetQuery(this.query, "UNION", new SelectQuery());
      union.limit = new Expression("3");
      Join join = this.query.from.getJoin();
      SubQuery sub = new ExistsSubQuery(new SelectQuery());
      QueryClauseAnalyzer analyzer = this.analyze(union, support(null, SupportLevel.Partial,
            union.limit, join, ((BinaryExpression)join.getCondition()).getLeft(), sub, new WrappedExpression(this.b)));
      assertEquals(List.of(union.limit), analyzer.getClause(ClauseLevel.Limit));
      assertEquals(List.of(join, ((BinaryExpression)join.getCondition()).getLeft()), analyzer.getClause(ClauseLevel.Join));
      assertEquals(List.of(sub), analyzer.getClause(ClauseLevel.SubSelect));
      // The freshly wrapped (b) stands nowhere in the tree and lands in None, which puts the level
      // at None and refuses filtering.
      assertEquals(1, analyzer.getClause(ClauseLevel.None).size());
      assertEquals(ClauseLevel.None, analyzer.getClauseLevel());
      assertFalse(analyzer.canFilter());
   }

   @Test
   void canOrderByFallsBackOnTheUnsuppliedPath() throws Exception {
      // A query with no grouping, joins or source tests canOrderBy alone on its fallback path.
      SelectQuery plain = new SelectQuery();
      plain.selectList = new NodeList(new SelectItem(this.a, null));
      plain.from = new TableReference("t", null);
      plain.where = this.where;
      plain.orderBy = new NodeList(this.order);
      plain.limit = new Expression("10");
      // WHERE partly taken and the limit collected: ORDER BY goes with the limit
      assertTrue(this.analyze(plain, support(null, SupportLevel.Partial, this.where, plain.limit)).canOrderBy());
      // Without the limit among the items, ORDER BY is refused.
      assertFalse(this.analyze(plain, support(null, SupportLevel.Partial, this.where)).canOrderBy());
      // DISTINCT refuses ORDER BY even with the same items that allowed it above.
      plain.distinct = true;
      assertFalse(this.analyze(plain, support(null, SupportLevel.Partial, this.where, plain.limit)).canOrderBy());
   }

   @Test
   void rewriteRowKeepsWhatTheSourceTakes() throws Exception {
      // Here WHERE is a = 1 AND UPPER(c) = 'X', with ORDER BY a and LIMIT 10, over a table that
      // has a source.
      SelectQuery select = new SelectQuery();
      select.selectList = new NodeList(new SelectItem(this.a, null));
      select.from = new TableReference("t", new QueryableSource() {});
      BinaryExpression upper = new BinaryExpression(new FunctionCall("UPPER", new Column("c")), "=", new Expression("'X'"));
      select.where = new BinaryExpression(this.where, "AND", upper);
      select.orderBy = new NodeList(this.order);
      select.limit = new Expression("10");
      DataAdapter adapter = name -> new ExecutionContext(name);
      // Supplying only the ORDER BY clause keeps the whole WHERE but gives SELECT * and drops
      // ORDER BY and LIMIT; the position 4 comes back unchanged.
      QueryClauseAnalyzer filterOnly = this.analyze(select, support(clauses(ClauseLevel.OrderBy, this.order), SupportLevel.Full));
      RewrittenQuery rewritten = filterOnly.rewriteRow(new QueryNode(select), 4, new DataRow(), adapter);
      assertEquals("SELECT * FROM t WHERE a = 1 AND UPPER(c) = 'X'", rewritten.getSql());
      assertEquals(4, rewritten.getPosition());

      // An empty clause table with Full support keeps everything, so the whole query comes back.
      QueryClauseAnalyzer everything = this.analyze(select, support(new Hashtable<>(), SupportLevel.Full));
      assertEquals("SELECT a FROM t WHERE a = 1 AND UPPER(c) = 'X' ORDER BY a LIMIT 10", everything.rewriteRow(new QueryNode(select), 0, null, adapter).getSql());
      // the refused condition and the LIMIT it would cut short stay behind
      QueryClauseAnalyzer partialWhere = this.analyze(select, support(new Hashtable<>(), SupportLevel.Full, upper));
      assertEquals("SELECT * FROM t WHERE a = 1 ORDER BY a", partialWhere.rewriteRow(new QueryNode(select), 0, null, adapter).getSql());
      // grouping goes with its own select list; a LIMIT without its refused OFFSET does not
      QueryClauseAnalyzer noOffset = this.analyze(this.query, support(new Hashtable<>(), SupportLevel.Full, this.query.offset));
      // OFFSET 5 is the refused item, so the output ends at ORDER BY a, with neither LIMIT 10 nor
      // OFFSET 5.
      assertEquals("SELECT a, COUNT_BIG(b) FROM t JOIN u ON t.id = u.id LEFT JOIN v ON u.vid = v.id WHERE a = 1 GROUP BY a HAVING COUNT_BIG(b) > 2 ORDER BY a",
            noOffset.rewriteRow(new QueryNode(this.query), 0, null, adapter).getSql());

      // In this case rewriteRow gives null instead of SQL.
      assertNull(this.analyze(select, support(null, SupportLevel.None)).rewriteRow(new QueryNode(select), 0, null, adapter));
   }

   @Test
   void earlierRulesTakeTheirCasesFirst() throws Exception {
      // analyze runs once; rewriteRow is then called with different nodes and adapters, and each
      // call is decided by the first rule that applies.
      SelectQuery select = new SelectQuery();
      select.selectList = new NodeList(new SelectItem(this.a, null));
      select.from = new TableReference("t", null);
      QueryClauseAnalyzer analyzer = this.analyze(select, support(null, SupportLevel.None));
      // An adapter that returns null yields the node's own SQL unchanged.
      assertEquals("SELECT a FROM t", analyzer.rewriteRow(new QueryNode(select), 0, null, name -> null).getSql());
      // A set query comes back whole, with both sides.
      assertEquals("SELECT a FROM t UNION SELECT a FROM t", analyzer.rewriteRow(new QueryNode(new SetQuery(select, "UNION", select)), 0, null, ExecutionContext::new).getSql());
      assertEquals("SELECT a FROM t", analyzer.rewriteRow(new QueryNode(select), 0, null, ExecutionContext::new).getSql());
      select.where = this.where;
      // Once WHERE is set on the same select, only SELECT * FROM t comes back, without the select
      // list or the condition.
      assertEquals("SELECT * FROM t", analyzer.rewriteRow(new QueryNode(select), 0, null, ExecutionContext::new).getSql());
   }
}
