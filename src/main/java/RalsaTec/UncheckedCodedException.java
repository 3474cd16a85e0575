package RalsaTec;

/**
 * Carries a CodedException where no checked exception may be declared.
 */
public class UncheckedCodedException extends RuntimeException {
   public UncheckedCodedException(CodedException pCause) {
      // Keeps the message and the cause, so the code is still reachable through getCause.
      super(pCause.getMessage(), pCause);
   }
}
