package RalsaTec;

/**
 * The query text sent to a source for the row at a position.
 */
public class RewrittenQuery {
   private final String sql;
   /**
    * The position of the row this query text is sent for.
    */
   private final int position;

   public RewrittenQuery(String _sql, int _position) {
      this.sql = _sql;
      this.position = _position;
   }

   public String getSql() {
      return this.sql;
   }

   public int getPosition() {
      return this.position;
   }
}
