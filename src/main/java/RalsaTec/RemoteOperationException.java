package RalsaTec;

/**
 * A failed remote file operation, with its code.
 */
public class RemoteOperationException extends RuntimeException {
   /**
    * The operation's code, kept apart from the message text.
    */
   public final int code;

   public RemoteOperationException(int _code, String _message) {
      super(_message);
      this.code = _code;
   }
}
