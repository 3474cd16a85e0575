package RalsaTec;

/**
 * A driver failure, naming the part of the library it came from.
 */
public class DriverException extends Exception {
   public final String source;

   public DriverException(String _source, String _message, Throwable _cause) {
      super(_message, _cause);
      // The message and cause go to Exception unchanged.
      this.source = _source;
   }
}
