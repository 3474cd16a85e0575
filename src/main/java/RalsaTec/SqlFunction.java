/*
 * Base for a named SQL function: a subclass fixes its name, result SQL type and aggregate flag
 * through the constructor and computes its value in evaluate.
 */
package RalsaTec;

/**
 * A SQL function known by name, with its result's SQL type.
 */
public abstract class SqlFunction {
   private final String name;
   private final int sqlType;
   private final boolean isAggregate;

   protected SqlFunction(String _name, int _sqlType, boolean _isAggregate) {
      this.name = _name;
      this.sqlType = _sqlType;
      this.isAggregate = _isAggregate;
   }

   public String getName() {
      return this.name;
   }

   public boolean isAggregate() {
      return this.isAggregate;
   }

   /**
    * Takes the argument values already worked out, and may throw any checked exception on failure.
    */
   public abstract Object evaluate(EvaluationContext _context, Object[] _arguments) throws Exception;
}
