package RalsaTec;

/**
 * A value tested against the rows of a query.
 */
public class InSubQuery extends SubQuery {
   private final Expression value;

   public InSubQuery(Expression _value, QueryBlock _query) {
      super(_query);
      this.value = _value;
   }

   @Override
   public String toSql() {
      // The tested value comes before IN, the subquery after it.
      return this.value.toSql() + " IN " + super.toSql();
   }
}
