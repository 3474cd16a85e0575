package RalsaTec;

/**
 * A query: its select list, WHERE condition and FROM table.
 */
public abstract class QueryBlock {
   NodeList selectList = new NodeList();
   Expression where;
   TableReference from;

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
      return this.from;
   }

   public abstract String toSql();
}
