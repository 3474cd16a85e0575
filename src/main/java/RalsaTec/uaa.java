package RalsaTec;

/**
 * The library's checked error, with a numeric code.
 */
public class uaa extends Exception {
   public final int code;

   public uaa(int pCode, String pMessage) {
      super(pMessage);
      code = pCode;
   }
}
