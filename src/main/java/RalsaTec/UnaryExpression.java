/*
 * Holds a prefix operator and its single operand, which getOperand exposes, and prints them back
 * as SQL.
 */
package RalsaTec;

/**
 * An operator before one operand, such as NOT x.
 */
public class UnaryExpression extends Expression {
   private final String operator;
   private final Expression operand;

   public UnaryExpression(String _operator, Expression _operand) {
      super(null);
      this.operator = _operator;
      this.operand = _operand;
   }

   public Expression getOperand() {
      return this.operand;
   }

   @Override
   public String toSql() {
      // One space always separates operator and operand, so NOT x prints as "NOT x".
      return this.operator + " " + this.operand.toSql();
   }
}
