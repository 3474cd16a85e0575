package RalsaTec;

/**
 * The library's checked error, with a numeric code.
 */
public class CodedException extends Exception {
   /**
    * Callers tell errors apart by this code: ContentEngine uses 1 for a missing sink and 2 for
    * content that is not a text.
    */
   public final int code;

   public CodedException(int pCode, String pMessage) {
      super(pMessage);
      code = pCode;
   }
}
