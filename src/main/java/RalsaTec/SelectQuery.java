package RalsaTec;

/**
 * A SELECT with its GROUP BY, HAVING, ORDER BY, LIMIT and OFFSET.
 */
public class SelectQuery extends QueryBlock {
   boolean distinct;
   NodeList groupBy;
   Expression having;
   NodeList orderBy;
   Expression limit;
   Expression offset;

   public Expression getHaving() {
      return this.having;
   }

   public Expression getLimit() {
      return this.limit;
   }

   public Expression getOffset() {
      return this.offset;
   }

   public NodeList getOrderBy() {
      return this.orderBy;
   }

   public NodeList getGroupBy() {
      return this.groupBy;
   }

   public boolean isDistinct() {
      return this.distinct;
   }

   @Override
   public String toSql() {
      return "SELECT " + (this.distinct ? "DISTINCT " : "") + this.selectList.toSql()
            + (this.from == null ? "" : " FROM " + this.from.toSql())
            + (this.where == null ? "" : " WHERE " + this.where.toSql())
            + (this.groupBy == null || this.groupBy.isEmpty() ? "" : " GROUP BY " + this.groupBy.toSql())
            + (this.having == null ? "" : " HAVING " + this.having.toSql())
            + (this.orderBy == null || this.orderBy.isEmpty() ? "" : " ORDER BY " + this.orderBy.toSql())
            + (this.limit == null ? "" : " LIMIT " + this.limit.toSql())
            + (this.offset == null ? "" : " OFFSET " + this.offset.toSql());
   }
}
