package RalsaTec;

/**
 * A rule's result: the query text to send.
 */
public class RewritePlan {
   private final String sql;

   public RewritePlan(String _sql) {
      this.sql = _sql;
   }

   /**
    * Pairs the query text with the position of the row it is sent for.
    */
   public RewrittenQuery build(int _position) {
      return new RewrittenQuery(this.sql, _position);
   }
}
