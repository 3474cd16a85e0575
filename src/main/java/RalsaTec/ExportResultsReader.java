package RalsaTec;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Reads search results either as JSON pages streamed through the context or as a single CSV
 * export, chosen by jsonOutput when the URL is built.
 */
public class ExportResultsReader extends BaseReader {
	
	private int rowCount = 0;
    private Hashtable<String,String> fieldMappings = new Hashtable<String,String>();
    private boolean hasFieldList = false;
    private String[] fieldKeys;
    private String[] fieldValues;
    private PageProvider pageProvider;

    @Override
	public void buildUrl() throws ReaderException {
		
        this.url = this.baseUrl + request.getPath();
        // add query params
        Hashtable queryParams = this.request.getQueryParams();
        // handle request for field list early
        loadFieldList();
        if (this.jsonOutput) {
            this.addJsonParams(queryParams);
        } else {
            this.addCsvParams(queryParams);
        }
    }

    private void addJsonParams(Hashtable queryParams) throws ReaderException {
        // set the output format
        this.output.setFormat("json");
        // repeat element xpath comes from the context
        this.repeatElementXPath = this.context.getValue("repeatelementxpath");
        // paging params
        if (!TextUtil.isNullOrEmpty(this.context.getValue("rows@next"))) {
            // Only resumes from a stored offset when rows@next holds a value; otherwise the server
            // starts at its default offset.
            queryParams.put("offset", this.context.getValue("rows@next"));
        }
        // The page size is sent as the count, so a full page is exactly pageSize rows, which
        // handleRecord uses to detect that another page may follow.
        queryParams.put("count", this.pageSize+"");
        queryParams.put("output_mode", "json");
        // build an updated field mapping based on the input source
        Field[] fs = this.fieldSource.getFields();
        for (Field field : fs) {
            FieldMapper.mapField(field, this.fieldMappings, "other:internalname");
        }
        // append query params to URL
        this.url = this.url + "?" + toQueryString(queryParams);
        // still pushing to sub table position
        this.params.set("ISSUBTABLE", request.isSubTable()+"");
        // but when we push, make sure we push the name attr
        this.params.set("pushrepeatelementname", "true");
        // setup metadata reading for search jobs
        if (TextUtil.textEquals(this.searchType, "SearchJobs")) {
        	this.metadataMap.put("fieldMetadataEvents", "/json/entry/content/fieldMetadataEvents/");
        	this.metadataMap.put("fieldMetadataStatic", "/json/entry/content/fieldMetadataStatic/");
        	this.metadataMap.put("fieldMetadataResults", "/json/entry/content/fieldMetadataResults/");
        }
    }

    private void addCsvParams(Hashtable queryParams) throws ReaderException {
        // set the output format
        this.output.setFormat("csv");
        // force a field list of *
        queryParams.put("field_list", "*");
        // force CSV output
        queryParams.put("output_mode", "csv");
        queryParams.put("output_time_format", TimeFormats.DEFAULT);
        queryParams.put("truncate_report", "0");
        // append query params to URL
        this.url = this.url + "/export?" + toQueryString(queryParams);
        // update session request
        this.params.set("requesttype", "get");
        this.params.set("pagesize", this.pageSize+"");
        this.params.set("url", this.url);
        this.params.set("RowDelimiter", "\n");
        this.params.set("TrimSpaces", "true");
    }

    @Override
    public void handleRecord(Record record) throws ReaderException {
        // record count
        this.rowCount++;
        // update field mapping
        if (this.recordFields == null) {
            // The mapping is applied once, from the first record's fields; later records reuse
            // that field set, so a change of columns mid-stream is not remapped.
            this.recordFields = record.getFields();
            FieldMapper.applyMapping(this.recordFields, this.fieldMappings);
        }
        // in sub-table mode only records with an object name list are handled
        if (this.request.isSubTable() && record.get("objectnamelist") == null)
            return;
        // check for paging
        if (this.rowCount == this.pageSize && this.pageProvider!=null) {
            this.pageProvider.setNextOffset(this.rowCount+"");
        }
        // clean up URL-style IDs
        String id = record.get("Id");
        // IDs given as URLs are reduced to their trailing ID; any failure while parsing leaves the
        // original value in place.
        if (!TextUtil.isNullOrEmpty(id) && id.startsWith("http")) {
            try {
                UrlWrapper wrapper = new UrlWrapper(id);
                record.set("Id", wrapper.extractId());
            } catch(Exception e) {}
        }
        if (this.hasFieldList) {
            this.applyFieldList(record);
        }
        this.context.commit();
    }

	@Override
	public boolean isSeekable() throws ReaderException {
		return false;
	}

	@Override
	public void open() throws ReaderException {
		// try to find a page provider
        this.pageProvider = (PageProvider)context.getAttribute("pageprovider");
        
        // Paging is turned on only for a caching provider, and only for JSON output.
        if (this.jsonOutput && this.pageProvider!=null) {
        	if (this.pageProvider instanceof CachingPageProvider) {
        		((CachingPageProvider) this.pageProvider).setPagingEnabled(true);
        	}
        }
        
        if (this.jsonOutput) {
        	prepare();
        	startStreaming(this.output, this.params, this, this.metadataMap);
        } else if (TextUtil.toBoolean(this.params.get(ParamKeys.FORCE_EXPORT), false)) {
        	// using exports
        	this.context.setHandler(new RedirectHandler());
        } else {
        	super.open();
        }
	}

    @Override
    public void readBatch() throws ReaderException {
        int count = 0;
        // The post-increment means count is already 1 on the first record, so the record marked at
        // count == pageSize is the last one of a full batch.
        while (count++ < this.pageSize && this.batchReader.records.hasNext()) {
            Record record = this.batchReader.records.next();
            if (count==this.pageSize) {
                // The last row of a full batch carries the offset the next page starts at, which is
                // the value addJsonParams later reads from rows@next.
                this.rowCount += this.pageSize;
                record.set("rows@next", this.rowCount+"");
            }
            if (this.hasFieldList) {
                this.applyFieldList(record);
            }
            this.batchReader.records.push(context);
        }
        // attempt to update document mapping
        Record current = this.context.currentRecord();
        if (current.hasData()) {
            FieldMapper.applyMapping(current.getFields(), buildFieldMapping(this.fieldSource, this.request));
        }
    }

    // calculate the field mapping for a field source
	public static Hashtable<String,String> buildFieldMapping(FieldSource fieldSource, SearchConfig request) {
    	Hashtable<String,String> fm = new Hashtable<String,String>();
        // add static fields
	    for (Field field : fieldSource.getFields()) {
	        String internalString = TextUtil.firstNonEmpty(field.getAttribute("other:internalname"), field.getName());
	        fm.put(field.getName(), internalString);
	    }
	    // add dynamic fields from the query itself
	    for (Enumeration e = request.getDynamicFields().keys(); e.hasMoreElements();) {
	    	String parent = (String) e.nextElement();
	    	String[] fields  = request.getDynamicFields().get(parent);
	    	// Maps the lower-cased name of the first dynamic field back to its original case; the
	    	// other entries of the array are not used.
	    	fm.put(fields[0].toLowerCase(), fields[0]);
	    }
	    return fm;
    }
    
    // only flush when the settings allow it
    @Override
    protected void flushOutput() {
		if (SearchConfig.shouldFlush(settings.getMode())) {
			super.flushOutput();
		}
    }

    private void loadFieldList() {
        // ensure field list is present
        int listLen = this.request.getFieldList().size();
        // The hasFieldList check makes this a one-time load, even if buildUrl runs again.
        if (listLen>0 && !this.hasFieldList) {
            this.hasFieldList = true;
            this.fieldKeys = new String[listLen];
            this.fieldValues = new String[listLen];
            Hashtable<String,String> list = this.request.getFieldList();
            int counter = 0;
            // Keys and values go into parallel arrays at the same index, so fieldValues[i] always
            // belongs to fieldKeys[i].
            for (Enumeration<String> e = list.keys(); e.hasMoreElements();) {
                this.fieldKeys[counter] = e.nextElement();
                this.fieldValues[counter] = list.get(this.fieldKeys[counter]);
                counter++;
            }
        }
    }
    
    private void applyFieldList(Record record) throws ReaderException {
        // Runs from the last index to the first; set order only matters if two keys refer to the
        // same record field.
        for (int z=this.fieldKeys.length-1; z>=0; z--) {
            record.set(this.fieldKeys[z], this.fieldValues[z]);
        }
    }
}
