/*
 * Tests ExportResultsReader against a search service stub, run as a separate Java process on a
 * free local port and serving data from a JSON file. Each test builds a SearchConfig for an
 * endpoint, a field source from a catalog definition and a reader context whose repeat element
 * path selects the JSON entries; read then adds records to the context's output. The cases cover
 * JSON and CSV modes, paging offsets kept by a page provider, forced export, sub-table filtering,
 * field name mapping and failures.
 */
package RalsaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ExportResultsReaderTest {
   static Process stub;
   static String baseUrl;

   /**
    * Binding port 0 lets the OS pick a free port; the socket is closed and only the number is
    * returned for the stub to use.
    */
   static int freePort() throws Exception {
      try(ServerSocket socket = new ServerSocket(0)) {
         return socket.getLocalPort();
      }
   }

   @BeforeAll
   static void startStub() throws Exception {
      int port = freePort();
      // Runs the stub source file directly with the test classpath, passing it the port and the
      // data file; inheritIO sends its output to the test log.
      stub = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "stubs/SearchServiceStub.java",
            String.valueOf(port), "src/test/resources/searchdata.json").inheritIO().start();
      baseUrl = "http://localhost:" + port;
      // Tries to connect up to 100 times, 100 ms apart, about 10 seconds in all; the return inside
      // the try ends the wait as soon as the stub accepts.
      for(int i = 0; i < 100; i++) {
         try(Socket socket = new Socket("localhost", port)) {
            return;
         } catch(Exception notYet) {
            Thread.sleep(100);
         }
      }
      fail("the search service stub did not start");
   }

   @AfterAll
   static void stopStub() {
      stub.destroy();
   }

   static FieldSource dataModels() throws Exception {
      return new FieldSource(SchemaRegistry.getDefault().getDefinition("datamodels.rsd"));
   }

   /**
    * Every read gets a fresh context whose repeat element path picks out each entry under the JSON
    * root.
    */
   static ReaderContext context() {
      ReaderContext context = new ReaderContext();
      context.setValue("repeatelementxpath", "/json/entry");
      return context;
   }

   @Test
   void jsonEntriesReachTheContextWithTheCatalogNames() throws Exception {
      // In these tests true gives JSON mode and false gives CSV, as the export URL check shows; a
      // page size of 10 exceeds the five models, so one read returns them all.
      SearchConfig request = new SearchConfig("/services/datamodel/model");
      // A value set in the request's field list comes back as the Provisional column of each row.
      request.fieldList.put("Provisional", "false");
      ReaderContext context = context();
      new ExportResultsReader().read(baseUrl, "DataModels", request, dataModels(), context, 10, true);
      List<Record> rows = context.output.rows;
      assertEquals(5, rows.size());
      Record first = rows.get(0);
      assertEquals("Model1", first.get("Id"));
      assertEquals("Model1", first.get("Name"));
      assertEquals("false", first.get("Disabled"));
      assertEquals("true", rows.get(1).get("Disabled"));
      assertEquals("search", first.get("App"));
      assertEquals("true", first.get("AccelerationAllowed"));
      assertEquals("[\"*\"]", first.get("ReadPermitions"));
      assertEquals("false", first.get("Provisional"));
      // an Id that is URL-shaped but can't be parsed stays as it was
      assertEquals("http://bad host/model five", rows.get(4).get("Id"));
   }

   @Test
   void pagesFollowTheOffsetTheProviderKeeps() throws Exception {
      SearchConfig request = new SearchConfig("/services/datamodel/model");
      ReaderContext context = context();
      // The provider stored under pageprovider keeps the offset between reads: after two rows
      // rows@next is "2", and each new reader on the same context asks for the next offset, first
      // 2 and then 4.
      context.setAttribute("pageprovider", new CachingPageProvider(context));
      new ExportResultsReader().read(baseUrl, "DataModels", request, dataModels(), context, 2, true);
      assertEquals(2, context.output.rows.size());
      assertEquals("2", context.getValue("rows@next"));
      ExportResultsReader second = new ExportResultsReader();
      second.read(baseUrl, "DataModels", request, dataModels(), context, 2, true);
      assertTrue(second.url.contains("offset=2"), second.url);
      ExportResultsReader third = new ExportResultsReader();
      third.read(baseUrl, "DataModels", request, dataModels(), context, 2, true);
      assertTrue(third.url.contains("offset=4"), third.url);
      // Rows pile up in the same context output across the three readers, giving all five names in
      // order.
      assertEquals(List.of("Model1", "Model2", "Model3", "Model4", "Model5"), context.output.rows.stream().map(r -> r.get("Name")).collect(Collectors.toList()));
   }

   @Test
   void csvExportIsReadInBatchesOrLeftToTheExport() throws Exception {
      SearchConfig request = new SearchConfig("/services/datamodel/model");
      ReaderContext context = context();
      ExportResultsReader reader = new ExportResultsReader();
      // With false, the URL targets the endpoint's export path with output_mode=csv, and columns
      // keep the raw CSV header names such as name and acl_app.
      reader.read(baseUrl, "DataModels", request, dataModels(), context, 2, false);
      assertTrue(reader.url.startsWith(baseUrl + "/services/datamodel/model/export?"), reader.url);
      assertTrue(reader.url.contains("output_mode=csv"));
      List<Record> rows = context.output.rows;
      assertEquals(List.of("Model1", "Model2", "Model3", "Model4", "Model5"), rows.stream().map(r -> r.get("name")).collect(Collectors.toList()));
      assertEquals("search", rows.get(0).get("acl_app"));
      // A CSV field with an embedded newline is expected to stay one value.
      assertEquals("model 2\nsecond line", rows.get(1).get("content_description"));
      // the last row of each full batch of two carries the offset the next page starts at
      assertEquals(Arrays.asList(null, "2", null, "4", null), rows.stream().map(r -> r.get("rows@next")).collect(Collectors.toList()));

      ReaderContext exported = context();
      ExportResultsReader forced = new ExportResultsReader();
      // With FORCE_EXPORT set, the read hands off to a RedirectHandler in the context instead of
      // reading rows, so the output stays empty.
      forced.params.set(ParamKeys.FORCE_EXPORT, "true");
      forced.read(baseUrl, "DataModels", request, dataModels(), exported, 2, false);
      assertInstanceOf(RedirectHandler.class, exported.getHandler());
      assertTrue(exported.output.rows.isEmpty());
   }

   @Test
   void subTableKeepsOnlyRecordsWithObjectNames() throws Exception {
      SearchConfig datasets = new SearchConfig("/services/datasets");
      // With subTable set, the datasets endpoint yields two rows and the data models endpoint
      // none, and the reader records ISSUBTABLE as "true" in its params.
      datasets.subTable = true;
      ReaderContext context = context();
      ExportResultsReader reader = new ExportResultsReader();
      reader.read(baseUrl, "Datasets", datasets, dataModels(), context, 10, true);
      assertEquals(2, context.output.rows.size());
      assertEquals("true", reader.params.get("ISSUBTABLE"));
      SearchConfig models = new SearchConfig("/services/datamodel/model");
      models.subTable = true;
      ReaderContext none = context();
      new ExportResultsReader().read(baseUrl, "DataModels", models, dataModels(), none, 10, true);
      assertTrue(none.output.rows.isEmpty());
   }

   @Test
   void fieldMappingGoesToInternalNamesAndDynamicFieldsKeepTheirCase() throws Exception {
      SearchConfig request = new SearchConfig("/services/jobs");
      request.dynamicFields.put("content", new String[]{"FieldA", "FieldB"});
      // Catalog fields map to internal names, e.g. Disabled to content_disabled, or to themselves,
      // e.g. Author; dynamic field keys are lower case while the value keeps its case, and fieldb
      // must have no entry.
      Hashtable<String, String> mapping = ExportResultsReader.buildFieldMapping(dataModels(), request);
      assertEquals("content_disabled", mapping.get("Disabled"));
      assertEquals("Author", mapping.get("Author"));
      assertEquals("FieldA", mapping.get("fielda"));
      assertNull(mapping.get("fieldb"));
   }

   @Test
   void searchJobsReadTheirMetadataAndUnreachableServiceFails() throws Exception {
      ReaderContext context = context();
      // Reading search jobs also stores field metadata in the context value fieldMetadataEvents.
      new ExportResultsReader().read(baseUrl, "SearchJobs", new SearchConfig("/services/jobs"),
            new FieldSource(SchemaRegistry.getDefault().getDefinition("searchjobs.rsd")), context, 10, true);
      assertEquals("s1", context.output.rows.get(0).get("Sid"));
      assertEquals("{\"host\":{\"type\":\"string\"}}", context.getValue("fieldMetadataEvents"));
      // A port with nothing listening and an unknown path on the stub must both surface as
      // ReaderException.
      assertThrows(ReaderException.class, () -> new ExportResultsReader().read("http://localhost:" + freePort(), "DataModels",
            new SearchConfig("/services/datamodel/model"), dataModels(), context(), 10, true));
      assertThrows(ReaderException.class, () -> new ExportResultsReader().read(baseUrl, "DataModels",
            new SearchConfig("/missing"), dataModels(), context(), 10, true));
   }
}
