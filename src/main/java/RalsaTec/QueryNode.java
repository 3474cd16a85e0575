package RalsaTec;

/**
 * One node of a query plan, with the statement it runs.
 */
public class QueryNode {
   private final QueryBlock statement;

   public QueryNode(QueryBlock _statement) {
      // The statement is fixed for the node's whole life.
      this.statement = _statement;
   }

   public QueryBlock getStatement() {
      return this.statement;
   }
}
