package RalsaTec;

/**
 * Writes the query for the source with only the clauses the analyzer lets it take: the rows of
 * the FROM, filtered, ordered, limited and offset as allowed.
 */
public class ClauseFixer {
   private final boolean filter;
   private final boolean orderBy;
   private final boolean limit;
   private final boolean offset;

   private ClauseFixer(boolean _filter, boolean _orderBy, boolean _limit, boolean _offset) {
      this.filter = _filter;
      this.orderBy = _orderBy;
      this.limit = _limit;
      this.offset = _offset;
   }

   public static ClauseFixer create(QueryClauseAnalyzer _analyzer) {
      return new ClauseFixer(_analyzer.canFilter(), _analyzer.canOrderBy(), _analyzer.canLimit(0), _analyzer.canOffset());
   }

   public String fix(QueryBlock _statement) {
      StringBuilder sql = new StringBuilder("SELECT * FROM ").append(_statement.getFrom().toSql());
      if(this.filter && _statement.getWhere() != null) {
         sql.append(" WHERE ").append(_statement.getWhere().toSql());
      }

      if(this.orderBy && _statement.getOrderBy() != null && !_statement.getOrderBy().isEmpty()) {
         sql.append(" ORDER BY ").append(_statement.getOrderBy().toSql());
      }

      if(this.limit && _statement.getLimit() != null) {
         sql.append(" LIMIT ").append(_statement.getLimit().toSql());
      }

      if(this.offset && _statement.getOffset() != null) {
         sql.append(" OFFSET ").append(_statement.getOffset().toSql());
      }

      return sql.toString();
   }
}
