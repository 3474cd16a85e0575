/*
 * Wraps one inner expression and renders it as SQL inside parentheses, passing null to the
 * Expression base constructor.
 */
package RalsaTec;

/**
 * An expression in parentheses.
 */
public class WrappedExpression extends Expression {
   private final Expression inner;

   public WrappedExpression(Expression _inner) {
      super(null);
      this.inner = _inner;
   }

   public Expression getInner() {
      return this.inner;
   }

   @Override
   public String toSql() {
      return "(" + this.inner.toSql() + ")";
   }
}
