/*
 * Pairs a sort expression with its direction, for one entry of an ORDER BY list.
 */
package RalsaTec;

/**
 * One ORDER BY item.
 */
public class OrderItem {
   private final Expression expression;
   private final boolean descending;

   public OrderItem(Expression _expression, boolean _descending) {
      this.expression = _expression;
      this.descending = _descending;
   }

   public Expression getExpression() {
      return this.expression;
   }

   public String toSql() {
      // Ascending adds nothing: x gives "x", or "x DESC" when descending.
      return this.expression.toSql() + (this.descending ? " DESC" : "");
   }
}
