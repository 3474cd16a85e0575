package RalsaTec;

/**
 * The last case: the query the fixer writes for the source.
 */
public class FixupRewriteRule extends RewriteRule {
   private final ClauseFixer fixer;

   public FixupRewriteRule(ClauseFixer _fixer, QueryNode _node, ExecutionContext _context) {
      super(_node, _context);
      this.fixer = _fixer;
   }

   @Override
   public RewritePlan apply(DataRow _dataRow) {
      // Ignores the row; the plan depends only on the statement and the fixer.
      return new RewritePlan(this.fixer.fix(this.node.getStatement()));
   }
}
