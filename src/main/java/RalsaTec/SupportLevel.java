package RalsaTec;

/**
 * How much of a query a source supports.
 */
public enum SupportLevel {
   /**
    * Declared from least to most support, so ordinal order follows it.
    */
   None,
   Partial,
   Full;
}
