/*
 * A named SQL function call; toSql writes its arguments as a comma-separated NodeList in
 * parentheses.
 */
package RalsaTec;

/**
 * A call of a SQL function by name.
 */
public class FunctionCall extends Expression {
   private final String name;
   private final NodeList arguments;

   public FunctionCall(String _name, Expression... _arguments) {
      // The base text stays null because toSql is overridden here.
      super(null);
      this.name = _name;
      // The Object[] cast spreads the arguments into the list rather than adding the array as one
      // element.
      this.arguments = new NodeList((Object[])_arguments);
   }

   public String getName() {
      return this.name;
   }

   public NodeList getArguments() {
      return this.arguments;
   }

   @Override
   public String toSql() {
      return this.name + "(" + this.arguments.toSql() + ")";
   }
}
