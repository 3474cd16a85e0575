package RalsaTec;

import java.util.Hashtable;

/**
 * One row read from the service. Its field set maps each field's name to the key its value is
 * stored under, and is shared by the records of one read, so renaming a field in it renames it
 * for all of them.
 */
public class Record {
    private final Hashtable<String, String> fields;
    private final Hashtable<String, String> values = new Hashtable<String, String>();

    public Record(Hashtable<String, String> fields) {
        this.fields = fields;
    }

    public String get(String name) {
        String key = this.fields.get(name);
        // Gives null for an unknown name, and also for a known name that has no value.
        return key == null ? null : this.values.get(key);
    }

    public void set(String name, String value) {
        if (!this.fields.containsKey(name)) {
            // An unknown name becomes its own key and is added to the shared field set.
            this.fields.put(name, name);
        }
        // Null is stored as "", so it still counts for hasData.
        this.values.put(this.fields.get(name), value == null ? "" : value);
    }

    public Hashtable<String, String> getFields() {
        return this.fields;
    }

    public boolean hasData() {
        return !this.values.isEmpty();
    }
}
