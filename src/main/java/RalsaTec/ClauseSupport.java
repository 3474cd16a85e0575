package RalsaTec;

import java.util.Hashtable;
import java.util.List;

/**
 * What a source-specific visitor found a source can take of a query: the clauses it takes by
 * level (null when it says nothing of them), the nodes it cannot take, its support level and the
 * bindings of key columns.
 */
public interface ClauseSupport {
   /**
    * The lists may hold ClauseMarkers sentinels, which stand for a whole WHERE or grouping.
    */
   Hashtable<ClauseLevel, List<Object>> getClauses();

   List<Object> getItems();

   SupportLevel getSupportLevel();

   Hashtable<Object, Object> getBindings();
}
