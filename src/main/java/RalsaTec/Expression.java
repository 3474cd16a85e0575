package RalsaTec;

/**
 * A node of a query's expression tree; this base is a leaf written as its SQL text, such as a
 * literal.
 */
public class Expression {
   private final String text;

   /**
    * Subclasses that are built from child nodes pass null and override toSql.
    */
   public Expression(String _text) {
      this.text = _text;
   }

   public String toSql() {
      return this.text;
   }
}
