/*
 * Renders an EXISTS test by prefixing the subquery SQL the base class writes.
 */
package RalsaTec;

/**
 * EXISTS over a query.
 */
public class ExistsSubQuery extends SubQuery {
   public ExistsSubQuery(QueryBlock _query) {
      super(_query);
   }

   @Override
   public String toSql() {
      return "EXISTS " + super.toSql();
   }
}
