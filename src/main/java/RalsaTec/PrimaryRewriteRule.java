package RalsaTec;

/**
 * First case: the adapter has no context for the table, so nothing is known to rewrite and the
 * statement is sent unchanged.
 */
public class PrimaryRewriteRule extends RewriteRule {
   public PrimaryRewriteRule(QueryNode _node, ExecutionContext _context) {
      super(_node, _context);
   }

   @Override
   public RewritePlan apply(DataRow _dataRow) {
      // Null means this case does not apply; only a missing context is handled here.
      return this.context == null ? this.unchanged() : null;
   }
}
