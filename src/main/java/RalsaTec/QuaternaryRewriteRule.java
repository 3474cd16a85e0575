package RalsaTec;

/**
 * Fourth case: the table has no source to take any clause, so all of its rows are read.
 */
public class QuaternaryRewriteRule extends RewriteRule {
   public QuaternaryRewriteRule(QueryNode _node, ExecutionContext _context) {
      super(_node, _context);
   }

   @Override
   public RewritePlan apply(DataRow _dataRow) {
      TableReference target = this.node.getStatement().getTarget();
      // The plan drops every clause and reads the whole table. A table with a source gets null.
      return target.getSource() == null ? new RewritePlan("SELECT * FROM " + target.getName()) : null;
   }
}
