/*
 * Names the five standard aggregates in code and matches them in any case; other names are looked
 * up in a table filled by register, starting with one count function, and that function decides.
 */
package RalsaTec;

import java.util.Hashtable;

/**
 * The registry of SQL functions by upper-cased name, and which of them aggregate.
 */
final class AggregateFunctions {
   private static final String[] STANDARD = {"COUNT", "SUM", "AVG", "MIN", "MAX"};
   private static final Hashtable<String, SqlFunction> functions = new Hashtable<>();

   static {
      register(new CountBigFunction(true));
   }

   private AggregateFunctions() {
   }

   static void register(SqlFunction _function) {
      // A second registration under the same upper-cased name replaces the first; lookups
      // upper-case too, so any casing finds it.
      functions.put(_function.getName().toUpperCase(), _function);
   }

   public static boolean isAggregate(String _name) {
      if(_name == null) {
         return false;
      }

      for(String name : STANDARD) {
         if(name.equalsIgnoreCase(_name)) {
            return true;
         }
      }

      SqlFunction function = functions.get(_name.toUpperCase());
      return function != null && function.isAggregate();
   }
}
