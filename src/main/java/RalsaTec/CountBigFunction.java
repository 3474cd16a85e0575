package RalsaTec;

import java.sql.Types;

/**
 * COUNT_BIG with SQL type BIGINT; evaluate returns 1 for every call.
 */
class CountBigFunction extends SqlFunction {
   public CountBigFunction(boolean _isAggregate) {
      super("COUNT_BIG", Types.BIGINT, _isAggregate);
   }

   @Override
   public Object evaluate(EvaluationContext _context, Object[] _arguments) throws Exception {
      return Integer.valueOf(1);
   }
}
