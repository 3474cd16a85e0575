package RalsaTec;

/**
 * A blob, or a folder prefix, found by a listing.
 */
public class BlobItem {
   private final String name;

   /**
    * Package-private, so only code in this package creates items.
    */
   BlobItem(String _name) {
      this.name = _name;
   }

   public String getName() {
      return this.name;
   }
}
