package RalsaTec;

/**
 * The columns of the adapter's tables.
 */
public class ColumnMap {
   private final DataAdapter adapter;

   public ColumnMap(DataAdapter _adapter) {
      // Only the adapter is kept; the tables' contexts come from it by name.
      this.adapter = _adapter;
   }
}
