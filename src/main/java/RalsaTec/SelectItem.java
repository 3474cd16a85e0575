package RalsaTec;

/**
 * One item of a select list: an expression with an optional alias.
 */
public class SelectItem extends WrappedExpression {
   final String alias;

   public SelectItem(Expression _expression, String _alias) {
      super(_expression);
      this.alias = _alias;
   }

   @Override
   public String toSql() {
      // E.g. the column price with alias p gives "price AS p".
      return this.getInner().toSql() + (this.alias == null ? "" : " AS " + this.alias);
   }
}
