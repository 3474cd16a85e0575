package RalsaTec;

/**
 * The context a table's query runs in.
 */
public class ExecutionContext {
   private final String table;

   /**
    * PrimaryRewriteRule tests for a null context, not for its table.
    */
   public ExecutionContext(String _table) {
      this.table = _table;
   }
}
