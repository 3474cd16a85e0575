package RalsaTec;

/**
 * Second case: a set query (UNION and the like) is sent whole, unchanged.
 */
public class SecondaryRewriteRule extends RewriteRule {
   public SecondaryRewriteRule(QueryNode _node, ExecutionContext _context) {
      super(_node, _context);
   }

   @Override
   public RewritePlan apply(DataRow _dataRow) {
      // Any other statement gives null: this case does not hold.
      return this.node.getStatement() instanceof SetQuery ? this.unchanged() : null;
   }
}
