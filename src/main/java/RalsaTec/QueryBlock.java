package RalsaTec;

/**
 * A query: its select list, WHERE condition and FROM table, and the ORDER BY, LIMIT and OFFSET of
 * its result.
 */
public abstract class QueryBlock {
   /**
    * The select list starts empty. The other clauses are null when absent.
    */
   NodeList selectList = new NodeList();
   Expression where;
   TableReference from;
   NodeList orderBy;
   Expression limit;
   Expression offset;

   public NodeList getSelectList() {
      return this.selectList;
   }

   public Expression getWhere() {
      return this.where;
   }

   public TableReference getFrom() {
      return this.from;
   }

   /** The table the statement reads, whose source answers it. */
   public TableReference getTarget() {
      // The same table as getFrom.
      return this.from;
   }

   public NodeList getOrderBy() {
      return this.orderBy;
   }

   public Expression getLimit() {
      return this.limit;
   }

   public Expression getOffset() {
      return this.offset;
   }

   public abstract String toSql();

   /** The ORDER BY, LIMIT and OFFSET that end the query's SQL. */
   protected String resultSql() {
      // An empty ORDER BY writes nothing, just like a null one. The output starts with a space, in
      // the fixed order " ORDER BY a DESC LIMIT 10 OFFSET 20".
      return (this.orderBy == null || this.orderBy.isEmpty() ? "" : " ORDER BY " + this.orderBy.toSql())
            + (this.limit == null ? "" : " LIMIT " + this.limit.toSql())
            + (this.offset == null ? "" : " OFFSET " + this.offset.toSql());
   }
}
