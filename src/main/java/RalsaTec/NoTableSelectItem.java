package RalsaTec;

/**
 * A select item that reads no table column, such as a constant.
 */
public class NoTableSelectItem extends SelectItem {
   public NoTableSelectItem(Expression _expression, String _alias) {
      // Adds nothing to SelectItem; only the type tells it apart.
      super(_expression, _alias);
   }
}
