package RalsaTec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Writes the query for the source with only the clauses the analyzer lets it take, so that its
 * rows hold every row the query needs: at level Full the statement whole; otherwise SELECT *, or
 * the statement's own select list where its DISTINCT, GROUP BY and HAVING can go too, the joins
 * where they are allowed, the WHERE conditions the source takes, and ORDER BY, LIMIT and OFFSET
 * only where nothing they rest on is left out.
 */
public class ClauseFixer {
   private final QueryClauseAnalyzer analyzer;

   private ClauseFixer(QueryClauseAnalyzer _analyzer) {
      this.analyzer = _analyzer;
   }

   public static ClauseFixer create(QueryClauseAnalyzer _analyzer) {
      return new ClauseFixer(_analyzer);
   }

   private boolean allowed(ClauseLevel _level) {
      // Strictly above: a level is taken only when the analyzer's level is higher, so at level
      // Join itself joins are refused.
      return this.analyzer.getClauseLevel().compareTo(_level) > 0;
   }

   public String fix(QueryBlock _statement) {
      if(this.analyzer.getClauseLevel() == ClauseLevel.Full) {
         return _statement.toSql();
      }

      SelectQuery select = _statement instanceof SelectQuery ? (SelectQuery)_statement : null;
      // Grouped means DISTINCT, a non-empty GROUP BY, or a HAVING.
      boolean grouped = select != null && (select.isDistinct() || select.getGroupBy() != null && !select.getGroupBy().isEmpty() || select.getHaving() != null);
      // The statement's own list is sent only when its grouping can go with it. grouped requires a
      // SelectQuery, so select is never null wherever ownList is set.
      boolean ownList = grouped && this.allowed(ClauseLevel.NoTableSelectListItem);
      // SELECT * leaves a grouping or an aggregate of the select list to be done on its rows
      boolean rows = ownList || !grouped && !holds(_statement.getSelectList(), ClauseFixer::isAggregate);
      // An ORDER BY item that names a select alias refers to a computed column, which SELECT *
      // rows lack.
      List<String> aliases = new ArrayList<>();
      for(Object item : _statement.getSelectList()) {
         aliases.add(((SelectItem)item).alias);
      }

      NodeList orderBy = _statement.getOrderBy() == null ? new NodeList() : _statement.getOrderBy();
      // ORDER BY is sent only for final rows, when the source can order and, unless the own list
      // is sent, no item is an aggregate or a select alias.
      boolean order = rows && this.analyzer.canOrderBy() && (ownList || !holds(orderBy, node -> isAggregate(node) || aliases.contains(node.toSql())));
      // Rows keep the statement's order only when it has none or ORDER BY is sent; LIMIT and
      // OFFSET depend on that.
      boolean ordered = rows && (orderBy.isEmpty() || order);
      boolean offset = ordered && this.analyzer.canOffset() && _statement.getOffset() != null;
      // LIMIT goes only with its OFFSET or when there is none: for OFFSET 10 LIMIT 5, sending
      // LIMIT 5 alone would return the first five rows.
      boolean limit = ordered && this.analyzer.canLimit(0) && _statement.getLimit() != null && (offset || _statement.getOffset() == null);
      StringBuilder sql = new StringBuilder("SELECT ").append(ownList ? (select.isDistinct() ? "DISTINCT " : "") + _statement.getSelectList().toSql() : "*")
            .append(" FROM ").append(this.allowed(ClauseLevel.Join) ? _statement.getFrom().toSql() : _statement.getFrom().getName());
      List<String> conditions = new ArrayList<>();
      if(this.analyzer.canFilter()) {
         this.addConditions(_statement.getWhere(), conditions);
      }

      // Sending only some of the AND conditions keeps every row the full WHERE keeps, never fewer.
      sql.append(conditions.isEmpty() ? "" : " WHERE " + String.join(" AND ", conditions));
      // GROUP BY and HAVING go only with the statement's own select list.
      sql.append(ownList && select.getGroupBy() != null && !select.getGroupBy().isEmpty() ? " GROUP BY " + select.getGroupBy().toSql() : "");
      sql.append(ownList && select.getHaving() != null ? " HAVING " + select.getHaving().toSql() : "");
      sql.append(order && !orderBy.isEmpty() ? " ORDER BY " + orderBy.toSql() : "");
      sql.append(limit ? " LIMIT " + _statement.getLimit().toSql() : "");
      sql.append(offset ? " OFFSET " + _statement.getOffset().toSql() : "");
      return sql.toString();
   }

   /**
    * Adds the top-level AND conditions the source takes: those holding no node listed at level
    * Where; a listed WHERE marker means none.
    */
   private void addConditions(Expression _condition, List<String> _conditions) {
      List<Object> refused = this.analyzer.getClause(ClauseLevel.Where);
      // A listed WHERE marker, or this very condition being listed, drops it along with all its
      // parts.
      if(_condition == null || refused != null && (refused.contains(ClauseMarkers.WHERE) || refused.contains(_condition))) {
         return;
      }

      // AND is split so each side is judged alone: in a = 1 AND f(b), a = 1 is still sent if f(b)
      // is refused.
      if(_condition instanceof BinaryExpression && TextUtil.equalsIgnoreCase(((BinaryExpression)_condition).getOperator(), "AND")) {
         this.addConditions(((BinaryExpression)_condition).getLeft(), _conditions);
         this.addConditions(((BinaryExpression)_condition).getRight(), _conditions);
      } else if(refused == null || refused.stream().allMatch(item -> QueryClauseAnalyzer.nestingOf(_condition, item) == QueryClauseAnalyzer.NestingKind.NotNested)) {
         _conditions.add(_condition.toSql());
      }
   }

   private static boolean isAggregate(Expression _node) {
      return _node instanceof FunctionCall && AggregateFunctions.isAggregate(((FunctionCall)_node).getName());
   }

   /** Whether the node, a node list or an ORDER BY item holds an expression that passes the test. */
   static boolean holds(Object _node, Predicate<Expression> _test) {
      if(_node instanceof NodeList) {
         return ((NodeList)_node).stream().anyMatch(node -> holds(node, _test));
      } else if(_node instanceof OrderItem) {
         return holds(((OrderItem)_node).getExpression(), _test);
      } else if(!(_node instanceof Expression) || _test.test((Expression)_node)) {
         return _node instanceof Expression;
      } else if(_node instanceof BinaryExpression) {
         return holds(((BinaryExpression)_node).getLeft(), _test) || holds(((BinaryExpression)_node).getRight(), _test);
      } else if(_node instanceof PairExpression) {
         return holds(((PairExpression)_node).getFirst(), _test) || holds(((PairExpression)_node).getSecond(), _test);
      } else if(_node instanceof UnaryExpression) {
         return holds(((UnaryExpression)_node).getOperand(), _test);
      } else if(_node instanceof WrappedExpression) {
         return holds(((WrappedExpression)_node).getInner(), _test);
      }

      // Function arguments are searched too; other kinds of expression are leaves.
      return _node instanceof FunctionCall && holds(((FunctionCall)_node).getArguments(), _test);
   }
}
