package RalsaTec;

/**
 * Sentinels that stand for a whole WHERE or grouping in a clause list.
 */
final class ClauseMarkers {
   /**
    * Matched by identity; only these instances stand for the markers.
    */
   static final Object WHERE = new Object();
   static final Object GROUPING = new Object();

   private ClauseMarkers() {
   }
}
