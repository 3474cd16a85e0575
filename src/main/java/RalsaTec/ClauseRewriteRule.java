package RalsaTec;

/**
 * A source that takes query text gets the statement unchanged when the analyzer holds nothing
 * back from it.
 */
public class ClauseRewriteRule extends RewriteRule {
   private final QueryClauseAnalyzer analyzer;

   public ClauseRewriteRule(QueryNode _node, ExecutionContext _context, QueryClauseAnalyzer _analyzer) {
      super(_node, _context);
      this.analyzer = _analyzer;
   }

   @Override
   public RewritePlan apply(DataRow _dataRow) {
      // Below Full, this rule gives no plan (null).
      return this.analyzer.getClauseLevel() == ClauseLevel.Full ? this.unchanged() : null;
   }
}
