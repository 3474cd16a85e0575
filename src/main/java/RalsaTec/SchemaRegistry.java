/*
 * Holds a static in-memory catalog of rsb script definitions for tables and stored procedures, and
 * hands out read-only views of it. A static initializer fills one catalog, stored under the
 * upper-cased name "SPLUNK", with nineteen entries. Each entry is keyed by an upper-cased
 * file-style name ending in .RSD or .RSB, and its value is one complete XML script held as a
 * single string. forCatalog and getDefault wrap a catalog's shared inner table in a fresh
 * SchemaRegistry. getDefinition, hasDefinition and listDefinitions then read that table, and the
 * lookups ignore case because each name is upper-cased first.
 */
package RalsaTec;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * An instance has no state of its own beyond one reference to a catalog's definition table, so two
 * registries for the same catalog read the very same entries. The constructor is private, so
 * forCatalog is the only place an instance is created, and getDefault reaches it through
 * forCatalog. No public method writes to the tables, so once the class is initialized the stored
 * scripts can only change through code inside this class.
 */
public class SchemaRegistry {
   
    /**
     * Maps an upper-cased catalog name to that catalog's definition table, which in turn maps an
     * upper-cased definition name such as "DATAMODELS.RSD" to its script text. Hashtable rejects
     * null keys and values, so every stored name and script is non-null. Keys are stored only in
     * upper case, which is why each lookup upper-cases its argument first. The field initializer
     * and then the static block run during class initialization, so the map is full before any
     * static method of this class can run.
     */
    private static Hashtable<String, Hashtable<String, String>> catalogs =
        new Hashtable<String, Hashtable<String, String>>();

    static {
        {
            // SPLUNK
            Hashtable<String, String> tables = new Hashtable<String, String>();
            // Upper-casing the literal gives "SPLUNK". getDefault later asks for "Splunk", and
            // forCatalog upper-cases that the same way, so both sides meet on the key "SPLUNK".
            // The variable key is then reused below to hold each definition name in turn.
            String key = "Splunk".toUpperCase();
            // The still-empty table is registered first. This works because the catalog map holds
            // a reference to the same Hashtable object, so every tables.put below shows through
            // catalogs without a second registration. Without this put, forCatalog("Splunk") would
            // find no catalog and return an empty registry.
            catalogs.put(key, tables);

            // Holds each finished script between its assembly and its put. It is reassigned before
            // every put below, so each stored value is the script built just before it.
            String value = null;
            // One builder is shared by every script that is assembled with append calls. Each such
            // script ends with toString and then setLength(0), which empties the builder so the
            // next script does not start with the previous one's text. The scripts written as
            // single chains of literals joined with + never touch it.
            StringBuilder sb = new StringBuilder();

            // DATAMODELS table
            sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
            // Opens the info block that titles the DataModels table and declares its columns as
            // attr elements. The block closes further down, before the rsb:set lines. Everything
            // appended in between must form complete elements once the fragments are joined,
            // because append inserts no separators of its own.
            sb.append("	<rsb:info title=\"DataModels\" description=\"Create, query, update, and delete data models in Splunk.\">");
            // Id is the only DataModels column flagged key="true". The Datasets script points back
            // at it through reference="DataModels.Id", so renaming this column or the DataModels
            // title would leave that reference naming something that no longer appears. Like most
            // columns here, Id pairs its public name with an other:internalname value, in this
            // case "id".
            sb.append("		<attr name=\"Id\"                                   xs:type=\"string\"     readonly=\"true\"    required=\"false\"   other:internalname=\"id\"       key=\"true\"                                                             desc=\"Link of the data model.\"/>");
            // Internal names in this table fall into two families. Content fields carry a content_
            // prefix, such as content_disabled and content_description, while ownership and
            // permission fields carry an acl_ prefix. Disabled, like every column except Name and
            // Acceleration, is declared readonly="true".
            sb.append("		<attr name=\"Disabled\"                             xs:type=\"boolean\"    readonly=\"true\"    required=\"false\"   other:internalname=\"content_disabled\"                                                                desc=\"Indicates if the data model is disabled/enabled.\"/>");
            sb.append("		<attr name=\"UpdatedAt\"                            xs:type=\"datetime\"   readonly=\"true\"    required=\"false\"   other:internalname=\"updated\"                                                                         desc=\"Datetime of the last update of the data model.\"/>");
            sb.append("		<attr name=\"Description\"                          xs:type=\"string\"     readonly=\"true\"    required=\"false\"   other:internalname=\"content_description\"                                                             desc=\"Description of the data model.\"/>");
            // Name is one of only two DataModels columns declared readonly="false", the other
            // being Acceleration. It is the only column here that carries other:filtername="name",
            // other:searchable="true" and other:requireinsert="true".
            sb.append("		<attr name=\"Name\"                                 xs:type=\"string\"     readonly=\"false\"   required=\"false\"   other:internalname=\"name\"                  other:filtername=\"name\"   other:searchable=\"true\"         desc=\"The name of the data model in Splunk. \" other:requireinsert=\"true\"/>");
            sb.append("		<attr name=\"DisplayName\"                          xs:type=\"string\"     readonly=\"true\"    required=\"false\"   other:internalname=\"content_displayName\"                                                             desc=\"The name displayed for the data model in Splunk. \"/>");
            // The Author attr is split across two append calls. Because append adds nothing
            // between them, the run of spaces that ends this fragment and the spaces that open the
            // next one just become whitespace between attributes inside one tag. The split is
            // harmless as long as both calls stay adjacent.
            sb.append("		<attr name=\"Author\"                               xs:type=\"string\"     readonly=\"true\"    required=\"false\"                                                 ");
            sb.append("                                                       desc=\"Splunk user who created the data model.\"/>");

            // App and Owner read acl_app and acl_owner. The acl_ family continues through the four
            // Can* flags, Modifiable, Removable, the two permission columns and Sharing.
            sb.append("		<attr name=\"App\"                                  xs:type=\"string\"     readonly=\"true\"    required=\"false\"   other:internalname=\"acl_app\"                                                                         desc=\"Splunk app where the data model is shared.\"/>");
            sb.append("		<attr name=\"Owner\"                                xs:type=\"string\"     readonly=\"true\"    required=\"false\"   other:internalname=\"acl_owner\"                                                                       desc=\"Splunk user who owns the data model.\"/>");
            // The three CanShare* flags and CanWrite are all boolean and read-only. Each one reads
            // its own acl_can_ field, so adding another sharing flag means adding another attr of
            // the same shape.
            sb.append("		<attr name=\"CanShareApp\"                          xs:type=\"boolean\"    readonly=\"true\"    required=\"false\"   other:internalname=\"acl_can_share_app\"                                                               desc=\"Boolean indicating whether the data model can be shared in an app.\"/>");
            sb.append("		<attr name=\"CanShareGlobal\"                       xs:type=\"boolean\"    readonly=\"true\"    required=\"false\"   other:internalname=\"acl_can_share_global\"                                                            desc=\"Boolean indicating whether the data model can be shared globally.\"/>");
            sb.append("		<attr name=\"CanShareUser\"                         xs:type=\"boolean\"    readonly=\"true\"    required=\"false\"   other:internalname=\"acl_can_share_user\"                                                              desc=\"Boolean indicating whether the data model can be shared by the user.\"/>");
            sb.append("		<attr name=\"CanWrite\"                             xs:type=\"boolean\"    readonly=\"true\"    required=\"false\"   other:internalname=\"acl_can_write\"                                                                   desc=\"Boolean indicating whether the data model can be extended by the user.\"/>");

            // This append ends in the middle of the internalname value, and the next append
            // supplies the rest of the word and the closing quote, so the joined script reads
            // acl_modifiable. The two calls must stay adjacent with nothing appended between them,
            // or both the attribute value and the tag would be broken.
            sb.append("		<attr name=\"Modifiable\"                           xs:type=\"boolean\"    readonly=\"true\"    required=\"false\"   other:internalname=\"acl_modifi");

            sb.append("able\"                                                                  desc=\"Boolean indicating whether the data model can be modified.\"/>");
            sb.append("		<attr name=\"Removable\"                            xs:type=\"boolean\"    readonly=\"true\"    required=\"false\"   other:internalname=\"acl_removable\"                                                                   desc=\"Boolean indicating whether the data model can be removed.\"/>");
            // Acceleration is writable through other:allowupdate="true" and carries no
            // other:requireinsert. Its description tells callers to pass JSON with enabled,
            // earliest_time or cron_schedule settings, and the column is declared as a string, so
            // the JSON travels as text as far as this script is concerned.
            sb.append("		<attr name=\"Acceleration\"                         xs:type=\"string\"     readonly=\"false\"   required=\"false\"   other:internalname=\"content_acceleration\"                              other:allowupdate=\"true\"      desc=\"Acceleration settings for the data model. Supply JSON to specify any or all of the following settings: enabled (true or false), earliest_time (time modifier), or cron_schedule (cron string).\"/>");
            // Internal names may contain dots, as in content_acceleration.allowed and
            // content_acceleration.hunk.compression_codec. They are stored verbatim, so an edit
            // has to keep every dot and underscore exactly as written.
            sb.append("		<attr name=\"AccelerationAllowed\"                  xs:type=\"boolean\"    readonly=\"true\"    required=\"false\"   other:internalname=\"content_acceleration.allowed\"                                                    desc=\"Boolean indicating that acceleration is allowed or not for the data model.\"/>");
            sb.append("		<attr name=\"AccelerationHunkCompression\"          xs:type=\"string\"     readonly=\"true\"    required=\"false\"   other:internalname=\"content_acceleration.hunk.compression_codec\"                                     desc=\"Specifies the compression codec to be used for the accelerated orc or parquet format files.\"/>");
            sb.append("		<attr name=\"DatasetCommands\"                      xs:type=\"string\"     readonly=\"true\"    required=\"false\"   other:internalname=\"content_dataset.commands\"                                                        desc=\"Data model commands.\"/>");
            // The description text is split here: this append ends partway through a word, and the
            // next one supplies the end of the word, the closing quote of desc and the end of the
            // attr tag. The two calls must stay together.
            sb.append("		<attr name=\"DatasetDescription\"                   xs:type=\"string\"     readonly=\"true\"    required=\"false\"   other:internalname=\"content_dataset.description\"                                                     desc=\"The JSON describing the data mo");

            sb.append("del.\"/>");
            // The Dataset* columns all read internal names that begin content_dataset., and the
            // display settings sit one level deeper under content_dataset.display. Of those
            // display settings, DatasetCurrentCommand and DatasetLimiting are typed integer, while
            // Diversity, Mode and SampleRatio stay string.
            sb.append("		<attr name=\"DatasetCurrentCommand\"                xs:type=\"integer\"    readonly=\"true\"    required=\"false\"   other:internalname=\"content_dataset.display.currentCommand\"                                          desc=\"Current command of the data model.\"/>");
            // DatasetEarliestTime and DatasetLatestTime read their values from under
            // content_dataset.display.datasummary and are typed datetime, the same type UpdatedAt
            // uses.
            sb.append("		<attr name=\"DatasetEarliestTime\"                  xs:type=\"datetime\"   readonly=\"true\"    required=\"false\"   other:internalname=\"content_dataset.display.datasummary.earliestTime\"                                desc=\"Earliest time of data model events being processed.\"/>");
            sb.append("		<attr name=\"DatasetLatestTime\"                    xs:type=\"datetime\"   readonly=\"true\"    required=\"false\"   other:internalname=\"content_dataset.display.datasummary.latestTime\"                                  desc=\"Latest time of data model events being processed.\"/>");
            sb.append("		<attr name=\"DatasetDiversity\"                     xs:type=\"string\"     readonly=\"true\"    required=\"false\"   other:internalname=\"content_dataset.display.diversity\"                                               desc=\"Diversity of events being processed.\"/>");
            sb.append("		<attr name=\"DatasetLimiting\"                      xs:type=\"integer\"    readonly=\"true\"    required=\"false\"   other:internalname=\"content_dataset.display.limiting\"                                                desc=\"Limitations of events being processed.\"/>");
            sb.append("		<attr name=\"DatasetMode\"                          xs:type=\"string\"     readonly=\"true\"    required=\"false\"   other:internalname=\"content_dataset.display.mode\"                                                    desc=\"Search mode events being processed.\"/>");
            sb.append("		<attr name=\"DatasetSampleRatio\"                   xs:type=\"string\"     readonly=\"true\"    required=\"false\"   other:internalname=\"content_dataset.display.sample_ratio\"                                            desc=\"Sample ratio of the data model.\"/>");
            // This fragment ends right after readonly=, so the next append has to begin with the
            // quoted value. Anything inserted between the two calls would separate the attribute
            // from its value and break the tag.
            sb.append("		<attr name=\"DatasetFields\"                        xs:type=\"string\"     readonly=");

            sb.append("\"true\"    required=\"false\"   other:internalname=\"content_dataset.fields\"                                                          desc=\"Indexed fields the data model has.\"/>");
            sb.append("		<attr name=\"DatasetType\"                          xs:type=\"string\"     readonly=\"true\"    required=\"false\"   other:internalname=\"content_dataset.type\"                                                            desc=\"Dataset type.\"/>");
            // Type, Digest and Username read internal names with a colon after content_eai. A
            // colon is an ordinary character inside an XML attribute value, so these names need no
            // escaping.
            sb.append("		<attr name=\"Type\"                                 xs:type=\"string\"     readonly=\"true\"    required=\"false\"   other:internalname=\"content_eai:type\"                                                                desc=\"Data model type.\"/>");
            sb.append("		<attr name=\"Digest\"                               xs:type=\"string\"     readonly=\"true\"    required=\"false\"   other:internalname=\"content_eai:digest\"                                                              desc=\"Content digest type.\"/>");
            // TagsWhitelist is the only DataModels column that uses other:aggregate, here with the
            // path /content/tags_whitelist/. It declares no other:internalname.
            sb.append("		<attr name=\"TagsWhitelist\"                        xs:type=\"string\"     readonly=\"true\"    required=\"false\"   other:aggregate=\"/content/tags_whitelist/\"                                                           desc=\"Whitelist of data model tags.\"/>");
            // ReadPermitions and WritePermitions read acl_perms_read and acl_perms_write. Their
            // public names are the spellings this script declares, so renaming them changes the
            // column names that the DataModels script exposes.
            sb.append("		<attr name=\"ReadPermitions\"                       xs:type=\"string\"     readonly=\"true\"    required=\"false\"   other:internalname=\"acl_perms_read\"                                                                  desc=\"Permissions to read this data model.\"/>");
            sb.append("		<attr name=\"WritePermitions\"                      xs:type=\"string\"     readonly=\"true\"    required=\"false\"   other:internalname=\"acl_perms_write\"                                                                 desc=\"Permissions to write to this data model.\"/>");
            sb.append("		<attr name=\"Sharing\"                              xs:type=\"string\"     readonly=\"true\"    required=\"false\"   other:internalname=\"acl_sharing\"                                                                     desc=\"Data model sharing type.\"/>");
            // The tag is split inside its attribute name: "nam" ends this fragment and "e=" opens
            // the next, so together they form name=. The two appends must stay adjacent.
            sb.append("		<attr nam");
            sb.append("e=\"Username\"                             xs:type=\"string\"     readonly=\"true\"    required=\"false\"   other:internalname=\"content_eai:userName\"                                                            desc=\"Username of the Splunk user.\"/>\"");
            // Provisional is declared as an input element rather than an attr. It has xs:type
            // boolean and other:allowupdate="true", and it uses the key description where the
            // attrs use desc. Its own description says a provisional data model is not saved,
            // which makes it a per-request flag rather than a stored column.
            sb.append("		<input name=\"Provisional\"                         xs:type=\"boolean\"    other:allowupdate=\"true\"              description=\"Indicates whether the data model is provisional. Provisional data models are not saved. Specify true to validate a data model before saving it.\"/>");
            // Closes the info block. The rsb:set lines and method blocks that follow sit outside
            // it, directly under the root rsb:script element.
            sb.append("	</rsb:info>");
            // All three repeat-element XPaths point at /json/entry for DataModels, so reads,
            // inserts and updates share one element path. Datasets below uses /json/entry/content
            // instead, and SearchJobs sets only the read and update paths.
            sb.append("	<rsb:set attr=\"RepeatElementXPath\" value=\"/json/entry\"/>");
            sb.append("	<rsb:set attr=\"InsertRepeatElementXPath\" value=\"/json/entry\"/>");
            sb.append("	<rsb:set attr=\"UpdateRepeatElementXPath\" value=\"/json/entry\"/>");
            //call the corresponding operations
            sb.append("	<rsb:script method=\"GET\">");
            sb.append("		<rsb:call op=\"splunkadoSelect\" output=\"out\">");
            sb.append("			<rsb:push item=\"out\"/>");
            sb.append("		</rsb:call>");
            sb.append("	</rsb:script>");
            // POST
            sb.append("	<rsb:script method=\"POST\">");
            sb.append("		<rsb:call op=\"splunkadoInsert\" output=\"out\">");
            sb.append("			<rsb:push item=\"out\" />");
            sb.append("		</rsb:call>");
            sb.append("	</rsb:script>");
            // MERGE
            sb.append("	<rsb:script method=\"MERGE\">");
            sb.append("		<rsb:call op=\"splunkadoUpdate\" output=\"out\">");
            sb.append("			<rsb:push item=\"out\" />");
            sb.append("		</rsb:call>");
            sb.append("	</rsb:script>");
            // DELETE
            sb.append("	<rsb:script method=\"DELETE\">");
            sb.append("		<rsb:call op=\"splunkadoDelete\" output=\"out\">");
            sb.append("			<rsb:push item=\"out\" />");
            sb.append("		</rsb:call>");
            sb.append("	</rsb:script>");
            // Closes the root element opened by the first append of this script. Without it the
            // joined text would not be well-formed XML.
            sb.append("</rsb:script>");
            // toString copies the builder's current contents into a new String. The stored script
            // therefore stays intact when setLength(0) empties the builder for the next table.
            value = sb.toString();
            // Definition names carry the .RSD extension and are stored already in upper case.
            // getDefinition("DataModels.rsd") upper-cases to this key and finds the entry, while
            // getDefinition("DataModels") returns null because no extension is added for the
            // caller.
            key = "DATAMODELS.RSD";
            // Stores the script into the table already registered under "SPLUNK". Hashtable.put
            // replaces any earlier value for the same key, so a second entry with this name would
            // overwrite the first without any warning.
            tables.put(key, value);
            // Sets the builder's length to zero, so the Datasets script starts from an empty
            // builder. Dropping this call would put the whole DataModels text in front of the
            // Datasets script.
            sb.setLength(0);

            // DATASETS table
            sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
            // Opens the Datasets info block. Most of its internal names use slash paths under
            // objects/ rather than the underscore names of DataModels.
            sb.append("	<rsb:info title=\"Datasets\" description=\"Create, query, update, and delete datasets in Splunk.\">");
            // ObjectName and DatamodelId both carry key="true", so this table declares two key
            // columns. ObjectName reads objects/objectName and is searchable. It is also both
            // insert-required and updatable.
            sb.append("		<attr name=\"ObjectName\"              xs:type=\"string\"    readonly=\"false\"   required=\"false\"    other:internalname=\"objects/objectName\"    key=\"true\"   other:searchable=\"true\"    other:requireinsert=\"true\"     other:allowupdate=\"true\"    desc=\"Name of the dataset object.\"/>");
            // DatamodelId ties a dataset to a data model: reference="DataModels.Id" names the key
            // column of the DataModels script, and this is the only column in the file with
            // other:mirror="true". It is one of just two table attrs declared required="true", the
            // other being EventSearch in SearchJobs. Its internal name, modelName, has no objects/
            // prefix.
            sb.append("		<attr name=\"DatamodelId\"             xs:type=\"string\"    readonly=\"false\"   required=\"true\"     other:internalname=\"modelName\"             key=\"true\"   other:searchable=\"true\"    other:requireinsert=\"true\"     reference=\"DataModels.Id\"   desc=\"Id of the data model the object belongs to.\" other:mirror=\"true\" />");
            // DisplayName and Description read displayName and description, also without the
            // objects/ prefix. Both are writable through other:allowupdate.
            sb.append("		<attr name=\"DisplayName\"             xs:type=\"string\"    readonly=\"false\"   required=\"false\"    other:internalname=\"displayName\"                                                                                  other:allowupdate=\"true\"    desc=\"Name of the data model the object belongs to.\"/>");
            sb.append("		<attr name=\"Description\"             xs:type=\"string\"    readonly=\"false\"   required=\"false\"    other:internalname=\"description\"                                                                                  other:allowupdate=\"true\"    desc=\"Dataset description.\"/>");
            // ObjectNameList is read-only and declares neither other:internalname nor
            // other:aggregate, which sets it apart from every other Datasets column.
            sb.append("		<attr name=\"ObjectNameList\"          xs:type=\"string\"    readonly=\"true\"    required=\"false\"                                                                                                                                                  desc=\"List of the objects in the data model.\"/>");
            // ObjectDisplayName reads objects/displayName, while DisplayName above reads
            // displayName without the prefix. The two columns differ only in that path segment.
            sb.append("		<attr name=\"ObjectDisplayName\"       xs:type=\"string\"    readonly=\"false\"   required=\"false\"    other:internalname=\"objects/displayName\"                                                                          other:allowupdate=\"true\"    desc=\"Name displayed in Splunk for the object.\"/>");
            // This fragment ends right after the opening quote of name, and the next append
            // supplies ParentName and the rest of the tag. ParentName is insert-required and
            // updatable but is not a key.
            sb.append("		<attr name=\"");
            sb.append("ParentName\"              xs:type=\"string\"    readonly=\"false\"   required=\"false\"    other:internalname=\"objects/parentName\"                                            other:requireinsert=\"true\"     other:allowupdate=\"true\"    desc=\"Name of the Parent Event.\"/>");
            sb.append("		<attr name=\"Comment\"                 xs:type=\"string\"    readonly=\"false\"   required=\"false\"    other:internalname=\"objects/comment\"                                                                              other:allowupdate=\"true\"    desc=\"Dataset comments.\"/>");
            // Fields, Calculations and Constraints each carry both an internal name and an
            // other:aggregate path. The aggregate path repeats the internal name with a leading
            // slash, for example objects/fields and /objects/fields.
            sb.append("		<attr name=\"Fields\"                  xs:type=\"string\"    readonly=\"false\"   required=\"false\"    other:internalname=\"objects/fields\"                     other:aggregate=\"/objects/fields\"                         other:allowupdate=\"true\"    desc=\"Dataset events indexed fields.\"/>");
            sb.append("		<attr name=\"Calculations\"            xs:type=\"string\"    readonly=\"false\"   required=\"false\"    other:internalname=\"objects/calculations\"               other:aggregate=\"/objects/calculations\"                   other:allowupdate=\"true\"    desc=\"Saved calculations for dataset fields.\"/>");
            sb.append("		<attr name=\"Constraints\"             xs:type=\"string\"    readonly=\"false\"   required=\"false\"    other:internalname=\"objects/constraints\"                other:aggregate=\"/objects/constraints\"                    other:allowupdate=\"true\"    desc=\"Saved constraints for dataset fields.\"/>");
            sb.append("		<attr name=\"Lineage\"                 xs:type=\"string\"    readonly=\"false\"   required=\"false\"    other:internalname=\"objects/lineage\"                                                                              other:allowupdate=\"true\"    desc=\"Dataset lineage.\"/>");
            // The description of ObjectSearchNoFields is split after "Object ", with the trailing
            // space kept in this fragment. The next append supplies the rest of the sentence and
            // closes the tag.
            sb.append("		<attr name=\"ObjectSearchNoFields\"    xs:type=\"string\"    readonly=\"false\"   required=\"false\"    other:internalname=\"objects/objectSearchNoFields\"                                                                 other:allowupdate=\"true\"    desc=\"Object ");
            sb.append("search query without fields.\"/>");
            sb.append("		<attr name=\"ObjectSearch\"            xs:type=\"string\"    readonly=\"false\"   required=\"false\"    other:internalname=\"objects/objectSearch\"                                                                         other:allowupdate=\"true\"    desc=\"Saved search query for the object.\"/>");
            sb.append("		<attr name=\"AutoextractSearch\"       xs:type=\"string\"    readonly=\"false\"   required=\"false\"    other:internalname=\"objects/autoextractSearch\"                                                                    other:allowupdate=\"true\"    desc=\"Search query for autoextraction.\"/>");
            sb.append("		<attr name=\"PreviewSearch\"           xs:type=\"string\"    readonly=\"false\"   required=\"false\"    other:internalname=\"objects/previewSearch\"                                                                        other:allowupdate=\"true\"    desc=\"Search preview query.\"/>");
            // Public and internal names differ here: AccelerationSearch maps to
            // objects/objectAccelerationSearch. A text search for one name will not find the
            // other, unlike most Datasets columns, where the internal name is objects/ plus the
            // column name with its first letter lowered.
            sb.append("		<attr name=\"AccelerationSearch\"      xs:type=\"string\"    readonly=\"false\"   required=\"false\"    other:internalname=\"objects/objectAccelerationSearch\"                                                             other:allowupdate=\"true\"    desc=\"Search query including acceleration.\"/>");
            sb.append("		<attr name=\"BaseSearch\"              xs:type=\"string\"    readonly=\"false\"   required=\"false\"    other:internalname=\"objects/baseSearch\"                                                                           other:allowupdate=\"true\"    desc=\"Basic search query.\"/>");
            sb.append("		<attr name=\"TsidxNamespace\"          xs:type=\"string\"    readonly=\"false\"   required=\"false\"    other:internalname=\"objects/tsidxNamespace\"                                                                       other:allowupdate=\"true\"    desc=\"Allocated namespace.\"/>");
            // EventBased reads objectSummary/Event-Based, with the hyphen kept inside the internal
            // name. The attr is split over two appends after a run of spaces, which join into
            // plain whitespace between attributes.
            sb.append("		<attr name=\"EventBased\"              xs:type=\"integer\"   readonly=\"true\"    required=\"false\"    other:internalname=\"objectSummary/Event-Based\"                                                                          ");
            sb.append("                      desc=\"Number of Event-Based objects in the data model.\"/>");
            // TransactionBased and SearchBased complete the three read-only integer counters under
            // objectSummary/. They keep the hyphenated spellings Transaction-Based and
            // Search-Based in their internal names.
            sb.append("		<attr name=\"TransactionBased\"        xs:type=\"integer\"   readonly=\"true\"    required=\"false\"    other:internalname=\"objectSummary/Transaction-Based\"                                                                                          desc=\"Number of Transaction-Based objects in the data model.\"/>");
            sb.append("		<attr name=\"SearchBased\"             xs:type=\"integer\"   readonly=\"true\"    required=\"false\"    other:internalname=\"objectSummary/Search-Based\"                                                                                               desc=\"Number of Search-Based objects in the data model.\"/>");
            sb.append("	</rsb:info>");
            // Datasets reads, inserts and updates at /json/entry/content, one level below the
            // /json/entry that DataModels uses.
            sb.append("	<rsb:set attr=\"RepeatElementXPath\" value=\"/json/entry/content\"/>");
            sb.append("	<rsb:set attr=\"InsertRepeatElementXPath\" value=\"/json/entry/content\"/>");
            sb.append("	<rsb:set attr=\"UpdateRepeatElementXPath\" value=\"/json/entry/content\"/>");
            // SubRepeatElementXPath and IsSubtable are set only in the Datasets script. The path's
            // final segment, objects, matches the objects/ prefix that most Datasets internal
            // names carry.
            sb.append("	<rsb:set attr=\"SubRepeatElementXPath\" value=\"/json/objects\"/>");
            sb.append("	<rsb:set attr=\"IsSubtable\" value=\"true\"/>");
            // The four method blocks that follow repeat the DataModels blocks exactly. Both tables
            // are therefore served by the same splunkadoSelect, splunkadoInsert, splunkadoUpdate
            // and splunkadoDelete ops, and only the declarations and rsb:set values above tell
            // them apart.
            sb.append("	<rsb:script method=\"GET\">");
            sb.append("		<rsb:call op=\"splunkadoSelect\" output=\"out\">");
            sb.append("			<rsb:push item=\"out\"/>");
            sb.append("		</rsb:call>");
            sb.append("	</rsb:script>");
            // POST
            sb.append("	<rsb:script method=\"POST\">");
            sb.append("		<rsb:call op=\"splunkadoInsert\" output=\"out\">");
            sb.append("			<rsb:push item=\"out\" />");
            sb.append("		</rsb:call>");
            sb.append("	</rsb:script>");
            // MERGE
            sb.append("	<rsb:script method=\"MERGE\">");
            sb.append("		<rsb:call op=\"splunkadoUpdate\" output=\"out\">");
            sb.append("			<rsb:push item=\"out\" />");
            sb.append("		</rsb:call>");
            sb.append("	</rsb:script>");
            // DELETE
            sb.append("	<rsb:script method=\"DELETE\">");
            sb.append("		<rsb:call op=\"splunkadoDelete\" output=\"out\">");
            sb.append("			<rsb:push item=\"out\" />");
            sb.append("		</rsb:call>");
            sb.append("	</rsb:script>");
            sb.append("</rsb:script>");
            // Same snapshot-then-store sequence as for DataModels: the builder's text is copied
            // out before the reset below clears it.
            value = sb.toString();
            // The key carries the .RSD extension, so callers must ask for "datasets.rsd" in any
            // case and not just "datasets".
            key = "DATASETS.RSD";
            tables.put(key, value);
            // Clears the builder so the SearchJobs script starts empty.
            sb.setLength(0);

            // SearchJobs
            sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
            // Opens the SearchJobs info block, which declares many read-only status columns, a few
            // writable ones and a long list of inputs. Every attr in this table uses an internal
            // name made of content_ followed by its public name, for example content_Sid and
            // content_TTL.
            sb.append("	<rsb:info title=\"SearchJobs\" description=\"Create, query, update, and delete search jobs in Splunk.\">");
            // Sid is the only key of this table and is searchable. It is declared readonly="false"
            // but is not insert-required, unlike EventSearch below.
            sb.append("		<attr name=\"Sid\"                        xs:type=\"string\"      readonly=\"false\"  required=\"false\"   other:internalname=\"content_Sid\"         key=\"true\"    other:searchable=\"true\"                                                                                                       desc=\"The search Id number.\"       />");
            // EventSearch is the only required attr here and the only one that is insert-required.
            // Its other:filtername gives it a third name, search, alongside EventSearch and
            // content_EventSearch.
            sb.append("		<attr name=\"EventSearch\"                xs:type=\"string\"      readonly=\"false\"  required=\"true\"    other:internalname=\"content_EventSearch\"               other:filtername=\"search\"                    other:requireinsert=\"true\"                                                       desc=\"Subset of the entire search that is before any transforming commands. \"     />");
            // Custom is the only column in the file that carries other:requireupdate and
            // other:custom. It also has an aggregate path, /content/custom/, and
            // other:allowupdate. Its description says that on insert the values arrive as a
            // comma-separated list of key and value pairs.
            sb.append("		<attr name=\"Custom\"                     xs:type=\"string\"      readonly=\"false\"  required=\"false\"   other:internalname=\"content_Custom\"                    other:aggregate=\"/content/custom/\"           other:requireupdate=\"true\"      other:allowupdate=\"true\"   other:custom=\"true\"   desc=\"Custom job property. In an INSERT operation, pass the values as a comma-separated list of pairs of keys and values.\"          />");
            // EarliestTime and LatestTime are writable, string-typed time values with the filter
            // names earliest_time and latest_time. SearchEarliestTime and SearchLatestTime further
            // down are read-only datetime columns, so the two pairs differ in both type and
            // writability.
            sb.append("		<attr name=\"EarliestTime\"               xs:type=\"string\"      readonly=\"false\"  required=\"false\"   other:internalname=\"content_EarliestTime\"              other:filtername=\"earliest_time\"                                                                                              desc=\"The earliest time a search job is configured to start.\"     />");
            // The LatestTime description is split inside a word. The next append supplies the rest
            // of the sentence and closes the tag.
            sb.append("		<attr name=\"LatestTime\"                 xs:type=\"string\"      readonly=\"false\"  required=\"false\"   other:internalname=\"content_LatestTime\"                other:filtername=\"latest_time\"                                                                                                desc=\"The latest tim");
            sb.append("e a search job is configured to start.\"     />");

            // CursorTime and Delegate are read-only strings that carry nothing beyond their
            // internal names.
            sb.append("		<attr name=\"CursorTime\"                 xs:type=\"string\"      readonly=\"true\"   required=\"false\"   other:internalname=\"content_CursorTime\"                                                                                                                                              desc=\"The earliest time from which no events are later scanned. Can be used to indicate progress.\"     />");
            sb.append("		<attr name=\"Delegate\"                   xs:type=\"string\"      readonly=\"true\"   required=\"false\"   other:internalname=\"content_Delegate\"                                                                                                                                                desc=\"For saved searches, specifies jobs that were started by the user. Defaults to scheduler.\"     />");

            // DiskUsage is the only long-typed column in the file. A byte count held as an int
            // would stop at 2147483647, about 2 GiB, so the wider type leaves room for larger
            // totals.
            sb.append("		<attr name=\"DiskUsage\"                  xs:type=\"long\"        readonly=\"true\"   required=\"false\"   other:internalname=\"content_DiskUsage\"                                                                                                                                               desc=\"The total amount of disk space used, in bytes.\"     />");
            // DispatchState is a plain string. Its possible states appear only in the description
            // text, not in a values attribute like the one SearchMode uses below.
            sb.append("		<attr name=\"DispatchState\"              xs:type=\"string\"      readonly=\"true\"   required=\"false\"   other:internalname=\"content_DispatchState\"                                                                                                                                           desc=\"The state of the search. Can be any of QUEUED, PARSING, RUNNING, PAUSED, FINALIZING, FAILED, or DONE.\"     />");
            // DoneProgress is a double that its description says ranges from 0 to 1.0. With the
            // description's formula (latestTime-cursorTime)/(latestTime-earliestTime), earliest 0,
            // cursor 40 and latest 100 give (100-40)/(100-0) = 0.6. The formula text continues in
            // the next append.
            sb.append("		<attr name=\"DoneProgress\"               xs:type=\"double\"      readonly=\"true\"   required=\"false\"   other:internalname=\"content_DoneProgress\"                                                                                                                                            desc=\"A number between 0 and 1.0 that indicates the approximate progress of the search. doneProgress =");
            sb.append(" (latestTime-cursorTime) / (latestTime-earliestTime)\"     />");

            // DropCount is an integer whose description applies it to real-time searches only and
            // gives 100000 as the default rt_queue_size.
            sb.append("		<attr name=\"DropCount\"                  xs:type=\"integer\"     readonly=\"true\"   required=\"false\"   other:internalname=\"content_DropCount\"                                                                                                                                               desc=\"For real-time searches only, the number of possible events that were dropped due to the rt_queue_size (defaults to 100000).\"     />");
            sb.append("		<attr name=\"EventAvailableCount\"        xs:type=\"integer\"     readonly=\"true\"   required=\"false\"   other:internalname=\"content_EventAvailableCount\"                                                                                                                                     desc=\"The number of events that are available for export.\"     />");
            // EventCount, EventAvailableCount and EventFieldCount are read-only integer counters.
            // Each reads the content_ field that matches its public name.
            sb.append("		<attr name=\"EventCount\"                 xs:type=\"integer\"     readonly=\"true\"   required=\"false\"   other:internalname=\"content_EventCount\"                                                                                                                                              desc=\"The number of events returned by the search.\"     />");
            sb.append("		<attr name=\"EventFieldCount\"            xs:type=\"integer\"     readonly=\"true\"   required=\"false\"   other:internalname=\"content_EventFieldCount\"                                                                                                                                         desc=\"The number of fields found in the search results.\"     />");
            sb.append("		<attr name=\"EventIsStreaming\"           xs:type=\"boolean\"     readonly=\"true\"   required=\"false\"   other:internalname=\"content_EventIsStreaming\"                                                                                                                                        desc=\"Indicates if the events of this search are being streamed.\"     />");
            // This fragment ends partway through the word readonly, and the next append begins
            // with the rest of it. The two calls must stay adjacent to keep the attribute name
            // whole.
            sb.append("		<attr name=\"EventIsTruncated\"           xs:type=\"boolean\"     readon");
            sb.append("ly=\"true\"   required=\"false\"   other:internalname=\"content_EventIsTruncated\"                                                                                                                                        desc=\"Indicates if the events of the search are not stored, making them unavailable from the events endpoint for the search.\"     />");
            sb.append("		<attr name=\"EventPreviewableCount\"      xs:type=\"integer\"     readonly=\"true\"   required=\"false\"   other:internalname=\"content_EventPreviewableCount\"                                                                                                                                   desc=\"Number of in-memory events that are not yet committed to disk.\"     />");
            sb.append("		<attr name=\"EventSorting\"               xs:type=\"string\"      readonly=\"true\"   required=\"false\"   other:internalname=\"content_EventSorting\"                                                                                                                                            desc=\"Indicates if the events of this search are sorted, and in which order.\"     />");
            sb.append("		<attr name=\"IsDone\"                     xs:type=\"boolean\"     readonly=\"true\"   required=\"false\"   other:internalname=\"content_IsDone\"                                                                                                                                                  desc=\"Indicates if the search has completed.\"     />");
            sb.append("		<attr name=\"IsEventsPreviewEnabled\"     xs:type=\"string\"      readonly=\"true\"   required=\"false\"   other:internalname=\"content_IsEventsPreviewEnabled\"                                                                                                                                  desc=\"Indicates if the timeline_events_preview setting is enabled in limits.conf.\"     />");
            // The IsFailed attr is split over two appends after its internal name. The long runs
            // of spaces on both sides join into whitespace between attributes.
            sb.append("		<attr name=\"IsFailed\"                   xs:type=\"boolean\"     readonly=\"true\"   required=\"false\"   other:internalname=\"content_IsFailed\"                       ");
            sb.append("                                                                                                                         desc=\"Indicates if there was a fatal error executing the search. For example, invalid search string syntax.\"     />");

            sb.append("		<attr name=\"IsFinalized\"                xs:type=\"boolean\"     readonly=\"true\"   required=\"false\"   other:internalname=\"content_IsFinalized\"                                                                                                                                             desc=\"Indicates if the search was finalized (stopped before completion).\"     />");
            sb.append("		<attr name=\"IsPaused\"                   xs:type=\"boolean\"     readonly=\"true\"   required=\"false\"   other:internalname=\"content_IsPaused\"                                                                                                                                                desc=\"Indicates if the search is paused.\"     />");
            sb.append("		<attr name=\"IsPreviewEnabled\"           xs:type=\"boolean\"     readonly=\"true\"   required=\"false\"   other:internalname=\"content_IsPreviewEnabled\"                                                                                                                                        desc=\"Indicates if previews are enabled.\"     />");
            sb.append("		<attr name=\"IsRealTimeSearch\"           xs:type=\"boolean\"     readonly=\"true\"   required=\"false\"   other:internalname=\"content_IsRealTimeSearch\"                                                                                                                                        desc=\"Indicates if the search is a real-time search.\"     />");
            // The IsRemoteTimeline description ends just before its final period. The next append
            // supplies the period and closes the tag.
            sb.append("		<attr name=\"IsRemoteTimeline\"           xs:type=\"boolean\"     readonly=\"true\"   required=\"false\"   other:internalname=\"content_IsRemoteTimeline\"                                                                                                                                        desc=\"Indicates if the remote timeline feature is enabled");
            sb.append(".\"     />");

            sb.append("		<attr name=\"IsSaved\"                    xs:type=\"boolean\"     readonly=\"true\"   required=\"false\"   other:internalname=\"content_IsSaved\"                                                                                                                                                 desc=\"Indicates that the search job is saved on disk. Search artifacts are saved on disk for 7 days from the last time that the job was viewed or touched. \"     />");
            sb.append("		<attr name=\"IsSavedSearch\"              xs:type=\"boolean\"     readonly=\"true\"   required=\"false\"   other:internalname=\"content_IsSavedSearch\"                                                                                                                                           desc=\"Indicates if this is a saved search run using the scheduler.\"     />");
            sb.append("		<attr name=\"IsZombie\"                   xs:type=\"boolean\"     readonly=\"true\"   required=\"false\"   other:internalname=\"content_IsZombie\"                                                                                                                                                desc=\"Indicates if the process running the search died without finishing the search.\"     />");
            sb.append("		<attr name=\"Keywords\"                   xs:type=\"string\"      readonly=\"true\"   required=\"false\"   other:internalname=\"content_Keywords\"                                                                                                                                                desc=\"All positive keywords used by this search. A positive keyword is a keyword that is not in a NOT clause.\"     />");
            // Label is one of seven writable SearchJobs columns, and it is the only one that
            // carries no attribute besides its internal name.
            sb.append("		<attr name=\"Label\"                      xs:type=\"string\"      readonly=\"false\"  required=\"false\"   other:internalname=\"content_Label\"                                                                                                                                                   desc=\"Custom name created for this search.\"     />");
            // The Messages attr is split right after its name, before the closing quote. The next
            // append supplies that quote and the rest of the tag.
            sb.append("		<attr name=\"Messages");
            // Messages reads content_Messages and also aggregates from /content/messages/.
            // Performance below follows the same pattern with /content/performance/.
            sb.append("\"                   xs:type=\"string\"      readonly=\"true\"   required=\"false\"   other:internalname=\"content_Messages\"                 other:aggregate=\"/content/messages/\"                                                                                           desc=\"Errors and debug messages.\"     />");
            sb.append("		<attr name=\"NumPreviews\"                xs:type=\"integer\"     readonly=\"true\"   required=\"false\"   other:internalname=\"content_NumPreviews\"                                                                                                                                             desc=\"Number of previews generated so far for this search job.\"     />");
            sb.append("		<attr name=\"Performance\"                xs:type=\"string\"      readonly=\"true\"   required=\"false\"   other:internalname=\"content_Performance\"              other:aggregate=\"/content/performance/\"                                                                                        desc=\"A representation of the execution costs.\"     />");
            // Priority is an integer whose description limits it to 0 through 10.
            sb.append("		<attr name=\"Priority\"                   xs:type=\"integer\"     readonly=\"true\"   required=\"false\"   other:internalname=\"content_Priority\"                                                                                                                                                desc=\"An integer between 0-10 that indicates the search priority.\"     />");
            sb.append("		<attr name=\"RemoteSearch\"               xs:type=\"string\"      readonly=\"true\"   required=\"false\"   other:internalname=\"content_RemoteSearch\"                                                                                                                                            desc=\"The search string that is sent to every search peer.\"     />");
            // The ReportSearch attr is split after its internal name. The leading spaces of the
            // next append join the two fragments as whitespace.
            sb.append("		<attr name=\"ReportSearch\"               xs:type=\"string\"      readonly=\"true\"   required=\"false\"   other:internalname=\"content_ReportSearch\"                                                                                               ");
            sb.append("                                             desc=\"If reporting commands are used, the reporting search.\"     />");
            sb.append("		<attr name=\"ResultCount\"                xs:type=\"integer\"     readonly=\"true\"   required=\"false\"   other:internalname=\"content_ResultCount\"                                                                                                                                             desc=\"The total number of results returned by the search. In other words, this is the subset of scanned events (represented by the ScanCount) that actually matches the search terms.\"     />");
            sb.append("		<attr name=\"ResultIsStreaming\"          xs:type=\"boolean\"     readonly=\"true\"   required=\"false\"   other:internalname=\"content_ResultIsStreaming\"                                                                                                                                       desc=\"Indicates if the final results of the search are available using streaming (for example, no transforming operations).\"     />");
            sb.append("		<attr name=\"ResultPreviewCount\"         xs:type=\"integer\"     readonly=\"true\"   required=\"false\"   other:internalname=\"content_ResultPreviewCount\"                                                                                                                                      desc=\"The number of result rows in the latest preview results.\"     />");
            // RunDuration is the only decimal-typed column in the file. DoneProgress above uses
            // double, so the two fractional columns carry different type names.
            sb.append("		<attr name=\"RunDuration\"                xs:type=\"decimal\"     readonly=\"true\"   required=\"false\"   other:internalname=\"content_RunDuration\"                                                                                                                                             desc=\"Time in seconds that the search took to complete.\"     />");
            // The ScanCount attr is split after its internal name. Its description continues in
            // the next append, after a run of spaces.
            sb.append("		<attr name=\"ScanCount\"                  xs:type=\"integer\"     readonly=\"true\"   required=\"false\"   other:internalname=\"content_ScanCount\"                                                                                                            ");
            sb.append("                                   desc=\"The number of events that are scanned or read off disk.\"     />");
            // SearchEarliestTime and SearchLatestTime are read-only datetime columns. Their
            // descriptions set them apart from the writable string columns EarliestTime and
            // LatestTime.
            sb.append("		<attr name=\"SearchEarliestTime\"         xs:type=\"datetime\"    readonly=\"true\"   required=\"false\"   other:internalname=\"content_SearchEarliestTime\"                                                                                                                                      desc=\"Specifies the earliest time for a search, as specified in the search command rather than the EarliestTime parameter. It does not snap to the indexed data time bounds for all-time searches.\"     />");
            sb.append("		<attr name=\"SearchLatestTime\"           xs:type=\"datetime\"    readonly=\"true\"   required=\"false\"   other:internalname=\"content_SearchLatestTime\"                                                                                                                                        desc=\"Specifies the latest time for a search, as specified in the search command rather than the LatestTime parameter. It does not snap to the indexed data time bounds for all-time searches.\"     />");
            sb.append("		<attr name=\"SearchProviders\"            xs:type=\"string\"      readonly=\"true\"   required=\"false\"   other:internalname=\"content_SearchProviders\"                                                                                                                                         desc=\"A list of all the search peers that were contacted.\"     />");
            // StatusBuckets appears twice in this script, once here as a writable attr and once
            // later as an input. Both use the filter name status_buckets, so a change to that
            // filter name has to be made in both places to keep them matching.
            sb.append("		<attr name=\"StatusBuckets\"              xs:type=\"integer\"     readonly=\"false\"  required=\"false\"   other:internalname=\"content_StatusBuckets\"            other:filtername=\"status_buckets\"                                                                                              desc=\"Maximum number of timeline buckets.\"     />");
            // The TTL attr is split after its internal name. The next append carries the
            // description and closes the tag.
            sb.append("		<attr name=\"TTL\"                        xs:type=\"string\"      readonly=\"true\"   required=\"false\"   other:internalname=\"content_TTL\"                                                           ");
            sb.append("                                                                                          desc=\"The time to live, or the time before the search job expires after it completes.\"     />");

            // From here on the declarations are input elements, which carry xs:type and usually an
            // other:filtername, but no readonly or internal-name attributes. SearchMode limits its
            // value with values="normal,realtime".
            sb.append("		<input name=\"SearchMode\"                xs:type=\"string\"      other:filtername=\"search_mode\"               values=\"normal,realtime\"       description=\"Searching mode, realtime or normal. If set to realtime, the search runs over the live data.\"      />");
            sb.append("		<input name=\"EnableLookups\"             xs:type=\"boolean\"     other:filtername=\"enable_lookups\"                                           description=\"Indicates whether lookups should be applied to events.\"/>");
            // AutoPause and AutoCancel take seconds of inactivity, and per their descriptions 0
            // disables them. For example, AutoCancel 300 cancels a job after 300 idle seconds.
            sb.append("		<input name=\"AutoPause\"                 xs:type=\"integer\"     other:filtername=\"auto_pause\"                                               description=\"If specified, the search job pauses after this many seconds of inactivity. (0 means never autopause.) \"/>");
            sb.append("		<input name=\"AutoCancel\"                xs:type=\"integer\"     other:filtername=\"auto_cancel\"                                              description=\"If specified, the job automatically cancels after this many seconds of inactivity. (0 means never autocancel.) \"/>");
            sb.append("		<input name=\"AdhocSearchLevel\"          xs:type=\"integer\"     other:filtername=\"adhoc_search_level\"                                       description=\"Specify a search mode. Use one of the following search modes: verbose, fast, or smart.\"      values=\"verbose,fast,smart\"/>");
            sb.append("		<input name=\"ForceBundleReplication\"    xs:type=\"boolean\"     other:filtername=\"force_bundle_replication\"                                 description=\"Specifies whether this search should cause (and wait depending on the value of SyncBundleReplication) for bundle synchronization with all search peers. \"/>");
            // The IndexEarliest description is split after "Sets the ", with the trailing space
            // kept in this fragment. The next append completes the sentence and closes the tag.
            sb.append("		<input name=\"IndexEarliest\"             xs:type=\"string\"      other:filtername=\"index_earliest\"                                           description=\"Specify a time string. Sets the ");
            sb.append("earliest inclusive time bounds for the search, based on the index time bounds.\"/>");
            sb.append("		<input name=\"IndexLatest\"               xs:type=\"string\"      other:filtername=\"index_latest\"                                             description=\"Specify a time string. Sets the latest exclusive time bounds for the search, based on the index time bounds.\"/>");
            // IndexedRealtime, IndexedRealtimeOffset, Namespace, Now and Timeout are the inputs
            // declared without an other:filtername. The rest of the input list keeps the gap
            // between public and filter names, for example ReduceFrequency and reduce_freq.
            sb.append("		<input name=\"IndexedRealtime\"           xs:type=\"boolean\"                                                                                 description=\"Indicates whether or not to use the indexed-realtime mode for real-time searches. \"/>");
            sb.append("		<input name=\"IndexedRealtimeOffset\"     xs:type=\"integer\"                                                                                 description=\"Sets disk sync delay for indexed real-time search (seconds). \"/>");
            sb.append("		<input name=\"MaxCount\"                  xs:type=\"integer\"     other:filtername=\"max_count\"                                                description=\"The number of events that can be accessible in any given status bucket. \"/>");
            sb.append("		<input name=\"MaxTime\"                   xs:type=\"integer\"     other:filtername=\"max_time\"                                                 description=\"Comma-separated list of (possibly wildcarded) servers from which raw events should be pulled. \"/>");
            sb.append("		<input name=\"Namespace\"                 xs:type=\"string\"                                                                                  description=\"The application namespace in which to restrict searches. \"/>");
            sb.append("		<input name=\"Now\"                       xs:type=\"string\"                                                                                  description=\"Specify a time string to set the absolute time used for any relative time specifier in the search. Defaults to the current system time. You can specify a relative time modifier for this parameter. For example, specify +2d to specify the current time plus two days. \"/>");
            // The ReduceFrequency input is split inside the whitespace after its name, so the two
            // fragments join cleanly into a single tag.
            sb.append("		<input name=\"ReduceFrequency\"      ");
            sb.append("     xs:type=\"integer\"     other:filtername=\"reduce_freq\"                                              description=\"Determines how frequently to run the MapReduce reduce phase on accumulated map values. \"/>");
            sb.append("		<input name=\"ReloadMacros\"              xs:type=\"boolean\"     other:filtername=\"reload_macros\"                                            description=\"Specifies whether to reload macro definitions from the configuration file.\"/>");
            sb.append("		<input name=\"RemoteServerList\"          xs:type=\"integer\"     other:filtername=\"remote_server_list\"                                       description=\"The number of seconds to run this search before finalizing. Specify 0 to never finalize. \"/>");
            sb.append("		<input name=\"ReplaySpeed\"               xs:type=\"integer\"     other:filtername=\"replay_speed\"                                             description=\"Indicate a real-time search replay speed factor. For example, 1 indicates normal speed, 0.5 indicates half of normal speed, and 2 indicates twice as fast as normal. \"/>");
            sb.append("		<input name=\"ReplayStartTime\"           xs:type=\"string\"      other:filtername=\"replay_et\"                                                description=\"Relative wall-clock start time for the replay. \"/>");
            sb.append("		<input name=\"ReplayEndTime\"             xs:type=\"string\"      other:filtername=\"replay_lt\"                                                description=\"Relative end time for the replay clock. The replay stops when the clock time reaches this time. \"/>");
            // ReuseMaxSecondsAgo maps to the filter name reuse_max_seconds_ago. Its description
            // has a matching job's search Id returned instead of a new job being started.
            sb.append("		<input name=\"ReuseMaxSecondsAgo\"        xs:type=\"integer\"     other:filtername=\"reuse_max_seconds_ago\"                                    description=\"Specifies the number of seconds ago to check when an identical search is started and return the search Id of the job instead of starting a new job. \"/>");
            // The RequiredField description is split after "to ". The next append finishes it with
            // the words "the search" followed by two spaces, and then closes the tag.
            sb.append("		<input name=\"RequiredField\"             xs:type=\"string\"      other:filtername=\"rf\"                                                       description=\"Adds a required field to ");
            sb.append("the search.  \"/>");
            sb.append("		<input name=\"RealTimeBlocking\"          xs:type=\"boolean\"     other:filtername=\"rt_blocking\"                                              description=\"For a real-time search, indicates if the indexer blocks if the queue for this search is full. \"/>");
            sb.append("		<input name=\"RealTimeIndexFilter\"       xs:type=\"boolean\"     other:filtername=\"rt_indexfilter\"                                           description=\"For a real-time search, indicates if the indexer prefilters events. \"/>");
            sb.append("		<input name=\"RealTimeMaxBlockSecs\"      xs:type=\"integer\"     other:filtername=\"rt_maxblocksecs\"                                          description=\"For a real-time search with RealTimeBlocking set to true, the maximum time to block. Specify 0 to indicate no limit. \"/>");
            sb.append("		<input name=\"RealTimeQueueSize\"         xs:type=\"integer\"     other:filtername=\"rt_queue_size\"                                            description=\"For a real-time search, the queue size (in events) that the indexer should use for this search. \"/>");
            // This second StatusBuckets declaration repeats the status_buckets filter name of the
            // attr above. Its description says 0 turns off timeline information.
            sb.append("		<input name=\"StatusBuckets\"             xs:type=\"integer\"     other:filtername=\"status_buckets\"                                           description=\"The most status buckets to generate. 0 indicates to not generate timeline information. \"/>");
            sb.append("		<input name=\"Timeout\"                   xs:type=\"integer\"                                                                                 description=\"The number of seconds to keep this search after processing has stopped.\"/>");
            sb.append("		<input name=\"SyncBundleReplication\"     xs:type=\"string\"      other:filtername=\"sync_bundle_replication\"                                  description=\"Specifies whether this search should wait for bundle replication to complete. \"/>");
            // Closes the SearchJobs info block. Everything after it is rsb:set lines and method
            // blocks.
            sb.append("	</rsb:info>");
            // SearchJobs sets only two repeat paths: reads use /json/entry and updates use
            // /json/entry/content. No InsertRepeatElementXPath is set, unlike DataModels and
            // Datasets.
            sb.append("	<rsb:set attr=\"RepeatElementXPath\" value=\"/json/entry\"/>");
            sb.append("	<rsb:set attr=\"UpdateRepeatElementXPath\" value=\"/json/entry/content\"/>");
            // The four method blocks that follow match those of the other two tables, so
            // SearchJobs reaches the same ops. Only its declarations and rsb:set values differ.
            sb.append("	<rsb:script method=\"GET\">");
            sb.append("		<rsb:call op=\"splunkadoSelect\" output=\"out\">");
            sb.append("			<rsb:push item=\"out\"/>");
            sb.append("		</rsb:call>");
            sb.append("	</rsb:script>");
            // POST
            sb.append("	<rsb:script method=\"POST\">");
            sb.append("		<rsb:call op=\"splunkadoInsert\" output=\"out\">");
            sb.append("			<rsb:push item=\"out\" />");
            sb.append("		</rsb:call>");
            sb.append("	</rsb:script>");
            // MERGE
            sb.append("	<rsb:script method=\"MERGE\">");
            sb.append("		<rsb:call op=\"splunkadoUpdate\" output=\"out\">");
            sb.append("			<rsb:push item=\"out\" />");
            sb.append("		</rsb:call>");
            sb.append("	</rsb:script>");
            // DELETE
            sb.append("	<rsb:script method=\"DELETE\">");
            sb.append("		<rsb:call op=\"splunkadoDelete\" output=\"out\">");
            sb.append("			<rsb:push item=\"out\" />");
            sb.append("		</rsb:call>");
            sb.append("	</rsb:script>");
            sb.append("</rsb:script>");
            // Takes the finished SearchJobs text, the last table script that is assembled with the
            // builder before the literal-only scripts that follow.
            value = sb.toString();
            key = "SEARCHJOBS.RSD";
            tables.put(key, value);
            // Leaves the builder empty. The scripts that follow are single literal chains until
            // the system procedures near the end, so the builder stays empty until those reuse it.
            sb.setLength(0);

            // SYS_CONNECT table
            key = "SYS_CONNECT.RSD";
            // Sys_Connect is a chain of string literals joined with +, so it never touches the
            // shared builder. It declares no columns and, unlike the table scripts, has no method
            // blocks: its single rsb:call of splunkadoTestConnection sits directly under the root
            // element.
            value =
                "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" + 
                "	<rsb:info title=\"Sys_Connect\" description=\"This is a system table that you can use to test a connection.\">" + 
                "	</rsb:info>" + 
                "	<rsb:call op=\"splunkadoTestConnection\"/>" + 
                "</rsb:script>";
            // Stored under SYS_CONNECT.RSD, which was assigned just before this script was built.
            tables.put(key, value);

            // SYS_DATA table
            key = "SYS_DATA.RSD";
            // Sys_Data declares a wildcard input named * alongside the required Table input. It
            // binds each of the four methods to the same four ops the table scripts use. Each
            // block pushes its op directly with input="_input", instead of wrapping a push inside
            // an rsb:call.
            value =
                "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" + 
                "	<rsb:info title=\"Sys_Data\" description=\"This is a system table.\">" + 
                "		<input name=\"*\"         desc=\"Input varies depending on the table.\" />" + 
                "		<input name=\"Table\"     desc=\"The name of the table.\" required=\"true\" />" + 
                "	</rsb:info>" + 

                "	<rsb:script method=\"GET\">" + 
                "		<rsb:push op=\"splunkadoSelect\" input=\"_input\"/>" + 
                "	</rsb:script>" + 

                "	<rsb:script method=\"POST\">" + 
                "		<rsb:push op=\"splunkadoInsert\" input=\"_input\"/>" + 
                "	</rsb:script>" + 

                "	<rsb:script method=\"MERGE\">" + 
                "		<rsb:push op=\"splunkadoUpdate\" input=\"_input\"/>" + 
                "	</rsb:script>" + 

                "	<rsb:script method=\"DELETE\">" + 
                "		<rsb:push op=\"splunkadoDelete\" input=\"_input\"/>" + 
                "	</rsb:script>" + 
                "</rsb:script>";
            // Stored under SYS_DATA.RSD. Like every put here, it replaces any earlier value under
            // the same key.
            tables.put(key, value);

            // SYS_INDEXES table
            key = "SYS_INDEXES.RSD";

            // Sys_Indexes declares its columns mostly without xs:type; only IsUnique and IsPrimary
            // are typed, both boolean. TableName appears both as an attr and as an input. The
            // script pushes coreListIndexes at the top level with no method block, and that op
            // name begins with core rather than the splunkado prefix most ops here use.
            value =
                    "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
                    "  <rsb:info title=\"Sys_Indexes\" description=\"This is a system table that lists the indexes of the table.\">" +
                    "    <attr name=\"IndexName\"" +
                    "                    desc=\"The name of the index.\" />" +
                    "    <attr name=\"ColumnName\"" +
                    "                   desc=\"The name of the column.\" />" +
                    "    <attr name=\"CatalogName\"" +
                    "                  desc=\"The name of the catalog.\" />" +
                    "    <attr name=\"SchemaName\"" +
                    "                   desc=\"The name of the schema.\" />" +
                    "    <attr name=\"TableName\"" +
                    "                    desc=\"The name of the table.\" />" +
                    "    <attr name=\"IsUnique\"   xs:type=\"boolean\" desc=\"Indicates whether the index value is unique.\"/>" +
                    "    <attr name=\"IsPrimary\"  xs:type=\"boolean\" desc=\"Indicates whether the column is primary key.\"  />" +
                    "    <attr name=\"Type\"" +
                    "                         desc=\"The type of the column.\" />" +
                    "    <attr name=\"SortOrder\"" +
                    "                    desc=\"The order used in the collation of the index.\" />" +
                    "    " +
                    "    <input name=\"TableName\" desc=\"The name of the table to list indexes for.\" />" +
                    "  </rsb:info>" +
                    "  <rsb:push op=\"coreListIndexes\" />" + 
                    "</rsb:script>";

            // Stored under SYS_INDEXES.RSD.
            tables.put(key, value);

            // SYS_TABLECOLUMNS table
            key = "SYS_TABLECOLUMNS.RSD";

            // Sys_TableColumns describes the columns of another table, named by the TableName
            // input. IsKey, IsReadOnly and IsNullable are typed boolean, while IsDBGenerated is
            // typed string. The script calls splunkadoSysTableColumns and pushes from inside that
            // call with a bare rsb:push.
            value =
                    "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" + 
                    "	<rsb:info title=\"Sys_TableColumns\" description=\"This is a system table that lists the metadata of the table columns.\">" + 
                    "		<attr name=\"ColumnName\"         desc=\"The name of the column.\"                                                                />" + 
                    "		<attr name=\"IsKey\"              desc=\"Whether or not the column is a key.\"                                  xs:type=\"boolean\" />" + 
                    "		<attr name=\"SystemDataType\"     desc=\"The data type of the column.\"                                                           />" + 
                    "		<attr name=\"IsReadOnly\"         desc=\"Whether or not the column is read-only.\"                              xs:type=\"boolean\" />" + 
                    "		<attr name=\"IsNullable\"         desc=\"Whether or not the column is nullable.\"                               xs:type=\"boolean\" />" + 
                    "		<attr name=\"IsDBGenerated\"      desc=\"Whether or not the column will have a default value in Splunk.\"       xs:type=\"string\"  />" + 
                    "		<attr name=\"Description\"        desc=\"The description of the column.\" />" + 
                    "		<input name=\"TableName\" desc=\"The name of the table to describe.\" />" + 
                    "	</rsb:info>" + 
                    "	<rsb:call op=\"splunkadoSysTableColumns\">" + 
                    "		<rsb:push/> " + 
                    "	</rsb:call>" + 
                    "</rsb:script>";

            // Stored under SYS_TABLECOLUMNS.RSD.
            tables.put(key, value);

            // SYS_TABLES table
            key = "SYS_TABLES.RSD";

            // Sys_Tables has only a GET block, which pushes splunkadoSysViews. It declares no
            // POST, MERGE or DELETE blocks. The attr name TableType# is stored exactly as written,
            // hash sign included.
            value =
                    "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
                    "  <rsb:info title=\"Sys_Tables\" description=\"This is a system table that provides a list of tables.\">" +
                    "    <attr name=\"Id\" desc=\"The id of the column.\" />" +
                    "    <attr name=\"SchemaName\" desc=\"The name of the Schema.\" />" +
                    "    <attr name=\"CatalogName\" desc=\"The name of the Catalog.\" />" +
                    "    <attr name=\"TableType#\" desc=\"type of columns\"  />" +
                    "      <attr name=\"TableName\" desc=\"The name of the table.\" />" +
                    "  </rsb:info>" +
                    "    <rsb:script method=\"GET\">" +
                    "    <rsb:push op=\"splunkadoSysViews\"/>" +
                    "  </rsb:script>" +
                    "</rsb:script>";

            // Stored under SYS_TABLES.RSD, the last .RSD entry before the stored procedures.
            tables.put(key, value);

            // CreateHTTPEvent stored procedure
            key = "CREATEHTTPEVENT.RSB";
            // Stored-procedure scripts use the .RSB extension and declare input and output
            // elements instead of attrs. This one sets operationName to CreateHTTPEventProcedure
            // before pushing splunkadoExecuteStoredProcedure. CreateIndex, DeleteIndex and
            // UpdateIndex push the same op, and each of the four sets its own operationName value
            // first. ChannelGUID is declared optional, though its description calls for it when
            // ContentType is RAWTEXT.
            value =
                    "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" + 
                    "   <rsb:info title=\"CreateHTTPEvent\" description=\"The HTTP Event Collector (HEC) lets you send data and application events to a Splunk deployment over the HTTP and Secure HTTP (HTTPS) protocols.\">" + 
                    "   <input name=\"EventContent\"		desc=\"The name of the table or view.\" required=\"True\"/>" + 
                    "	<input name=\"ContentType\"	desc=\"The type of the content specified on the EventContent input. Allowed values: JSON, RAWTEXT.\" />" + 
                    "	<input name=\"ChannelGUID\"		desc=\"The GUID of the channel used for the event. This is requeired in case of ContentType=RAWTEXT.\" />       " + 
                    "	<output name=\"Success\"		desc=\"Returns the success status of the created event.\"		/>" + 
                    "  </rsb:info>" + 
                    "   <rsb:set attr=\"operationName\" value=\"CreateHTTPEventProcedure\" />" + 
                    "   <rsb:push op=\"splunkadoExecuteStoredProcedure\" /> " + 
                    "</rsb:script>";

            // Stored under CREATEHTTPEVENT.RSB. getDefinition needs the .RSB extension to find it.
            tables.put(key, value);

            // CREATEINDEX stored procedure
            key = "CREATEINDEX.RSB";
            // CreateIndex pairs each input with an other:internalname in lower camel case, for
            // example ColdPath with coldPath. Each output names its source through
            // other:relativeXPath, such as coldPath_expanded for ColdPathExpanded, except Success,
            // ErrorCode and ErrorMessage, which carry none. Name is the only required input. The
            // closing rsb:set lines fix XPath and RepeatElementXPath at
            // /feed/entry/content/s:dict/ and set operationName before the push.
            value =
                    "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
                    "   <rsb:info title=\"CreateIndex\" description=\"Create a data index.\">" +
                    "     <input   name=\"Name\"                                  desc=\"The name of the index to create.\"                                                                                                                                                                                                                                                                                             other:internalname=\"name\"                            required=\"true\"   />" +
                    "     <input   name=\"BlockSignSize\"                         desc=\"Controls how many events make up a block for block signatures. If this is set to 0, block signing is disabled for this index. A recommended value is 100.\"                                                                                                                                                                    other:internalname=\"blockSignSize\"                                     />" +
                    "     <input   name=\"BucketRebuildMemoryHint\"               desc=\"Suggestion for the bucket rebuild process for the size of the time-series (tsidx) file to make. Default value, auto, varies by the amount of physical RAM on the host.\"                                                                                                                                                       other:internalname=\"bucketRebuildMemoryHint\"                           />" +
                    "     <input   name=\"ColdPath\"                              desc=\"An absolute path that contains the colddbs for the index. The path must be readable and writable.\"                                                                                                                                                                                                                            other:internalname=\"coldPath\"                                          />" +
                    "     <input   name=\"ColdToFrozenDir\"                       desc=\"Destination path for the frozen archive. Use as an alternative to a ColdToFrozenScript.\"                                                                                                                                                                                                                                      other:internalname=\"coldToFrozenDir\"                                   />" +
                    "     <input   name=\"ColdToFrozenScript\"                    desc=\"Path to the archiving script.\"                                                                                                                                                                                                                                                                                                other:internalname=\"coldToFrozenScript\"                                />" +
                    "     <input   name=\"DataType\"                              desc=\"Specifies the type of index.\"                                                                                                                                                                                                                                                                                                 other:internalname=\"dataType\"                                          />" +
                    "     <input   name=\"EnableOnlineBucketRepair\"              desc=\"Enables asynchronous 'online fsck' bucket repair, which runs concurrently with splunk software. When enabled, you do not have to wait until buckets are repaired to start the splunk platform.\"                                                                                                                               other:internalname=\"enableOnlineBucketRepair\"                          />" +
                    "     <input   name=\"FrozenTimePeriodInSecs\"                desc=\"Number of seconds after which indexed data rolls to frozen. Defaults to 188697600 (6 years).\"                                                                                                                                                                                                                                 other:internalname=\"frozenTimePeriodInSecs\"                            />" +
                    "     <input   name=\"HomePath\"                              desc=\"An absolute path that contains the hot and warm buckets for the index.\"                                                                                                                                                                                                                                                       other:internalname=\"homePath\"                                          />" +
                    "     <input   name=\"MaxBloomBackfillBucketAge\"             desc=\"Valid values are: integer[m|s|h|d] if a warm or cold bucket is older than the specified age, do not create or rebuild its bloomfilter. Specify 0 to never rebuild bloomfilters.\"                                                                                                                                              other:internalname=\"maxBloomBackfillBucketAge\"                         />" +
                    "     <input   name=\"MaxConcurrentOptimizes\"                desc=\"The number of concurrent optimize processes that can run against a hot bucket.\"                                                                                                                                                                                                                                               other:internalname=\"maxConcurrentOptimizes\"                            />" +
                    "     <input   name=\"MaxDataSize\"                           desc=\"The maximum size in MB for a hot DB to reach before a roll to warm is triggered. Specifying 'auto' or 'auto_high_volume' causes Splunk software to autotune this parameter (recommended).\"                                                                                                                                    other:internalname=\"maxDataSize\"                                       />" +
                    "     <input   name=\"MaxHotBuckets\"                         desc=\"Maximum hot buckets that can exist per index.\"                                                                                                                                                                                                                                                                                other:internalname=\"maxHotBuckets\"                                     />" +
                    "     <input   name=\"MaxHotIdleSecs\"                        desc=\"Maximum life, in seconds, of a hot bucket.\"                                                                                                                                                                                                                                                                                   other:internalname=\"maxHotIdleSecs\"                                    />" +
                    "     <input   name=\"MaxHotSpanSecs\"                        desc=\"Upper bound of target maximum timespan of hot/warm buckets in seconds.\"                                                                                                                                                                                                                                                       other:internalname=\"maxHotSpanSecs\"                                    />" +
                    "     <input   name=\"MaxMemMB\"                              desc=\"The amount of memory, expressed in MB, to allocate for buffering a single tsidx file into memory before flushing to disk.\"                                                                                                                                                                                                    other:internalname=\"maxMemMB\"                                          />" +
                    "     <input   name=\"MaxMetaEntries\"                        desc=\"Sets the maximum number of unique lines in . data files in a bucket, which may help to reduce memory consumption.\"                                                                                                                                                                                                            other:internalname=\"maxMetaEntries\"                                    />" +
                    "     <input   name=\"MaxTimeUnreplicatedNoAcks\"             desc=\"Upper limit, in seconds, on how long an event can sit in raw slice. Applies only if replication is enabled for this index.\"                                                                                                                                                                                                   other:internalname=\"maxTimeUnreplicatedNoAcks\"                         />" +
                    "     <input   name=\"MaxTimeUnreplicatedWithAcks\"           desc=\"Upper limit, in seconds, on how long events can sit unacknowledged in a raw slice. Applies only if you have enabled acks on forwarders and have replication enabled (with clustering).\"                                                                                                                                       other:internalname=\"maxTimeUnreplicatedWithAcks\"                       />" +
                    "     <input   name=\"MaxTotalDataSizeMB\"                    desc=\"The maximum size of an index (in MB). If an index grows larger than the maximum size, the oldest data is frozen.\"                                                                                                                                                                                                             other:internalname=\"maxTotalDataSizeMB\"                                />" +
                    "     <input   name=\"MaxWarmDBCount\"                        desc=\"The maximum number of warm buckets. If this number is exceeded, the warm bucket/s with the lowest value for their latest times is moved to cold.\"                                                                                                                                                                             other:internalname=\"maxWarmDBCount\"                                    />" +
                    "     <input   name=\"MinRawFileSyncSecs\"                    desc=\"Specify an integer (or 'disable') for this parameter. This parameter sets how frequently splunkd forces a filesystem sync while compressing journal slices.\"                                                                                                                                                                  other:internalname=\"minRawFileSyncSecs\"                                />" +
                    "     <input   name=\"MinStreamGroupQueueSize\"               desc=\"Minimum size of the queue that stores events in memory before committing them to a tsidx file.\"                                                                                                                                                                                                                               other:internalname=\"minStreamGroupQueueSize\"                           />" +
                    "     <input   name=\"PartialServiceMetaPeriod\"              desc=\"Related to serviceMetaPeriod. If set, it enables metadata sync every SPECIFIED seconds, but only for records where the sync can be done efficiently in-place, without requiring a full re-write of the metadata file.\"                                                                                                        other:internalname=\"partialServiceMetaPeriod\"                          />" +
                    "     <input   name=\"ProcessTrackerServiceInterval\"         desc=\"Specifies, in seconds, how often the indexer checks the status of the child OS processes it launched to see if it can launch new processes for queued requests. If set to 0, the indexer checks child process status every second.\"                                                                                           other:internalname=\"processTrackerServiceInterval\"                     />" +
                    "     <input   name=\"QuarantineFutureSecs\"                  desc=\"Events with timestamp of QuarantineFutureSecs newer than 'now' are dropped into quarantine bucket.\"                                                                                                                                                                                                                           other:internalname=\"quarantineFutureSecs\"                              />" +
                    "     <input   name=\"QuarantinePastSecs\"                    desc=\"Events with timestamp of quarantinePastSecs older than 'now' are dropped into quarantine bucket.\"                                                                                                                                                                                                                             other:internalname=\"quarantinePastSecs\"                                />" +
                    "     <input   name=\"RawChunkSizeBytes\"                     desc=\"Target uncompressed size in bytes for individual raw slice in the rawdata journal of the index. 0 is not a valid value. If 0 is specified, rawChunkSizeBytes is set to the default value.\"                                                                                                                                    other:internalname=\"rawChunkSizeBytes\"                                 />" +
                    "     <input   name=\"RepFactor\"                             desc=\"Index replication control. This parameter applies to only clustering slaves. auto = Use the master index replication configuration value. 0 = Turn off replication for this index.\"                                                                                                                                           other:internalname=\"repFactor\"                                         />" +
                    "     <input   name=\"RotatePeriodInSecs\"                    desc=\"How frequently (in seconds) to check if a new hot bucket needs to be created. Also, how frequently to check if there are any warm/cold buckets that should be rolled/frozen.\"                                                                                                                                                 other:internalname=\"rotatePeriodInSecs\"                                />" +
                    "     <input   name=\"ServiceMetaPeriod\"                     desc=\"Defines how frequently metadata is synced to disk, in seconds.\"                                                                                                                                                                                                                                                               other:internalname=\"serviceMetaPeriod\"                                 />" +
                    "     <input   name=\"SyncMeta\"                              desc=\"When true, a sync operation is called before file descriptor is closed on metadata file updates. This functionality improves integrity of metadata files, especially in regards to operating system crashes/machine failures.\"                                                                                                other:internalname=\"syncMeta\"                                          />" +
                    "     <input   name=\"ThawedPath\"                            desc=\"An absolute path that contains the thawed (resurrected) databases for the index. Cannot be defined in terms of a volume definition.\"                                                                                                                                                                                          other:internalname=\"thawedPath\"                                        />" +
                    "     <input   name=\"ThrottleCheckPeriod\"                   desc=\"Defines how frequently Splunk software checks for index throttling condition, in seconds.\"                                                                                                                                                                                                                                    other:internalname=\"throttleCheckPeriod\"                               />" +
                    "     <input   name=\"TstatsHomePath\"                        desc=\"Location to store datamodel acceleration TSIDX data for this index. If specified, it must be defined in terms of a volume definition. Path must be writable.\"                                                                                                                                                                 other:internalname=\"tstatsHomePath\"                                    />" +
                    "     <input   name=\"WarmToColdScript\"                      desc=\"Path to a script to run when moving data from warm to cold.\"                                                                                                                                                                                                                                                                  other:internalname=\"warmToColdScript\"                                  />" +
                    "     <output  name=\"AssureUTF8\"                            desc=\"Boolean value indicating wheter all data retreived from the index is proper UTF8.\"                                                                                                                                                           other:relativeXPath=\"assureUTF8\"                            xs:type=\"boolean\"                                                                           />" +
                    "     <output  name=\"BlockSignSize\"                         desc=\"Controls how many events make up a block for block signatures. If this is set to 0, block signing is disabled for this index. A recommended value is 100.\"                                                                                   other:relativeXPath=\"blockSignSize\"                         xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"BlockSignatureDatabase\"                desc=\"The index that stores block signatures of events. This is a global setting, not a per index setting.\"                                                                                                                                        other:relativeXPath=\"blockSignatureDatabase\"                xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"BucketRebuildMemoryHint\"               desc=\"Suggestion for the bucket rebuild process for the size of the time-series (tsidx) file to make.\"                                                                                                                                             other:relativeXPath=\"bucketRebuildMemoryHint\"               xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"ColdPath\"                              desc=\"Filepath to the cold databases for the index.\"                                                                                                                                                                                               other:relativeXPath=\"coldPath\"                              xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"ColdPathExpanded\"                      desc=\"Absoute filepath to the cold databases.\"                                                                                                                                                                                                     other:relativeXPath=\"coldPath_expanded\"                     xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"ColdToFrozenDir\"                       desc=\"Destination path for the frozen archive. Use as an alternative to a ColdToFrozenScript.\"                                                                                                                                                     other:relativeXPath=\"coldToFrozenDir\"                       xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"ColdToFrozenScript\"                    desc=\"Path to the archiving script.\"                                                                                                                                                                                                               other:relativeXPath=\"coldToFrozenScript\"                    xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"CurrentDBSizeMB\"                       desc=\"Total size, in MB, of data stored in the index. The total incudes data in the home, cold and thawed paths.\"                                                                                                                                  other:relativeXPath=\"currentDBSizeMB\"                       xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"DataType\"                              desc=\"The type of index.\"                                                                                                                                                                                                                          other:relativeXPath=\"dataType\"                              xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"DefaultDatabase\"                       desc=\"If no index destination information is available in the input data, the index shown here is the destination of such data.\"                                                                                                                   other:relativeXPath=\"defaultDatabase\"                       xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"EnableOnlineBucketRepair\"              desc=\"Enables asynchronous 'online fsck' bucket repair, which runs concurrently with splunk software. When enabled, you do not have to wait until buckets are repaired to start the splunk platform.\"                                              other:relativeXPath=\"enableOnlineBucketRepair\"              xs:type=\"boolean\"                                                                           />" +
                    "     <output  name=\"FrozenTimePeriodInSecs\"                desc=\"Number of seconds after which indexed data rolls to frozen.\"                                                                                                                                                                                 other:relativeXPath=\"frozenTimePeriodInSecs\"                xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"HomePath\"                              desc=\"An absolute path that contains the hot and warm buckets for the index.\"                                                                                                                                                                      other:relativeXPath=\"homePath\"                              xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"HomePathExpanded\"                      desc=\"An absolute filepath to the hot and warm buckets for the index.\"                                                                                                                                                                             other:relativeXPath=\"homePath_expanded\"                     xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"IndexThreads\"                          desc=\"Number of threads used for indexing. This is a global setting, not a per index setting.\"                                                                                                                                                     other:relativeXPath=\"indexThreads\"                          xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"IsInternal\"                            desc=\"Indicates if this is an internal index.\"                                                                                                                                                                                                     other:relativeXPath=\"isInternal\"                            xs:type=\"boolean\"                                                                           />" +
                    "     <output  name=\"IsReady\"                               desc=\"Indicates if an index is properly initialized.\"                                                                                                                                                                                              other:relativeXPath=\"isReady\"                               xs:type=\"boolean\"                                                                           />" +
                    "     <output  name=\"LastInitTime\"                          desc=\"Last time the index processor was successfully initialized. This is a global setting, not a per index setting.\"                                                                                                                              other:relativeXPath=\"lastInitTime\"                          xs:type=\"datetime\"                                                                          />" +
                    "     <output  name=\"MaxBloomBackfillBucketAge\"             desc=\"If a bucket (warm or cold) is older than this, Splunk software does not create (or re-create) its bloom filter.\"                                                                                                                             other:relativeXPath=\"maxBloomBackfillBucketAge\"             xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"MaxConcurrentOptimizes\"                desc=\"The number of concurrent optimize processes that can run against a hot bucket.\"                                                                                                                                                              other:relativeXPath=\"maxConcurrentOptimizes\"                xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"MaxDataSize\"                           desc=\"The maximum size in MB for a hot DB to reach before a roll to warm is triggered. Specifying 'auto' or 'auto_high_volume' causes Splunk software to autotune this parameter (recommended).\"                                                   other:relativeXPath=\"maxDataSize\"                           xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"MaxHotBuckets\"                         desc=\"Maximum hot buckets that can exist per index.\"                                                                                                                                                                                               other:relativeXPath=\"maxHotBuckets\"                         xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"MaxHotIdleSecs\"                        desc=\"Maximum life, in seconds, of a hot bucket.\"                                                                                                                                                                                                  other:relativeXPath=\"maxHotIdleSecs\"                        xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"MaxHotSpanSecs\"                        desc=\"Upper bound of target maximum timespan of hot/warm buckets in seconds.\"                                                                                                                                                                      other:relativeXPath=\"maxHotSpanSecs\"                        xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"MaxMemMB\"                              desc=\"The amount of memory, expressed in MB, to allocate for buffering a single tsidx file into memory before flushing to disk.\"                                                                                                                   other:relativeXPath=\"maxMemMB\"                              xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"MaxMetaEntries\"                        desc=\"Sets the maximum number of unique lines in . data files in a bucket, which may help to reduce memory consumption.\"                                                                                                                           other:relativeXPath=\"maxMetaEntries\"                        xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"MaxTime\"                               desc=\"ISO8601 timestamp ofThis setting is valid only when tsidxWritingLevel is at 4 or higher. This maximum term limit sets an upper bound on the number of terms kept inside an in-memory hash table that serves to improve tsidx compression.\"   other:relativeXPath=\"maxTime\"                               xs:type=\"datetime\"                                                                          />" +
                    "     <output  name=\"MaxTimeUnreplicatedNoAcks\"             desc=\"Upper limit, in seconds, on how long an event can sit in raw slice. Applies only if replication is enabled for this index.\"                                                                                                                  other:relativeXPath=\"maxTimeUnreplicatedNoAcks\"             xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"MaxTimeUnreplicatedWithAcks\"           desc=\"Upper limit, in seconds, on how long events can sit unacknowledged in a raw slice. Applies only if you have enabled acks on forwarders and have replication enabled (with clustering).\"                                                      other:relativeXPath=\"maxTimeUnreplicatedWithAcks\"           xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"MaxTotalDataSizeMB\"                    desc=\"The maximum size of an index (in MB). If an index grows larger than the maximum size, the oldest data is frozen.\"                                                                                                                            other:relativeXPath=\"maxTotalDataSizeMB\"                    xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"MaxWarmDBCount\"                        desc=\"The maximum number of warm buckets. If this number is exceeded, the warm bucket/s with the lowest value for their latest times is moved to cold.\"                                                                                            other:relativeXPath=\"maxWarmDBCount\"                        xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"MemPoolMB\"                             desc=\"Determines how much memory is given to the indexer memory pool. This is a global setting, not a per-index setting.\"                                                                                                                          other:relativeXPath=\"memPoolMB\"                             xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"MinRawFileSyncSecs\"                    desc=\"Specify an integer (or 'disable') for this parameter. This parameter sets how frequently splunkd forces a filesystem sync while compressing journal slices.\"                                                                                 other:relativeXPath=\"minRawFileSyncSecs\"                    xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"MinStreamGroupQueueSize\"               desc=\"Minimum size of the queue that stores events in memory before committing them to a tsidx file.\"                                                                                                                                              other:relativeXPath=\"minStreamGroupQueueSize\"               xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"MinTime\"                               desc=\"ISO8601 timestamp of the oldest event time in the index.\"                                                                                                                                                                                    other:relativeXPath=\"minTime\"                               xs:type=\"datetime\"                                                                          />" +
                    "     <output  name=\"PartialServiceMetaPeriod\"              desc=\"Related to serviceMetaPeriod. If set, it enables metadata sync every SPECIFIED seconds, but only for records where the sync can be done efficiently in-place, without requiring a full re-write of the metadata file.\"                       other:relativeXPath=\"partialServiceMetaPeriod\"              xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"ProcessTrackerServiceInterval\"         desc=\"Specifies, in seconds, how often the indexer checks the status of the child OS processes it launched to see if it can launch new processes for queued requests. If set to 0, the indexer checks child process status every second.\"          other:relativeXPath=\"processTrackerServiceInterval\"         xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"QuarantineFutureSecs\"                  desc=\"Events with timestamp of QuarantineFutureSecs newer than 'now' are dropped into quarantine bucket.\"                                                                                                                                          other:relativeXPath=\"quarantineFutureSecs\"                  xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"QuarantinePastSecs\"                    desc=\"Events with timestamp of quarantinePastSecs older than 'now' are dropped into quarantine bucket.\"                                                                                                                                            other:relativeXPath=\"quarantinePastSecs\"                    xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"RawChunkSizeBytes\"                     desc=\"Target uncompressed size in bytes for individual raw slice in the rawdata journal of the index. 0 is not a valid value. If 0 is specified, rawChunkSizeBytes is set to the default value.\"                                                   other:relativeXPath=\"rawChunkSizeBytes\"                     xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"RepFactor\"                             desc=\"Index replication control. This parameter applies to only clustering slaves. auto = Use the master index replication configuration value. 0 = Turn off replication for this index.\"                                                          other:relativeXPath=\"repFactor\"                             xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"RotatePeriodInSecs\"                    desc=\"How frequently (in seconds) to check if a new hot bucket needs to be created. Also, how frequently to check if there are any warm/cold buckets that should be rolled/frozen.\"                                                                other:relativeXPath=\"rotatePeriodInSecs\"                    xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"ServiceMetaPeriod\"                     desc=\"Defines how frequently metadata is synced to disk, in seconds.\"                                                                                                                                                                              other:relativeXPath=\"serviceMetaPeriod\"                     xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"SuppressBannerList\"                    desc=\"List of indexes for which we suppress 'index missing' warning banner messages. This is a global setting, not a per index setting.\"                                                                                                           other:relativeXPath=\"suppressBannerList\"                    xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"Sync\"                                  desc=\"Specifies the number of events that trigger the indexer to sync events. This is a global setting, not a per index setting.\"                                                                                                                  other:relativeXPath=\"sync\"                                  xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"SyncMeta\"                              desc=\"When true, a sync operation is called before file descriptor is closed on metadata file updates. This functionality improves integrity of metadata files, especially in regards to operating system crashes/machine failures.\"               other:relativeXPath=\"syncMeta\"                              xs:type=\"boolean\"                                                                           />" +
                    "     <output  name=\"ThawedPath\"                            desc=\"An absolute path that contains the thawed (resurrected) databases for the index. Cannot be defined in terms of a volume definition.\"                                                                                                         other:relativeXPath=\"thawedPath\"                            xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"ThawedPathExpanded\"                    desc=\"Absolute filepath to the thawed (resurrected) databases.\"                                                                                                                                                                                    other:relativeXPath=\"thawedPath_expanded\"                   xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"ThrottleCheckPeriod\"                   desc=\"Defines how frequently Splunk software checks for index throttling condition, in seconds.\"                                                                                                                                                   other:relativeXPath=\"throttleCheckPeriod\"                   xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"TotalEventCount\"                       desc=\"Total number of events in the index.\"                                                                                                                                                                                                        other:relativeXPath=\"totalEventCount\"                       xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"TsidxDedupPostingsListMaxTermsLimit\"   desc=\"This setting is valid only when tsidxWritingLevel is at 4 or higher. This maximum term limit sets an upper bound on the number of terms kept inside an in-memory hash table that serves to improve tsidx compression.\"                       other:relativeXPath=\"tsidxDedupPostingsListMaxTermsLimit\"   xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"TstatsHomePath\"                        desc=\"Location to store datamodel acceleration TSIDX data for this index. If specified, it must be defined in terms of a volume definition. Path must be writable.\"                                                                                other:relativeXPath=\"tstatsHomePath\"                        xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"WarmToColdScript\"                      desc=\"Path to a script to run when moving data from warm to cold.\"                                                                                                                                                                                 other:relativeXPath=\"warmToColdScript\"                      xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"Success\"                               desc=\"Boolean indicating whether the stored procedure was executed successfully.\"                                                                                                                                                                                                    xs:type=\"boolean\"                                                                           />" +
                    "     <output  name=\"ErrorCode\"                             desc=\"The error code in case the procedure is not executed successfully.\"                                                                                                                                                                                                            xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"ErrorMessage\"                          desc=\"The error message in case the procedure is not executed successfully.\"                                                                                                                                                                                                         xs:type=\"string\"                                                                            />" +
                    "   </rsb:info>" +
                    "   <rsb:set attr=\"XPath\" value=\"/feed/entry/content/s:dict/\" />" +
                    "   <rsb:set attr=\"RepeatElementXPath\" value=\"/feed/entry/content/s:dict/\" />" +
                    "   <rsb:set attr=\"operationName\" value=\"CreateIndex\" />" +
                    "   <rsb:push op=\"splunkadoExecuteStoredProcedure\" /> " +
                    "</rsb:script>";

            // Stored under CREATEINDEX.RSB. UpdateIndex, stored later, carries a separate copy of
            // most of these declarations.
            tables.put(key, value);

            // CREATESAVEDSEARCH stored procedure
            key = "CREATESAVEDSEARCH.RSB";
            // CreateSavedSearch requires Name and Search. Several inputs map to underscore names
            // through other:internalcolumnname, for example CronSchedule to cron_schedule, which
            // is a different attribute from the other:internalname the index procedures use.
            // UserContext carries other:ignore="true". The script sets action to CREATE and pushes
            // splunkadoSavedSearch, and UpdateSavedSearch pushes the same op with action UPDATE.
            value =
                    "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
                    "   <rsb:info title=\"CreateSavedSearch\" description=\"Create a saved search.\">" +
                    "    <input   name=\"Name\"               desc=\"A name for the search\"                                                                                                                                                                                                                                                                        required=\"true\"                                                           />" +
                    "     <input   name=\"Search\"             desc=\"The search query to save\"                                                                                                                                                                                                                                                                     required=\"true\"                                                           />" +
                    "     <input   name=\"Description\"        desc=\"Description of this saved search.\"                                                                                                                                                                                                                                                                                                                                      />" +
                    "     <input   name=\"CronSchedule\"       desc=\"The cron schedule to execute this search. For example: */5 * * * * causes the search to execute every 5 minutes.\"                                                                                                         other:internalcolumnname=\"cron_schedule\"                                                                                                      />" +
                    "     <input   name=\"Disabled\"           desc=\"Indicates if this saved search is disabled.\"                                                                                                                                                                                                                              xs:type=\"boolean\"                                                                             />" +
                    "     <input   name=\"IsScheduled\"        desc=\"Indicates if this search is to be run on a schedule.\"                                                                                                                                                                     other:internalcolumnname=\"is_scheduled\"         xs:type=\"boolean\"                                                                             />" +
                    "     <input   name=\"IsVisible\"          desc=\"Indicates if this saved search appears in the visible saved search list.\"                                                                                                                                                 other:internalcolumnname=\"is_visible\"           xs:type=\"boolean\"                                                                             />" +
                    "     <input   name=\"RealTimeSchedule\"   desc=\"If this value is set to 1, the scheduler bases its determination of the next scheduled search execution time on the current time. If this value is set to 0, it is determined based on the last search execution time.\"   other:internalcolumnname=\"realtime_schedule\"    xs:type=\"boolean\"                                                                             />" +
                    "    <input   name=\"RunOnStartup\"       desc=\"Indicates whether this search runs on startup. If it does not run on startup, it runs at the next scheduled time.\"                                                                                                        other:internalcolumnname=\"run_on_startup\"       xs:type=\"boolean\"                                                                             />" +
                    "     <input   name=\"SchedulePriority\"   desc=\"Indicates the scheduling priority of a specific search.\"                                                                                                                                                                  other:internalcolumnname=\"schedule_priority\"                                                                values=\"default,higher,highest\"   />" +
                    "     <input   name=\"UserContext\"        desc=\"If user context is provided, servicesNS node will be used (/servicesNS/[UserContext]/search), otherwise it defaults to the general endpoint /services.\"                                                                                                                                                         other:ignore=\"true\"                                     />" +
                    "    <output  name=\"Success\"            desc=\"Returns the success status of the created saved search.\"                                                                                                                                                                                                                  xs:type=\"boolean\"                                                                             />" +
                    "    <output  name=\"Message\"            desc=\"Warnings from the server.\"                                                                                                                                                                                                                                                                                                                                              />" +
                    "  </rsb:info>" +
                    "   <rsb:set attr=\"action\" value=\"CREATE\" />" +
                    "   <rsb:push op=\"splunkadoSavedSearch\" /> " +
                    "</rsb:script>";

            // Stored under CREATESAVEDSEARCH.RSB.
            tables.put(key, value);

            // CREATESCHEMA stored proc
            key = "CREATESCHEMA.RSB";
            // CreateSchema sets four _input values ahead of its call: getop to splunkadoSelect,
            // and mergeop, postop and deleteop all to splunkadoSysData. It then calls
            // splunkadoCreateSchemaOp and pushes from inside it. Its info element uses desc where
            // the other scripts use description, and FileStream is marked streamoutput="true".
            value =
                    "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" + 
                    "	<rsb:info title=\"CreateSchema\" desc=\"Creates a schema file for the specified table or view. \">" + 
                    "		<input name=\"TableName\"       desc=\"The name of the table or view.\" required=\"True\"/>" + 
                    "		<input name=\"FileName\"        desc=\"The full file path and name of the schema to generate. The Location connection property specifies the default output directory.\" />" + 
                    "        <input   name=\"FileStream\"   desc=\"An instance of an output stream where file data is written to. Only used if FileName is not set.\"           streamoutput=\"true\"                     />" + 
                    "        <output  name=\"Result\"       desc=\"Returns Success or Failure.\"                                                                                                                               />" + 
                    "        <output  name=\"FileData\"     desc=\"If the FileName input is empty.\"                                                                                                                           /> " + 
                    "</rsb:info>" + 
                    "	<rsb:set attr=\"_input.getop\" value=\"splunkadoSelect\"/>" + 
                    "	<rsb:set attr=\"_input.mergeop\" value=\"splunkadoSysData\"/>" + 
                    "	<rsb:set attr=\"_input.postop\" value=\"splunkadoSysData\"/>" + 
                    "	<rsb:set attr=\"_input.deleteop\" value=\"splunkadoSysData\"/>" + 
                    "	<rsb:call op=\"splunkadoCreateSchemaOp\">" + 
                    "		<rsb:push/>" + 
                    "	</rsb:call>" + 
                    "</rsb:script>";
            // Stored under CREATESCHEMA.RSB.
            tables.put(key, value);

            // DELETEINDEX stored proc
            key = "DELETEINDEX.RSB";
            // DeleteIndex takes only the required Name input and returns the three status outputs
            // Success, ErrorCode and ErrorMessage. It sets RepeatElementXPath to /feed/ and sets
            // no XPath. CreateIndex and UpdateIndex instead both set XPath and RepeatElementXPath
            // to /feed/entry/content/s:dict/.
            value =
                    "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
                    "   <rsb:info title=\"DeleteIndex\" description=\"Delete a data index.\">" +
                    "     <input   name=\"Name\"           xs:type=\"string\"    desc=\"The name of the index to delete.\"                                             required=\"true\"   />" +
                    "     <output  name=\"Success\"        xs:type=\"boolean\"   desc=\"Boolean indicating whether the stored procedure was executed successfully.\"                     />" +
                    "     <output  name=\"ErrorCode\"      xs:type=\"integer\"   desc=\"The error code in case the procedure is not executed successfully.\"                             />" +
                    "     <output  name=\"ErrorMessage\"   xs:type=\"string\"    desc=\"The error code in case the procedure is not executed successfully.\"                             />" +
                    "   </rsb:info>" +
                    "   <rsb:set attr=\"RepeatElementXPath\" value=\"/feed/\" />" +
                    "   <rsb:set attr=\"operationName\" value=\"DeleteIndex\" />" +
                    "   <rsb:push op=\"splunkadoExecuteStoredProcedure\" /> " +
                    "</rsb:script>";

            // Stored under DELETEINDEX.RSB.
            tables.put(key, value);

            // UPDATEINDEX stored proc
            key = "UPDATEINDEX.RSB";
            // UpdateIndex follows CreateIndex, with operationName UpdateIndex and the same XPath
            // settings, but the two lists differ. Its inputs leave out ColdPath, DataType,
            // HomePath and ThawedPath. Its outputs add EnableRealtimeSearch and drop DataType and
            // IsReady. A setting added to one index procedure does not reach the other unless it
            // is copied by hand.
            value =
                    "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
                    "   <rsb:info title=\"UpdateIndex\" description=\"Update a data index.\">" +
                    "     <input   name=\"Name\"                                  desc=\"The name of the index to update.\"                                                                                                                                                                                                                                                                                             other:internalname=\"name\"                            required=\"true\"   />" +
                    "     <input   name=\"BlockSignSize\"                         desc=\"Controls how many events make up a block for block signatures. If this is set to 0, block signing is disabled for this index. A recommended value is 100.\"                                                                                                                                                                    other:internalname=\"blockSignSize\"                                     />" +
                    "     <input   name=\"BucketRebuildMemoryHint\"               desc=\"Suggestion for the bucket rebuild process for the size of the time-series (tsidx) file to make. Default value, auto, varies by the amount of physical RAM on the host.\"                                                                                                                                                       other:internalname=\"bucketRebuildMemoryHint\"                           />" +
                    "     <input   name=\"ColdToFrozenDir\"                       desc=\"Destination path for the frozen archive. Use as an alternative to a ColdToFrozenScript.\"                                                                                                                                                                                                                                      other:internalname=\"coldToFrozenDir\"                                   />" +
                    "     <input   name=\"ColdToFrozenScript\"                    desc=\"Path to the archiving script.\"                                                                                                                                                                                                                                                                                                other:internalname=\"coldToFrozenScript\"                                />" +
                    "     <input   name=\"EnableOnlineBucketRepair\"              desc=\"Enables asynchronous 'online fsck' bucket repair, which runs concurrently with splunk software. When enabled, you do not have to wait until buckets are repaired to start the splunk platform.\"                                                                                                                               other:internalname=\"enableOnlineBucketRepair\"                          />" +
                    "     <input   name=\"FrozenTimePeriodInSecs\"                desc=\"Number of seconds after which indexed data rolls to frozen. Defaults to 188697600 (6 years).\"                                                                                                                                                                                                                                 other:internalname=\"frozenTimePeriodInSecs\"                            />" +
                    "     <input   name=\"MaxBloomBackfillBucketAge\"             desc=\"Valid values are: integer[m|s|h|d] if a warm or cold bucket is older than the specified age, do not create or rebuild its bloomfilter. Specify 0 to never rebuild bloomfilters.\"                                                                                                                                              other:internalname=\"maxBloomBackfillBucketAge\"                         />" +
                    "     <input   name=\"MaxConcurrentOptimizes\"                desc=\"The number of concurrent optimize processes that can run against a hot bucket.\"                                                                                                                                                                                                                                               other:internalname=\"maxConcurrentOptimizes\"                            />" +
                    "     <input   name=\"MaxDataSize\"                           desc=\"The maximum size in MB for a hot DB to reach before a roll to warm is triggered. Specifying 'auto' or 'auto_high_volume' causes Splunk software to autotune this parameter (recommended).\"                                                                                                                                    other:internalname=\"maxDataSize\"                                       />" +
                    "     <input   name=\"MaxHotBuckets\"                         desc=\"Maximum hot buckets that can exist per index.\"                                                                                                                                                                                                                                                                                other:internalname=\"maxHotBuckets\"                                     />" +
                    "     <input   name=\"MaxHotIdleSecs\"                        desc=\"Maximum life, in seconds, of a hot bucket.\"                                                                                                                                                                                                                                                                                   other:internalname=\"maxHotIdleSecs\"                                    />" +
                    "     <input   name=\"MaxHotSpanSecs\"                        desc=\"Upper bound of target maximum timespan of hot/warm buckets in seconds.\"                                                                                                                                                                                                                                                       other:internalname=\"maxHotSpanSecs\"                                    />" +
                    "     <input   name=\"MaxMemMB\"                              desc=\"The amount of memory, expressed in MB, to allocate for buffering a single tsidx file into memory before flushing to disk.\"                                                                                                                                                                                                    other:internalname=\"maxMemMB\"                                          />" +
                    "     <input   name=\"MaxMetaEntries\"                        desc=\"Sets the maximum number of unique lines in . data files in a bucket, which may help to reduce memory consumption.\"                                                                                                                                                                                                            other:internalname=\"maxMetaEntries\"                                    />" +
                    "     <input   name=\"MaxTimeUnreplicatedNoAcks\"             desc=\"Upper limit, in seconds, on how long an event can sit in raw slice. Applies only if replication is enabled for this index.\"                                                                                                                                                                                                   other:internalname=\"maxTimeUnreplicatedNoAcks\"                         />" +
                    "     <input   name=\"MaxTimeUnreplicatedWithAcks\"           desc=\"Upper limit, in seconds, on how long events can sit unacknowledged in a raw slice. Applies only if you have enabled acks on forwarders and have replication enabled (with clustering).\"                                                                                                                                       other:internalname=\"maxTimeUnreplicatedWithAcks\"                       />" +
                    "     <input   name=\"MaxTotalDataSizeMB\"                    desc=\"The maximum size of an index (in MB). If an index grows larger than the maximum size, the oldest data is frozen.\"                                                                                                                                                                                                             other:internalname=\"maxTotalDataSizeMB\"                                />" +
                    "     <input   name=\"MaxWarmDBCount\"                        desc=\"The maximum number of warm buckets. If this number is exceeded, the warm bucket/s with the lowest value for their latest times is moved to cold.\"                                                                                                                                                                             other:internalname=\"maxWarmDBCount\"                                    />" +
                    "     <input   name=\"MinRawFileSyncSecs\"                    desc=\"Specify an integer (or 'disable') for this parameter. This parameter sets how frequently splunkd forces a filesystem sync while compressing journal slices.\"                                                                                                                                                                  other:internalname=\"minRawFileSyncSecs\"                                />" +
                    "     <input   name=\"MinStreamGroupQueueSize\"               desc=\"Minimum size of the queue that stores events in memory before committing them to a tsidx file.\"                                                                                                                                                                                                                               other:internalname=\"minStreamGroupQueueSize\"                           />" +
                    "     <input   name=\"PartialServiceMetaPeriod\"              desc=\"Related to serviceMetaPeriod. If set, it enables metadata sync every n seconds, but only for records where the sync can be done efficiently in-place, without requiring a full re-write of the metadata file.\"                                                                                                                other:internalname=\"partialServiceMetaPeriod\"                          />" +
                    "     <input   name=\"ProcessTrackerServiceInterval\"         desc=\"Specifies, in seconds, how often the indexer checks the status of the child OS processes it launched to see if it can launch new processes for queued requests. If set to 0, the indexer checks child process status every second.\"                                                                                           other:internalname=\"processTrackerServiceInterval\"                     />" +
                    "     <input   name=\"QuarantineFutureSecs\"                  desc=\"Events with timestamp of QuarantineFutureSecs newer than 'now' are dropped into quarantine bucket.\"                                                                                                                                                                                                                           other:internalname=\"quarantineFutureSecs\"                              />" +
                    "     <input   name=\"QuarantinePastSecs\"                    desc=\"Events with timestamp of quarantinePastSecs older than 'now' are dropped into quarantine bucket.\"                                                                                                                                                                                                                             other:internalname=\"quarantinePastSecs\"                                />" +
                    "     <input   name=\"RawChunkSizeBytes\"                     desc=\"Target uncompressed size in bytes for individual raw slice in the rawdata journal of the index. 0 is not a valid value. If 0 is specified, rawChunkSizeBytes is set to the default value.\"                                                                                                                                    other:internalname=\"rawChunkSizeBytes\"                                 />" +
                    "     <input   name=\"RepFactor\"                             desc=\"Index replication control. This parameter applies to only clustering slaves. auto = Use the master index replication configuration value. 0 = Turn off replication for this index.\"                                                                                                                                           other:internalname=\"repFactor\"                                         />" +
                    "     <input   name=\"RotatePeriodInSecs\"                    desc=\"How frequently (in seconds) to check if a new hot bucket needs to be created. Also, how frequently to check if there are any warm/cold buckets that should be rolled/frozen.\"                                                                                                                                                 other:internalname=\"rotatePeriodInSecs\"                                />" +
                    "     <input   name=\"ServiceMetaPeriod\"                     desc=\"Defines how frequently metadata is synced to disk, in seconds.\"                                                                                                                                                                                                                                                               other:internalname=\"serviceMetaPeriod\"                                 />" +
                    "     <input   name=\"SyncMeta\"                              desc=\"When true, a sync operation is called before file descriptor is closed on metadata file updates. This functionality improves integrity of metadata files, especially in regards to operating system crashes/machine failures.\"                                                                                                other:internalname=\"syncMeta\"                                          />" +
                    "     <input   name=\"ThrottleCheckPeriod\"                   desc=\"Defines how frequently Splunk software checks for index throttling condition, in seconds.\"                                                                                                                                                                                                                                    other:internalname=\"throttleCheckPeriod\"                               />" +
                    "     <input   name=\"TstatsHomePath\"                        desc=\"Location to store datamodel acceleration TSIDX data for this index. If specified, it must be defined in terms of a volume definition. Path must be writable.\"                                                                                                                                                                 other:internalname=\"tstatsHomePath\"                                    />" +
                    "     <input   name=\"WarmToColdScript\"                      desc=\"Path to a script to run when moving data from warm to cold.\"                                                                                                                                                                                                                                                                  other:internalname=\"warmToColdScript\"                                  />" +
                    "     <output  name=\"AssureUTF8\"                            desc=\"Boolean value indicating wheter all data retreived from the index is proper UTF8.\"                                                                                                                                                           other:relativeXPath=\"assureUTF8\"                            xs:type=\"boolean\"                                                                           />" +
                    "     <output  name=\"BlockSignSize\"                         desc=\"Controls how many events make up a block for block signatures. If this is set to 0, block signing is disabled for this index. A recommended value is 100.\"                                                                                   other:relativeXPath=\"blockSignSize\"                         xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"BlockSignatureDatabase\"                desc=\"The index that stores block signatures of events. This is a global setting, not a per index setting.\"                                                                                                                                        other:relativeXPath=\"blockSignatureDatabase\"                xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"BucketRebuildMemoryHint\"               desc=\"Suggestion for the bucket rebuild process for the size of the time-series (tsidx) file to make.\"                                                                                                                                             other:relativeXPath=\"bucketRebuildMemoryHint\"               xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"ColdPath\"                              desc=\"Filepath to the cold databases for the index.\"                                                                                                                                                                                               other:relativeXPath=\"coldPath\"                              xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"ColdPathExpanded\"                      desc=\"Absoute filepath to the cold databases.\"                                                                                                                                                                                                     other:relativeXPath=\"coldPath_expanded\"                     xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"ColdToFrozenDir\"                       desc=\"Destination path for the frozen archive. Use as an alternative to a ColdToFrozenScript.\"                                                                                                                                                     other:relativeXPath=\"coldToFrozenDir\"                       xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"ColdToFrozenScript\"                    desc=\"Path to the archiving script.\"                                                                                                                                                                                                               other:relativeXPath=\"coldToFrozenScript\"                    xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"CurrentDBSizeMB\"                       desc=\"Total size, in MB, of data stored in the index. The total incudes data in the home, cold and thawed paths.\"                                                                                                                                  other:relativeXPath=\"currentDBSizeMB\"                       xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"DefaultDatabase\"                       desc=\"If no index destination information is available in the input data, the index shown here is the destination of such data.\"                                                                                                                   other:relativeXPath=\"defaultDatabase\"                       xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"EnableOnlineBucketRepair\"              desc=\"Enables asynchronous 'online fsck' bucket repair, which runs concurrently with splunk software. When enabled, you do not have to wait until buckets are repaired to start the splunk platform.\"                                              other:relativeXPath=\"enableOnlineBucketRepair\"              xs:type=\"boolean\"                                                                           />" +
                    "     <output  name=\"EnableRealtimeSearch\"                  desc=\"Indicates if this is a real-time search. This is a global setting, not a per index setting.\"                                                                                                                                                 other:relativeXPath=\"enableRealtimeSearch\"                  xs:type=\"boolean\"                                                                           />" +
                    "     <output  name=\"FrozenTimePeriodInSecs\"                desc=\"Number of seconds after which indexed data rolls to frozen.\"                                                                                                                                                                                 other:relativeXPath=\"frozenTimePeriodInSecs\"                xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"HomePath\"                              desc=\"An absolute path that contains the hot and warm buckets for the index.\"                                                                                                                                                                      other:relativeXPath=\"homePath\"                              xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"HomePathExpanded\"                      desc=\"An absolute filepath to the hot and warm buckets for the index.\"                                                                                                                                                                             other:relativeXPath=\"homePath_expanded\"                     xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"IndexThreads\"                          desc=\"Number of threads used for indexing. This is a global setting, not a per index setting.\"                                                                                                                                                     other:relativeXPath=\"indexThreads\"                          xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"IsInternal\"                            desc=\"Indicates if this is an internal index.\"                                                                                                                                                                                                     other:relativeXPath=\"isInternal\"                            xs:type=\"boolean\"                                                                           />" +
                    "     <output  name=\"LastInitTime\"                          desc=\"Last time the index processor was successfully initialized. This is a global setting, not a per index setting.\"                                                                                                                              other:relativeXPath=\"lastInitTime\"                          xs:type=\"datetime\"                                                                          />" +
                    "     <output  name=\"MaxBloomBackfillBucketAge\"             desc=\"If a bucket (warm or cold) is older than this, Splunk software does not create (or re-create) its bloom filter.\"                                                                                                                             other:relativeXPath=\"maxBloomBackfillBucketAge\"             xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"MaxConcurrentOptimizes\"                desc=\"The number of concurrent optimize processes that can run against a hot bucket.\"                                                                                                                                                              other:relativeXPath=\"maxConcurrentOptimizes\"                xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"MaxDataSize\"                           desc=\"The maximum size in MB for a hot DB to reach before a roll to warm is triggered. Specifying 'auto' or 'auto_high_volume' causes Splunk software to autotune this parameter (recommended).\"                                                   other:relativeXPath=\"maxDataSize\"                           xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"MaxHotBuckets\"                         desc=\"Maximum hot buckets that can exist per index.\"                                                                                                                                                                                               other:relativeXPath=\"maxHotBuckets\"                         xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"MaxHotIdleSecs\"                        desc=\"Maximum life, in seconds, of a hot bucket.\"                                                                                                                                                                                                  other:relativeXPath=\"maxHotIdleSecs\"                        xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"MaxHotSpanSecs\"                        desc=\"Upper bound of target maximum timespan of hot/warm buckets in seconds.\"                                                                                                                                                                      other:relativeXPath=\"maxHotSpanSecs\"                        xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"MaxMemMB\"                              desc=\"The amount of memory, expressed in MB, to allocate for buffering a single tsidx file into memory before flushing to disk.\"                                                                                                                   other:relativeXPath=\"maxMemMB\"                              xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"MaxMetaEntries\"                        desc=\"Sets the maximum number of unique lines in . data files in a bucket, which may help to reduce memory consumption.\"                                                                                                                           other:relativeXPath=\"maxMetaEntries\"                        xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"MaxTime\"                               desc=\"ISO8601 timestamp ofThis setting is valid only when tsidxWritingLevel is at 4 or higher. This maximum term limit sets an upper bound on the number of terms kept inside an in-memory hash table that serves to improve tsidx compression.\"   other:relativeXPath=\"maxTime\"                               xs:type=\"datetime\"                                                                          />" +
                    "     <output  name=\"MaxTimeUnreplicatedNoAcks\"             desc=\"Upper limit, in seconds, on how long an event can sit in raw slice. Applies only if replication is enabled for this index.\"                                                                                                                  other:relativeXPath=\"maxTimeUnreplicatedNoAcks\"             xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"MaxTimeUnreplicatedWithAcks\"           desc=\"Upper limit, in seconds, on how long events can sit unacknowledged in a raw slice. Applies only if you have enabled acks on forwarders and have replication enabled (with clustering).\"                                                      other:relativeXPath=\"maxTimeUnreplicatedWithAcks\"           xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"MaxTotalDataSizeMB\"                    desc=\"The maximum size of an index (in MB). If an index grows larger than the maximum size, the oldest data is frozen.\"                                                                                                                            other:relativeXPath=\"maxTotalDataSizeMB\"                    xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"MaxWarmDBCount\"                        desc=\"The maximum number of warm buckets. If this number is exceeded, the warm bucket/s with the lowest value for their latest times is moved to cold.\"                                                                                            other:relativeXPath=\"maxWarmDBCount\"                        xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"MemPoolMB\"                             desc=\"Determines how much memory is given to the indexer memory pool. This is a global setting, not a per-index setting.\"                                                                                                                          other:relativeXPath=\"memPoolMB\"                             xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"MinRawFileSyncSecs\"                    desc=\"Specify an integer (or 'disable') for this parameter. This parameter sets how frequently splunkd forces a filesystem sync while compressing journal slices.\"                                                                                 other:relativeXPath=\"minRawFileSyncSecs\"                    xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"MinStreamGroupQueueSize\"               desc=\"Minimum size of the queue that stores events in memory before committing them to a tsidx file.\"                                                                                                                                              other:relativeXPath=\"minStreamGroupQueueSize\"               xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"MinTime\"                               desc=\"ISO8601 timestamp of the oldest event time in the index.\"                                                                                                                                                                                    other:relativeXPath=\"minTime\"                               xs:type=\"datetime\"                                                                          />" +
                    "     <output  name=\"PartialServiceMetaPeriod\"              desc=\"Related to serviceMetaPeriod. If set, it enables metadata sync every SPECIFIED seconds, but only for records where the sync can be done efficiently in-place, without requiring a full re-write of the metadata file.\"                       other:relativeXPath=\"partialServiceMetaPeriod\"              xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"ProcessTrackerServiceInterval\"         desc=\"Specifies, in seconds, how often the indexer checks the status of the child OS processes it launched to see if it can launch new processes for queued requests. If set to 0, the indexer checks child process status every second.\"          other:relativeXPath=\"processTrackerServiceInterval\"         xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"QuarantineFutureSecs\"                  desc=\"Events with timestamp of QuarantineFutureSecs newer than 'now' are dropped into quarantine bucket.\"                                                                                                                                          other:relativeXPath=\"quarantineFutureSecs\"                  xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"QuarantinePastSecs\"                    desc=\"Events with timestamp of quarantinePastSecs older than 'now' are dropped into quarantine bucket.\"                                                                                                                                            other:relativeXPath=\"quarantinePastSecs\"                    xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"RawChunkSizeBytes\"                     desc=\"Target uncompressed size in bytes for individual raw slice in the rawdata journal of the index. 0 is not a valid value. If 0 is specified, rawChunkSizeBytes is set to the default value.\"                                                   other:relativeXPath=\"rawChunkSizeBytes\"                     xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"RepFactor\"                             desc=\"Index replication control. This parameter applies to only clustering slaves. auto = Use the master index replication configuration value. 0 = Turn off replication for this index.\"                                                          other:relativeXPath=\"repFactor\"                             xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"RotatePeriodInSecs\"                    desc=\"How frequently (in seconds) to check if a new hot bucket needs to be created. Also, how frequently to check if there are any warm/cold buckets that should be rolled/frozen.\"                                                                other:relativeXPath=\"rotatePeriodInSecs\"                    xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"ServiceMetaPeriod\"                     desc=\"Defines how frequently metadata is synced to disk, in seconds.\"                                                                                                                                                                              other:relativeXPath=\"serviceMetaPeriod\"                     xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"SuppressBannerList\"                    desc=\"List of indexes for which we suppress 'index missing' warning banner messages. This is a global setting, not a per index setting.\"                                                                                                           other:relativeXPath=\"suppressBannerList\"                    xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"Sync\"                                  desc=\"Specifies the number of events that trigger the indexer to sync events. This is a global setting, not a per index setting.\"                                                                                                                  other:relativeXPath=\"sync\"                                  xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"SyncMeta\"                              desc=\"When true, a sync operation is called before file descriptor is closed on metadata file updates. This functionality improves integrity of metadata files, especially in regards to operating system crashes/machine failures.\"               other:relativeXPath=\"syncMeta\"                              xs:type=\"boolean\"                                                                           />" +
                    "     <output  name=\"ThawedPath\"                            desc=\"An absolute path that contains the thawed (resurrected) databases for the index. Cannot be defined in terms of a volume definition.\"                                                                                                         other:relativeXPath=\"thawedPath\"                            xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"ThawedPathExpanded\"                    desc=\"Absolute filepath to the thawed (resurrected) databases.\"                                                                                                                                                                                    other:relativeXPath=\"thawedPath_expanded\"                   xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"ThrottleCheckPeriod\"                   desc=\"Defines how frequently Splunk software checks for index throttling condition, in seconds.\"                                                                                                                                                   other:relativeXPath=\"throttleCheckPeriod\"                   xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"TotalEventCount\"                       desc=\"Total number of events in the index.\"                                                                                                                                                                                                        other:relativeXPath=\"totalEventCount\"                       xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"TsidxDedupPostingsListMaxTermsLimit\"   desc=\"This setting is valid only when tsidxWritingLevel is at 4 or higher. This maximum term limit sets an upper bound on the number of terms kept inside an in-memory hash table that serves to improve tsidx compression.\"                       other:relativeXPath=\"tsidxDedupPostingsListMaxTermsLimit\"   xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"TstatsHomePath\"                        desc=\"Location to store datamodel acceleration TSIDX data for this index. If specified, it must be defined in terms of a volume definition. Path must be writable.\"                                                                                other:relativeXPath=\"tstatsHomePath\"                        xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"WarmToColdScript\"                      desc=\"Path to a script to run when moving data from warm to cold.\"                                                                                                                                                                                 other:relativeXPath=\"warmToColdScript\"                      xs:type=\"string\"                                                                            />" +
                    "     <output  name=\"Success\"                               desc=\"Boolean indicating whether the stored procedure was executed successfully.\"                                                                                                                                                                                                    xs:type=\"boolean\"                                                                           />" +
                    "     <output  name=\"ErrorCode\"                             desc=\"The error code in case the procedure is not executed successfully.\"                                                                                                                                                                                                            xs:type=\"integer\"                                                                           />" +
                    "     <output  name=\"ErrorMessage\"                          desc=\"The error message in case the procedure is not executed successfully.\"                                                                                                                                                                                                         xs:type=\"string\"                                                                            />" +
                    "   </rsb:info>" +
                    "   <rsb:set attr=\"XPath\" value=\"/feed/entry/content/s:dict/\" />" +
                    "   <rsb:set attr=\"RepeatElementXPath\" value=\"/feed/entry/content/s:dict/\" />" +
                    "   <rsb:set attr=\"operationName\" value=\"UpdateIndex\" />" +
                    "   <rsb:push op=\"splunkadoExecuteStoredProcedure\" /> " +
                    "</rsb:script>";

            // Stored under UPDATEINDEX.RSB.
            tables.put(key, value);

            // UPDATESAVEDSEARCH stored proc
            key = "UPDATESAVEDSEARCH.RSB";
            // UpdateSavedSearch differs from CreateSavedSearch in several ways: only Name is
            // required, Search is optional, Name itself carries other:ignore="true", and there is
            // no UserContext input. It sets action to UPDATE before the same push of
            // splunkadoSavedSearch.
            value =
                    "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
                    "   <rsb:info title=\"UpdateSavedSearch\" description=\"Update a saved search.\">" +
                    "     <input   name=\"Name\"               desc=\"A name for the search\"                                                                                                                                                                                                                                                                       other:ignore=\"true\"                                     required=\"true\"   />" +
                    "     <input   name=\"Search\"             desc=\"The search query to save\"                                                                                                                                                                                                                                                                                                                                              />" +
                    "     <input   name=\"Description\"        desc=\"Description of this saved search.\"                                                                                                                                                                                                                                                                                                                                     />" +
                    "     <input   name=\"CronSchedule\"       desc=\"The cron schedule to execute this search. For example: */5 * * * * causes the search to execute every 5 minutes.\"                                                                                                         other:internalcolumnname=\"cron_schedule\"                                                                                                     />" +
                    "     <input   name=\"Disabled\"           desc=\"Indicates if this saved search is disabled.\"                                                                                                                                                                                                                             xs:type=\"boolean\"                                                                             />" +
                    "     <input   name=\"IsScheduled\"        desc=\"Indicates if this search is to be run on a schedule.\"                                                                                                                                                                     other:internalcolumnname=\"is_scheduled\"        xs:type=\"boolean\"                                                                             />" +
                    "     <input   name=\"IsVisible\"          desc=\"Indicates if this saved search appears in the visible saved search list.\"                                                                                                                                                 other:internalcolumnname=\"is_visible\"          xs:type=\"boolean\"                                                                             />" +
                    "     <input   name=\"RealTimeSchedule\"   desc=\"If this value is set to 1, the scheduler bases its determination of the next scheduled search execution time on the current time. If this value is set to 0, it is determined based on the last search execution time.\"   other:internalcolumnname=\"realtime_schedule\"   xs:type=\"boolean\"                                                                             />" +
                    "     <input   name=\"RunOnStartup\"       desc=\"Indicates whether this search runs on startup. If it does not run on startup, it runs at the next scheduled time.\"                                                                                                        other:internalcolumnname=\"run_on_startup\"      xs:type=\"boolean\"                                                                             />" +
                    "     <input   name=\"SchedulePriority\"   desc=\"Indicates the scheduling priority of a specific search.\"                                                                                                                                                                  other:internalcolumnname=\"schedule_priority\"                                             values=\"default,higher,highest\"                     />" +
                    "     <output  name=\"Success\"            desc=\"Returns the success status of the created saved search.\"                                                                                                                                                                                                                 xs:type=\"boolean\"                                                                             />" +
                    "    <output  name=\"Message\"            desc=\"Warnings from the server.\"                                                                                                                                                                                                                                                                                                                                             />" +
                    "  </rsb:info>" +
                    "  <rsb:set attr=\"action\" value=\"UPDATE\" />" +
                    "   <rsb:push op=\"splunkadoSavedSearch\" /> " +
                    "</rsb:script>";

            // Stored under UPDATESAVEDSEARCH.RSB, the last of the procedures written as literal
            // chains.
            tables.put(key, value);

            // system procedures
            key = "SYS_ACTIVATELICENSE.RSB";
            // The system procedures reuse the shared builder, which is empty at this point: the
            // last script assembled with it ended with setLength(0), and the literal scripts in
            // between never touched it. The next three scripts each carry other:ishidden="true"
            // and an empty description.
            sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
            sb.append("  <rsb:info title=\"SYS_ACTIVATELICENSE\" description=\"\" other:ishidden=\"true\">");
            // ProductKey and FileLocation are both required. The space in required = is allowed by
            // XML and does not change the attribute.
            sb.append("    <input name=\"ProductKey\"   required =\"true\"     desc=\"The product key to be activated.\"/>");
            sb.append("    <input name=\"FileLocation\" required =\"true\"     desc=\"The location to store the license file.\"/>");
            sb.append("  </rsb:info>");
            // Both license procedures push the same op, coreInstallLicense. They differ only in
            // title and inputs: ProductKey here, versus Name and Email in the trial one, and both
            // require FileLocation.
            sb.append("  <rsb:push op=\"coreInstallLicense\"/>");
            sb.append("</rsb:script>");
            // Takes the text before the reset below. key already holds SYS_ACTIVATELICENSE.RSB,
            // because it was assigned before the appends.
            value = sb.toString();
            tables.put(key, value);
            // Empties the builder for SYS_CLEARMETADATACACHE.
            sb.setLength(0);

            // Assigning the key before the appends is safe because key is only read at the put,
            // after toString has produced the value.
            key = "SYS_CLEARMETADATACACHE.RSB";
            sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
            sb.append("  <rsb:info title=\"SYS_CLEARMETADATACACHE\" description=\"\" other:ishidden=\"true\">");
            // CacheType limits its value to six names through
            // values="All,Tables,Views,TableColumns,Procedures,ProcedureParameters". Neither of
            // its inputs is marked required.
            sb.append("    <input name=\"CacheType\" desc=\"The cache type.\" values=\"All,Tables,Views,TableColumns,Procedures,ProcedureParameters\" />");
            sb.append("    <input name=\"Name\" desc=\"The table or procedure name.\"/>");
            sb.append("  </rsb:info>");
            // Pushes coreClearMetadataCache. Like coreInstallLicense and coreListIndexes, it
            // carries the core prefix instead of splunkado.
            sb.append("  <rsb:push op=\"coreClearMetadataCache\"/>");
            sb.append("</rsb:script>");
            value = sb.toString();
            // Stored under SYS_CLEARMETADATACACHE.RSB.
            tables.put(key, value);
            // Empties the builder for SYS_INSTALLTRIALLICENSE.
            sb.setLength(0);

            key = "SYS_INSTALLTRIALLICENSE.RSB";
            sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
            sb.append("  <rsb:info title=\"SYS_INSTALLTRIALLICENSE\" description=\"\" other:ishidden=\"true\">");
            // Name, Email and FileLocation are all required for the trial procedure.
            sb.append("    <input name=\"Name\"         required =\"true\"     desc=\"The user name.\"/>");
            sb.append("    <input name=\"Email\"        required =\"true\"     desc=\"The user email address.\"/>");
            sb.append("    <input name=\"FileLocation\" required =\"true\"     desc=\"The location to store the license file.\"/>");
            sb.append("  </rsb:info>");
            // Same op as SYS_ACTIVATELICENSE, so the two scripts are told apart only by their
            // titles and their declared inputs.
            sb.append("  <rsb:push op=\"coreInstallLicense\"/>");
            sb.append("</rsb:script>");
            value = sb.toString();
            // Stored under SYS_INSTALLTRIALLICENSE.RSB.
            tables.put(key, value);
            // Empties the builder for the last script.
            sb.setLength(0);
            
            // The last entry is a table script with the .RSD extension, even though it comes after
            // the procedures. listDefinitions returns it among the other names regardless of where
            // it was added.
            key = "SYS_EXTENSIONCOLUMNS.RSD";
            sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
            // Marked other:isinternal="true" rather than the other:ishidden used by the three
            // procedures above.
            sb.append("  <rsb:info title=\"sys_extensionColumns\" description=\"A list of extension columns\" other:isinternal=\"true\">");
            // NextPageToken is a string attr with columnsize 255 and other:extension="api_call".
            // The script declares no ops and no method blocks, only this column.
            sb.append("    <attr name=\"NextPageToken\" xs:type=\"string\" columnsize=\"255\" description=\"The token of the next page data.\" other:extension=\"api_call\" />");
            sb.append("  </rsb:info>");
            sb.append("</rsb:script>");
            value = sb.toString();
            // Stored under SYS_EXTENSIONCOLUMNS.RSD, bringing the catalog to nineteen entries.
            tables.put(key, value);
            // The builder is local to the static block, so after this reset it is no longer
            // reachable.
            sb.setLength(0);
            
        }
    }

    /**
     * Starts as an empty table, and for an unknown catalog that empty table stays in place. For a
     * known catalog, forCatalog replaces it with the shared static table, and that reference, not
     * a copy, is what getDefinition and listDefinitions read.
     */
    private Hashtable<String, String> definitions = new Hashtable<String, String>();

    /**
     * Private, so instances come only from forCatalog. It sets nothing, which leaves definitions
     * at its empty default.
     */
    private SchemaRegistry() {
    }

    /**
     * Returns the script definition registered under the given name.
     * @param table the table or procedure name, case-insensitive
     * @return the definition, or null if there is none
     */
    public String getDefinition(String table) {
        // Starts as null, so a null name, an empty name and an unknown name all fall through to
        // the same null result.
        String definition = null;
        // The null check stops toUpperCase below from throwing NullPointerException. The empty
        // check skips a lookup that can never match, because no stored key is empty.
        if (table != null && table.length() > 0) {
            // Upper-casing makes the lookup ignore case: "sys_tables.rsd", "Sys_Tables.RSD" and
            // "SYS_TABLES.RSD" all become the stored key. No extension is added, so callers must
            // include .RSD or .RSB themselves.
            String key = table.toUpperCase();
            // containsKey guards the get. For a key that is absent, get would also return null, so
            // the result is null either way.
            if (this.definitions.containsKey(key)) {
                definition = this.definitions.get(key);
            }
        }
        // Null for a missing definition, otherwise the full script text exactly as it was stored.
        return definition;
    }

    /**
     * Determines whether a table exists
     * @param table the table to check
     * @return true if the table exists
     */
    public boolean hasDefinition(String table) {
        // Delegates to getDefinition and tests the result for null. A Hashtable cannot store null
        // values, so a non-null result means the key is present. For the default catalog,
        // hasDefinition("datasets.rsd") is true, while hasDefinition("Datasets") and
        // hasDefinition(null) are false. Procedure names such as "createindex.rsb" also return
        // true.
        return getDefinition(table) != null;
    }

    /**
     * Lists the names of all definitions in this registry.
     * @return the definition names
     */
    public String[] listDefinitions() {
        // Hashtable.keys() enumerates in an order set by hashing, not by insertion. The array
        // therefore does not follow the order in which the static initializer added the scripts,
        // and callers that need a fixed order must sort it.
        Enumeration keys = this.definitions.keys();
        // The array is sized from size() before enumerating. The count matches because nothing in
        // this class changes the tables after class initialization. For the default catalog the
        // length is 19; for an unknown catalog it is 0 and the loop below never runs.
        String[] result = new String[this.definitions.size()];
        // Write position in the result array; it ends equal to size() once every key has been
        // copied.
        int index = 0;
        while (keys.hasMoreElements()) {
            // The Enumeration is raw, so each key needs a cast. It cannot fail, because the table
            // is declared with String keys.
            result[index++] = (String)keys.nextElement();
        }
        // A new array is built on each call, so a caller may change it without affecting the
        // registry. The names are the stored upper-case forms with their extensions, for example
        // "SYS_CONNECT.RSD".
        return result;
    }

    /**
     * Returns the registry for the default catalog.
     * @return the registry for the Splunk catalog
     * @throws CatalogException
     */
    public static SchemaRegistry getDefault() throws CatalogException {
        // Equivalent to forCatalog with "SPLUNK" in any casing, because forCatalog upper-cases its
        // argument. Each call builds a new registry object, but every one of them shares the same
        // underlying table.
        return forCatalog("Splunk");
    }

    /**
     * Reports whether a catalog name, after upper-casing, is a key of the static map.
     * isRegistered("splunk") is true, and any other name is false, since only one catalog is
     * filled. A null argument throws NullPointerException from toUpperCase, whereas getDefinition
     * returns null for null.
     */
    public static boolean isRegistered(String catalog) {
        String key = catalog.toUpperCase();
        return catalogs.containsKey(key);
    }

    /**
     * Returns the registry for the requested catalog. An unknown catalog yields an empty registry.
     * @param catalog the catalog name, case-insensitive
     * @return the registry
     * @throws CatalogException
     */
    public static SchemaRegistry forCatalog(String catalog) throws CatalogException {
        // A null catalog makes toUpperCase throw NullPointerException before any lookup takes
        // place. Nothing in this body throws the declared CatalogException.
        String key = catalog.toUpperCase();
        // A new registry is built on each call. Its definitions start as the empty table, and that
        // is what the caller gets for an unknown catalog: forCatalog("Other").listDefinitions()
        // has length 0, and every getDefinition on it returns null.
        SchemaRegistry result = new SchemaRegistry();
        if (catalogs.containsKey(key)) {
            // Shares the static table rather than copying it: every registry for "SPLUNK" reads
            // the same Hashtable object, so a change made to that object by any code would be seen
            // by all of them.
            result.definitions = catalogs.get(key);
        }
        // Never null. An unknown catalog yields an empty registry, not an exception, so callers
        // that must tell the two cases apart should use isRegistered first.
        return result;
    }
}
