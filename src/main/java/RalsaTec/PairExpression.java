/*
 * Holds the two bounds of a BETWEEN and writes them joined by AND, so 1 and 5 give "1 AND 5".
 */
package RalsaTec;

/**
 * The two bounds of a BETWEEN, written first AND second.
 */
public class PairExpression extends Expression {
   private final Expression first;
   private final Expression second;

   public PairExpression(Expression _first, Expression _second) {
      // No base text; toSql is overridden.
      super(null);
      this.first = _first;
      this.second = _second;
   }

   public Expression getFirst() {
      return this.first;
   }

   public Expression getSecond() {
      return this.second;
   }

   @Override
   public String toSql() {
      return this.first.toSql() + " AND " + this.second.toSql();
   }
}
