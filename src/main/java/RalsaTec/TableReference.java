package RalsaTec;

/**
 * A table in a FROM clause, the join that follows it, and the source it is read from.
 */
public class TableReference {
   private final String name;
   private final Object source;
   Join join;

   public TableReference(String _name, Object _source) {
      this.name = _name;
      this.source = _source;
   }

   public String getName() {
      return this.name;
   }

   public Object getSource() {
      return this.source;
   }

   public Join getJoin() {
      return this.join;
   }

   public String toSql() {
      // The join's text follows the name after one space; no join writes the name alone.
      return this.name + (this.join == null ? "" : " " + this.join.toSql());
   }
}
