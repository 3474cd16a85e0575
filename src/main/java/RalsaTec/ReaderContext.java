package RalsaTec;

import java.util.Hashtable;

/**
 * What a read runs in: its input values and attributes, the record being read, and the output that
 * committed records go to.
 */
public class ReaderContext {
    private final Hashtable<String, String> values = new Hashtable<String, String>();
    private final Hashtable<String, Object> attributes = new Hashtable<String, Object>();
    final FormattedOutput output = new FormattedOutput();
    /**
     * Starts as an empty record on its own field set, so currentRecord is not null until null is
     * set.
     */
    private Record current = new Record(new Hashtable<String, String>());
    /**
     * Null means results are read rather than left to the export.
     */
    private RedirectHandler handler;

    public String getValue(String name) {
        return this.values.get(name);
    }

    public void setValue(String name, String value) {
        this.values.put(name, value);
    }

    public Object getAttribute(String name) {
        return this.attributes.get(name);
    }

    public void setAttribute(String name, Object value) {
        this.attributes.put(name, value);
    }

    public Record currentRecord() {
        return this.current;
    }

    void setCurrentRecord(Record record) {
        this.current = record;
    }

    /** Hands the current record to the output. */
    public void commit() {
        // Commits the same object, not a copy, so later changes to it show in the committed row.
        this.output.write(this.current);
    }

    public void setHandler(RedirectHandler handler) {
        this.handler = handler;
    }

    public RedirectHandler getHandler() {
        return this.handler;
    }
}
