package RalsaTec;

/**
 * Third case: a plain read of one table, with no clause and no function or subquery in its select
 * list to hold back, is sent unchanged.
 */
public class TertiaryRewriteRule extends RewriteRule {
   public TertiaryRewriteRule(QueryNode _node, ExecutionContext _context) {
      super(_node, _context);
   }

   @Override
   public RewritePlan apply(DataRow _dataRow) {
      if(!(this.node.getStatement() instanceof SelectQuery)) {
         return null;
      }

      SelectQuery select = (SelectQuery)this.node.getStatement();
      // Any clause, a join or DISTINCT rules out the plain case; an empty GROUP BY or ORDER BY
      // list counts as none.
      boolean plain = !select.isDistinct() && select.getWhere() == null && select.getFrom().getJoin() == null
            && (select.getGroupBy() == null || select.getGroupBy().isEmpty()) && select.getHaving() == null
            && (select.getOrderBy() == null || select.getOrderBy().isEmpty()) && select.getLimit() == null && select.getOffset() == null
            && !ClauseFixer.holds(select.getSelectList(), node -> node instanceof FunctionCall || node instanceof SubQuery);
      return plain ? this.unchanged() : null;
   }
}
