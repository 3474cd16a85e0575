package RalsaTec;

/**
 * One case of rewriting a query node: a plan when the case holds, null otherwise.
 */
public abstract class RewriteRule {
   protected final QueryNode node;
   protected final ExecutionContext context;

   protected RewriteRule(QueryNode _node, ExecutionContext _context) {
      this.node = _node;
      this.context = _context;
   }

   public abstract RewritePlan apply(DataRow _dataRow) throws Exception;

   /** The statement as it is, unchanged. */
   protected RewritePlan unchanged() {
      // The statement's own SQL text, so the source gets the query as it stands.
      return new RewritePlan(this.node.getStatement().toSql());
   }
}
