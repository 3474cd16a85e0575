package RalsaTec;

/**
 * A failure while reading results.
 */
public class ReaderException extends Exception {
    public ReaderException(String message, Throwable cause) {
        // Keeps the cause, so the underlying failure stays in the trace.
        super(message, cause);
    }
}
