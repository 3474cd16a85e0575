package RalsaTec;

/**
 * Two queries joined by a set operator such as UNION, with the ORDER BY, LIMIT and OFFSET of the
 * whole; its select list, WHERE and FROM are those of the first query.
 */
public class SetQuery extends QueryBlock {
   private final QueryBlock first;
   private final String operator;
   private final QueryBlock second;
   NodeList orderBy;
   Expression limit;
   Expression offset;

   public SetQuery(QueryBlock _first, String _operator, QueryBlock _second) {
      this.first = _first;
      this.operator = _operator;
      this.second = _second;
      this.selectList = _first.getSelectList();
      this.where = _first.getWhere();
      this.from = _first.getFrom();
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

   @Override
   public String toSql() {
      return this.first.toSql() + " " + this.operator + " " + this.second.toSql()
            + (this.orderBy == null || this.orderBy.isEmpty() ? "" : " ORDER BY " + this.orderBy.toSql())
            + (this.limit == null ? "" : " LIMIT " + this.limit.toSql())
            + (this.offset == null ? "" : " OFFSET " + this.offset.toSql());
   }
}
