package RalsaTec;

/**
 * Carries a uaa where no checked exception may be declared.
 */
public class zbe extends RuntimeException {
   public zbe(uaa pCause) {
      super(pCause.getMessage(), pCause);
   }
}
