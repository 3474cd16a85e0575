package RalsaTec;

import java.util.Hashtable;

/**
 * A request for a search service's results: the path, its query parameters, the field list whose
 * values are set on every row, and the dynamic fields of the query by their parent.
 */
public class SearchConfig {
    private final String path;
    final Hashtable<String, String> queryParams = new Hashtable<String, String>();
    final Hashtable<String, String> fieldList = new Hashtable<String, String>();
    final Hashtable<String, String[]> dynamicFields = new Hashtable<String, String[]>();
    /**
     * False unless set.
     */
    boolean subTable;

    public SearchConfig(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    /** A copy, for the URL being built to add to. */
    public Hashtable getQueryParams() {
        return new Hashtable<String, String>(this.queryParams);
    }

    public boolean isSubTable() {
        return this.subTable;
    }

    /**
     * The live table, not a copy, unlike getQueryParams.
     */
    public Hashtable<String, String> getFieldList() {
        return this.fieldList;
    }

    public Hashtable<String, String[]> getDynamicFields() {
        return this.dynamicFields;
    }

    /** Rows are handed on page by page only in "stream" mode; otherwise when the read ends. */
    public static boolean shouldFlush(String mode) {
        // Case is ignored, so "STREAM" flushes too; null gives false.
        return "stream".equalsIgnoreCase(mode);
    }
}
