package RalsaTec;

import java.util.ArrayList;
import java.util.List;

/**
 * Where committed rows go, in the format they were read in; they are handed on to rows when
 * flushed.
 */
public class FormattedOutput {
    private String format;
    private final List<Record> pending = new ArrayList<Record>();
    public final List<Record> rows = new ArrayList<Record>();

    public void setFormat(String format) {
        this.format = format;
    }

    void write(Record record) {
        // Written records stay out of rows until flush, and a record written twice appears twice.
        this.pending.add(record);
    }

    public void flush() {
        // Records reach rows in the order they were written.
        this.rows.addAll(this.pending);
        this.pending.clear();
    }
}
