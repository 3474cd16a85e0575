package RalsaTec;

/**
 * A query used as a value.
 */
public class SubQuery extends Expression {
   private final QueryBlock query;

   public SubQuery(QueryBlock _query) {
      super(null);
      this.query = _query;
   }

   @Override
   public String toSql() {
      // Parenthesized so it reads as one value inside the outer query.
      return "(" + this.query.toSql() + ")";
   }
}
