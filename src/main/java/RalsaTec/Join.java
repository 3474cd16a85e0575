/*
 * One link in a chain of joins: the joined table may hold the next Join, so toSql writes the rest
 * of the chain recursively.
 */
package RalsaTec;

/**
 * A join to the next table, on a condition.
 */
public class Join {
   private final String type;
   private final TableReference table;
   private final Expression condition;

   public Join(String _type, TableReference _table, Expression _condition) {
      this.type = _type;
      this.table = _table;
      this.condition = _condition;
   }

   public TableReference getTable() {
      return this.table;
   }

   public Expression getCondition() {
      return this.condition;
   }

   public String toSql() {
      // With type "LEFT JOIN", table t and condition a = b this gives "LEFT JOIN t ON a = b", then
      // any join of t.
      return this.type + " " + this.table.getName() + (this.condition == null ? "" : " ON " + this.condition.toSql())
            + (this.table.getJoin() == null ? "" : " " + this.table.getJoin().toSql());
   }
}
