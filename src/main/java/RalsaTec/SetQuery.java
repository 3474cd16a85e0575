package RalsaTec;

/**
 * Two queries joined by a set operator such as UNION; its select list, WHERE and FROM are those of
 * the first query.
 */
public class SetQuery extends QueryBlock {
   private final QueryBlock first;
   private final String operator;
   private final QueryBlock second;

   public SetQuery(QueryBlock _first, String _operator, QueryBlock _second) {
      this.first = _first;
      this.operator = _operator;
      this.second = _second;
      // Taken from the first query only, so code reading these sees only that side.
      this.selectList = _first.getSelectList();
      this.where = _first.getWhere();
      this.from = _first.getFrom();
   }

   @Override
   public String toSql() {
      // The result part is written once, after both queries.
      return this.first.toSql() + " " + this.operator + " " + this.second.toSql() + this.resultSql();
   }
}
