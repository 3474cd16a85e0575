/*
 * Adds the DISTINCT flag, GROUP BY list and HAVING condition to the inherited select list, FROM
 * and WHERE, and turns the whole statement back into SQL text.
 */
package RalsaTec;

/**
 * A SELECT with its DISTINCT, GROUP BY and HAVING.
 */
public class SelectQuery extends QueryBlock {
   boolean distinct;
   NodeList groupBy;
   Expression having;

   public Expression getHaving() {
      return this.having;
   }

   public NodeList getGroupBy() {
      return this.groupBy;
   }

   public boolean isDistinct() {
      return this.distinct;
   }

   @Override
   public String toSql() {
      // Each clause is left out while its field is null, and GROUP BY also when its list is empty;
      // a DISTINCT query with no FROM prints as SELECT DISTINCT and its list.
      return "SELECT " + (this.distinct ? "DISTINCT " : "") + this.selectList.toSql()
            + (this.from == null ? "" : " FROM " + this.from.toSql())
            + (this.where == null ? "" : " WHERE " + this.where.toSql())
            + (this.groupBy == null || this.groupBy.isEmpty() ? "" : " GROUP BY " + this.groupBy.toSql())
            + (this.having == null ? "" : " HAVING " + this.having.toSql())
            + this.resultSql();
   }
}
