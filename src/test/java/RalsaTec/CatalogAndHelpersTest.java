/*
 * Tests several small helpers: the schema registry's catalog of definitions, a chunked UTF-8
 * decoder, the loading of HTTP test options from a file and an option string, and a connection
 * cache. The decoder tests feed bytes in slices through one shared helper, so characters split
 * across slice edges must be carried over by the decoder.
 */
package RalsaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CatalogAndHelpersTest {
   @TempDir
   Path dir;

   @Test
   void catalogListsAndFindsDefinitions() throws Exception {
      SchemaRegistry registry = SchemaRegistry.getDefault();
      String[] names = registry.listDefinitions();
      // The default registry lists 19 names, each in upper case with an RSD or RSB extension;
      // lookups ignore case, since the lower-case datamodels.rsd is found.
      assertEquals(19, names.length);
      assertTrue(Arrays.stream(names).allMatch(n -> n.equals(n.toUpperCase()) && (n.endsWith(".RSD") || n.endsWith(".RSB"))));
      assertTrue(registry.getDefinition("datamodels.rsd").contains("title=\"DataModels\""));
      assertTrue(registry.hasDefinition("SearchJobs.RSD"));
      // each search job input is sent under its own filter name
      Field mode = Arrays.stream(new FieldSource(registry.getDefinition("SearchJobs.RSD")).getFields()).filter(f -> f.getName().equals("SearchMode")).findFirst().get();
      assertEquals("search_mode", mode.getAttribute("other:filtername"));
      // An empty name gives null and a null name gives false rather than an exception; an
      // unregistered catalog gives a registry with no definitions.
      assertNull(registry.getDefinition(""));
      assertFalse(registry.hasDefinition(null));
      assertTrue(SchemaRegistry.isRegistered("splunk"));
      assertFalse(SchemaRegistry.isRegistered("Other"));
      assertEquals(0, SchemaRegistry.forCatalog("Other").listDefinitions().length);
   }

   /**
    * Feeds the slices that end at each cut and then the rest, e.g. cuts {2, 5} give the slices
    * [0,2), [2,5) and [5,end); the callback appends each decoded run to one builder.
    */
   private static String decode(byte[] bytes, int[] cuts, String replacement) throws Exception {
      StringBuilder out = new StringBuilder();
      ChunkDecoder decoder = new ChunkDecoder(8, "utf-8", replacement, (chars, offset, length) -> out.append(chars, offset, length));
      int start = 0;
      for(int cut : cuts) {
         decoder.decode(bytes, start, cut - start);
         start = cut;
      }
      decoder.decode(bytes, start, bytes.length - start);
      return out.toString();
   }

   @Test
   void decoderJoinsCharactersSplitAcrossChunks() throws Exception {
      String text = "añ€😀 and more than eight chars";
      // Byte offsets are a at 0, ñ at 1-2, € at 3-5 and the emoji at 6-9, so cut 2 splits ñ, cut 5
      // splits €, and cuts 7 and 9 both fall inside the emoji.
      byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
      // cuts inside the 2-byte ñ, the 3-byte € and the 4-byte emoji
      assertEquals(text, decode(bytes, new int[]{2, 5, 7, 9}, null));
   }

   @Test
   void decoderRejectsOrReplacesMalformedBytes() throws Exception {
      // 0xC3 opens a two-byte UTF-8 sequence that 'b' cannot finish; with no replacement the
      // decoder throws with source TextDecoder, and with one the bad byte becomes "?".
      byte[] bad = {'a', (byte)0xC3, 'b'};
      DriverException ex = assertThrows(DriverException.class, () -> decode(bad, new int[0], null));
      assertEquals("TextDecoder", ex.source);
      assertEquals("a?b", decode(bad, new int[0], "?"));
   }

   @Test
   void httpOptionsPickTheLineSeparatorOfTheFile() throws Exception {
      Path lf = Files.writeString(this.dir.resolve("lf.txt"), "GET /\nHost: x\n");
      Path crlf = Files.writeString(this.dir.resolve("crlf.txt"), "GET /\r\nHost: x\n");
      // A file holding a CRLF gives "\r\n" even though its other line ends in a bare LF.
      assertEquals("\n", HttpTestOptions.loadOptions(lf.toString(), null).lineSeparator);
      assertEquals("\r\n", HttpTestOptions.loadOptions(crlf.toString(), null).lineSeparator);
      // A missing file does not throw: the separator defaults to CRLF, the request and response
      // line checks are on and the status code check is off.
      HttpTestOptions missing = HttpTestOptions.loadOptions(this.dir.resolve("none.txt").toString(), "");
      assertEquals("\r\n", missing.lineSeparator);
      assertTrue(missing.checkRequestLines && missing.checkResponseLines && !missing.checkStatusCode);
   }

   @Test
   void httpOptionsParseFlagsAndValues() throws Exception {
      // Option names match regardless of case, as skipheaders shows; in toString the Unknown
      // option and CaseInsensitive are left out, while LineSeparator and HttpTestFile are added.
      HttpTestOptions options = HttpTestOptions.loadOptions("none.txt",
            "StatusCode,IgnoreOrder,CaseInsensitive,skipheaders=Date;Server,SkipURLParameters=a,SkipRequestElements=b,Unknown");
      assertTrue(options.checkStatusCode && options.ignoreOrder);
      assertFalse(options.checkRequestLines || options.caseSensitive);
      assertEquals("StatusCode,IgnoreOrder,LineSeparator=\r\n,HttpTestFile=none.txt,SkipHeaders=Date;Server,SkipURLParameters=a,SkipRequestElements=b", options.toString());
   }

   @Test
   void unreadableOptionsFileThrows() {
      // a directory exists but can't be read as a file
      assertThrows(DriverException.class, () -> HttpTestOptions.loadOptions(this.dir.toString(), null));
   }

   @Test
   void connectionCacheIgnoresMissingIds() {
      // removeEntry with a null, empty or unknown id must return quietly; the test passes as long
      // as nothing throws.
      ConnectionCache cache = new ConnectionCache();
      ConnectionOwner owner = new ConnectionOwner();
      cache.setOwner(owner);
      assertSame(owner, cache.getOwner());
      cache.removeEntry(null);
      cache.removeEntry("");
      cache.removeEntry("missing");
   }
}
