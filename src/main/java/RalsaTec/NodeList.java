/*
 * Keeps query nodes in order and writes them comma separated, for select lists, function
 * arguments, GROUP BY and ORDER BY.
 */
package RalsaTec;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * An ordered list of query nodes, written comma separated.
 */
public class NodeList extends ArrayList<Object> {
   public NodeList(Object... _nodes) {
      super(Arrays.asList(_nodes));
   }

   public String toSql() {
      StringBuilder sql = new StringBuilder();
      for(Object node : this) {
         // Any element that is not an Expression is cast to OrderItem, so [a, b DESC] gives "a, b
         // DESC".
         sql.append(sql.length() > 0 ? ", " : "").append(node instanceof Expression ? ((Expression)node).toSql() : ((OrderItem)node).toSql());
      }

      return sql.toString();
   }
}
