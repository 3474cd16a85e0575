package RalsaTec;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a search service's results over HTTP. JSON answers are walked to repeatElementXPath, and
 * each element found there becomes a Record, nested keys joined with "_", handed to handleRecord.
 * CSV exports are read row by row into records that readBatch hands on.
 */
public abstract class BaseReader {

    /** How a read hands on its rows: "stream" flushes the output page by page. */
    public static class Settings {
        private final String mode;

        public Settings(String mode) {
            this.mode = mode;
        }

        public String getMode() {
            return this.mode;
        }
    }

    /** The records of a CSV export, read a batch at a time. */
    public static class Batch {
        public final Records records = new Records();
    }

    public static class Records {
        private final Deque<Record> queue = new ArrayDeque<Record>();
        /**
         * The record that next() returned last, which push commits; call next() first.
         */
        private Record last;

        public boolean hasNext() {
            return !this.queue.isEmpty();
        }

        public Record next() {
            // Gives null once the queue is empty.
            return this.last = this.queue.poll();
        }

        /** Makes the record last taken the context's current one and commits it. */
        public void push(ReaderContext context) {
            context.setCurrentRecord(this.last);
            context.commit();
        }
    }

    protected String baseUrl;
    protected String url;
    protected SearchConfig request;
    protected boolean jsonOutput = true;
    protected FormattedOutput output;
    protected ReaderContext context;
    protected String repeatElementXPath;
    protected int pageSize;
    protected FieldSource fieldSource;
    /**
     * open reads the "url", "RowDelimiter" and "TrimSpaces" entries from these parameters.
     */
    protected final Record params = new Record(new Hashtable<String, String>());
    protected String searchType;
    protected final Hashtable<String, String> metadataMap = new Hashtable<String, String>();
    protected Hashtable<String, String> recordFields;
    protected final Batch batchReader = new Batch();
    protected Settings settings = new Settings("stream");

    public abstract void buildUrl() throws ReaderException;

    public abstract void handleRecord(Record record) throws ReaderException;

    public abstract boolean isSeekable() throws ReaderException;

    public abstract void readBatch() throws ReaderException;

    /**
     * Reads the results of a request for the table searchType from the service at baseUrl into
     * the context, whose output receives the rows: JSON pages of pageSize rows, or the CSV export.
     */
    public void read(String baseUrl, String searchType, SearchConfig request, FieldSource fieldSource,
            ReaderContext context, int pageSize, boolean jsonOutput) throws ReaderException {
        this.baseUrl = baseUrl;
        this.searchType = searchType;
        this.request = request;
        this.fieldSource = fieldSource;
        this.context = context;
        this.output = context.output;
        this.pageSize = pageSize;
        this.jsonOutput = jsonOutput;
        // Every field is set before buildUrl and open run.
        this.buildUrl();
        this.open();
        this.output.flush();
    }

    /**
     * Pairs follow the Hashtable's iteration order, not insertion order; keys and values are
     * URL-encoded as UTF-8, so a space becomes +.
     */
    protected String toQueryString(Hashtable params) {
        StringBuilder query = new StringBuilder();
        for (Object entry : params.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            query.append(query.length() > 0 ? "&" : "")
                    .append(URLEncoder.encode(String.valueOf(e.getKey()), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8));
        }
        return query.toString();
    }

    /** Starts a JSON read afresh. */
    protected void prepare() {
        this.recordFields = null;
    }

    private String fetch(String address) throws ReaderException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            // Any status of 400 or above fails, with the status and its message in the error.
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage());
            }
            try (InputStream in = connection.getInputStream()) {
                // The body is read whole and decoded as UTF-8, whatever charset the response
                // declares.
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            // A malformed address is an IOException too, so it is reported here in the same way.
            throw new ReaderException("Unable to read " + address + ": " + e.getMessage(), e);
        }
    }

    /** The JSON values at an XPath-like path whose first step, "json", is the document. */
    private static List<Object> walk(Map<String, Object> document, String path) {
        List<Object> found = List.of(document);
        // A leading /json is removed, so "/json/a/b" gives the steps "", "a" and "b"; the empty
        // step keeps the values as they are.
        for (String step : path.replaceFirst("^/json", "").split("/")) {
            List<Object> next = new ArrayList<Object>();
            for (Object value : found) {
                Object child = step.isEmpty() ? value : value instanceof Map ? ((Map) value).get(step) : null;
                // A list is spread into its items, so later steps reach every element; missing
                // keys and non-map values drop out.
                if (child instanceof List) {
                    next.addAll((List) child);
                } else if (child != null) {
                    next.add(child);
                }
            }
            found = next;
        }
        return found;
    }

    private static void flatten(String prefix, Map<?, ?> element, Record record) {
        for (Map.Entry<?, ?> entry : element.entrySet()) {
            // Nested keys are joined with _: {"a":{"b":1}} gives a_b = 1.
            String name = prefix + entry.getKey();
            if (entry.getValue() instanceof Map) {
                flatten(name + "_", (Map<?, ?>) entry.getValue(), record);
            } else {
                // Lists are kept as JSON array text and nulls as the empty string.
                record.set(name, entry.getValue() instanceof List ? new JSONArray((List) entry.getValue()).toString()
                        : entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
    }

    /**
     * Requests url, stores what metadataMap's paths hold as context values, and hands each element
     * at repeatElementXPath to handler as a record.
     */
    protected void startStreaming(FormattedOutput output, Record params, BaseReader handler,
            Hashtable<String, String> metadataMap) throws ReaderException {
        JSONObject document = new JSONObject(this.fetch(this.url));
        for (Map.Entry<String, String> entry : metadataMap.entrySet()) {
            // Only the first value at each path is stored; a path that matches nothing leaves the
            // context value unset.
            List<Object> values = walk(document.toMap(), entry.getValue());
            if (!values.isEmpty()) {
                this.context.setValue(entry.getKey(), JSONObject.wrap(values.get(0)).toString());
            }
        }
        // All records of this response are built on one shared fields table.
        Hashtable<String, String> fields = new Hashtable<String, String>();
        for (Object element : walk(document.toMap(), this.repeatElementXPath)) {
            Record record = new Record(fields);
            // Each element at the repeat path must be a JSON object; any other value fails the
            // cast.
            flatten("", (Map<?, ?>) element, record);
            // The record becomes current before handleRecord sees it.
            this.context.setCurrentRecord(record);
            handler.handleRecord(record);
        }
        this.flushOutput();
    }

    /** Reads the CSV export at the url parameter and hands its rows on batch by batch; quoted cells may hold line breaks. */
    public void open() throws ReaderException {
        List<String> rows = new ArrayList<String>();
        // The export is fetched from the url parameter, not from this.url. With delimiter \n, the
        // text a,"x\ny" splits into a,"x and y"; the first piece holds one quote, so the two are
        // joined again.
        for (String piece : TextUtil.split(this.fetch(this.params.get("url")), this.params.get("RowDelimiter"))) {
            // a delimiter inside a quoted cell, while the row so far holds an odd count of quotes, belongs to the cell
            int last = rows.size() - 1;
            if (last >= 0 && rows.get(last).chars().filter(c -> c == '"').count() % 2 == 1) {
                rows.set(last, rows.get(last) + this.params.get("RowDelimiter") + piece);
            } else {
                rows.add(piece);
            }
        }
        boolean trim = TextUtil.toBoolean(this.params.get("TrimSpaces"), false);
        List<String> header = null;
        Hashtable<String, String> fields = new Hashtable<String, String>();
        for (String row : rows) {
            // One trailing \r is dropped, so CRLF rows split on \n lose their CR.
            List<String> cells = csvCells(row.endsWith("\r") ? row.substring(0, row.length() - 1) : row, trim);
            // Blank rows are skipped; the first row that is not blank is the header.
            if (row.trim().isEmpty()) {
                continue;
            } else if (header == null) {
                header = cells;
                continue;
            }
            Record record = new Record(fields);
            // Cells beyond the header's width are dropped, and so are header names beyond the
            // row's cells.
            for (int i = 0; i < header.size() && i < cells.size(); i++) {
                record.set(header.get(i), cells.get(i));
            }
            this.batchReader.records.queue.add(record);
        }
        // readBatch must take records off the queue, or this loop never ends.
        while (this.batchReader.records.hasNext()) {
            this.readBatch();
            this.flushOutput();
        }
    }

    private static List<String> csvCells(String row, boolean trim) {
        List<String> cells = new ArrayList<String>();
        StringBuilder cell = new StringBuilder();
        boolean quoted = false;
        // The loop runs one step past the end with an implied comma, so the last cell is added; an
        // empty row gives one empty cell.
        for (int i = 0; i <= row.length(); i++) {
            char c = i < row.length() ? row.charAt(i) : ',';
            // Inside quotes, "" is one literal quote: "a""b" gives a"b.
            if (quoted && c == '"' && i + 1 < row.length() && row.charAt(i + 1) == '"') {
                cell.append(c);
                i++;
            } else if (c == '"') {
                // Quotes are dropped and only switch the quoted state, so they may appear in the
                // middle of a cell.
                quoted = !quoted;
            } else if (c == ',' && !quoted) {
                // Trimming comes after unquoting, so spaces inside quotes are trimmed too.
                cells.add(trim ? cell.toString().trim() : cell.toString());
                cell.setLength(0);
            } else {
                cell.append(c);
            }
        }
        return cells;
    }

    protected void flushOutput() {
        this.output.flush();
    }
}
