/*
 * Keeps both operands and the operator as given and joins their SQL with single spaces, adding no
 * parentheses.
 */
package RalsaTec;

/**
 * Two operands joined by an operator, such as a = 1 or x AND y.
 */
public class BinaryExpression extends Expression {
   private final Expression left;
   private final String operator;
   private final Expression right;

   public BinaryExpression(Expression _left, String _operator, Expression _right) {
      // Unlike Column, it passes no name; its text comes only from toSql.
      super(null);
      this.left = _left;
      this.operator = _operator;
      this.right = _right;
   }

   public Expression getLeft() {
      return this.left;
   }

   public String getOperator() {
      return this.operator;
   }

   public Expression getRight() {
      return this.right;
   }

   @Override
   public String toSql() {
      // Left a, operator =, right 1 gives "a = 1".
      return this.left.toSql() + " " + this.operator + " " + this.right.toSql();
   }
}
