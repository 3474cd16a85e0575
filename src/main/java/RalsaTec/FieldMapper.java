package RalsaTec;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Maps between the service's field names and a table's column names.
 */
final class FieldMapper {
    private FieldMapper() {
    }

    /** Maps the column's name in the attribute (its internal name) to the column's name. */
    public static void mapField(Field field, Hashtable<String, String> mappings, String attribute) {
        // An empty or missing attribute adds no mapping. A repeated internal name maps to the last
        // field given.
        String from = field.getAttribute(attribute);
        if (!TextUtil.isNullOrEmpty(from)) {
            mappings.put(from, field.getName());
        }
    }

    /** Renames each field of the set that the mapping names. */
    public static void applyMapping(Hashtable<String, String> fields, Hashtable<String, String> mapping) {
        // Iterates a copy of the keys, because entries are removed and added inside the loop.
        for (String name : new ArrayList<String>(fields.keySet())) {
            String to = mapping.get(name);
            // A rename onto a name already present is skipped, so that field keeps its old name
            // and no entry is overwritten.
            if (to != null && !to.equals(name) && !fields.containsKey(to)) {
                fields.put(to, fields.remove(name));
            }
        }
    }
}
