/*
 * Tests AzureBlobFileOps against a live blob service, checking each result through the Azure SDK's
 * own client rather than through the class under test. setUp builds both clients from the same
 * connection string and then calls downloadFile on a bare container path, which the tests expect
 * to create that container. Paths take the form /container/blob. The tests cover folders, upload
 * conflicts, moves, deletes, paged listings and recursive removal, each in a fresh container.
 */
package RalsaTec;

import static org.junit.jupiter.api.Assertions.*;

import com.azure.storage.blob.BlobServiceClient;
import com.azure.storage.blob.BlobServiceClientBuilder;
import com.azure.storage.blob.models.BlobItem;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs against Azurite, reached through the AZURE_STORAGE_CONNECTION_STRING setting that
 * test.sh gives; each result is checked on the service with the SDK.
 */
class AzureBlobFileOpsTest {
   static final String CONNECTION = System.getenv("AZURE_STORAGE_CONNECTION_STRING");
   /**
    * Shared counter appended after the nanosecond time, so two setUp calls within the same clock
    * tick still get different container names.
    */
   static int next;
   BlobServiceClient service;
   AzureBlobFileOps ops;
   String box;

   @BeforeEach
   void setUp() {
      // Stops every test early with a readable message when the variable is unset, before a null
      // connection string reaches the builder.
      assertNotNull(CONNECTION, "AZURE_STORAGE_CONNECTION_STRING must point at a blob service (test.sh starts Azurite)");
      this.service = new BlobServiceClientBuilder().connectionString(CONNECTION).buildClient();
      this.ops = new AzureBlobFileOps(CONNECTION, null);
      // Each name is "box", then the nanoTime digits, then the counter, so every test works in a
      // container no other test touches.
      this.box = "box" + System.nanoTime() + (next++);
      this.ops.downloadFile("/" + this.box);
   }

   /**
    * Lists blob names straight from the service and sorts them, so comparisons do not depend on
    * listing order.
    */
   List<String> blobs(String container) {
      return this.service.getBlobContainerClient(container).listBlobs().stream().map(BlobItem::getName).sorted().collect(Collectors.toList());
   }

   String content(String container, String blob) {
      return this.service.getBlobContainerClient(container).getBlobClient(blob).downloadContent().toString();
   }

   @Test
   void createsContainerAndFolder() {
      assertTrue(this.service.getBlobContainerClient(this.box).exists());
      this.ops.downloadFile("/" + this.box + "/dir");
      // A folder is expected to exist as one blob whose name ends in a slash, here dir/.
      assertEquals(List.of("dir/"), this.blobs(this.box));
   }

   @Test
   void uploadRefusesExistingBlobsUnlessOverwriting() {
      this.ops.uploadData = "first".getBytes(StandardCharsets.UTF_8);
      this.ops.uploadFile("/" + this.box + "/dir/a.txt");
      assertEquals("first", this.content(this.box, "dir/a.txt"));
      this.ops.uploadData = "second".getBytes(StandardCharsets.UTF_8);
      // A second upload to the same name without overwrite must fail with code 608 and must leave
      // the checking flag false.
      RemoteOperationException exists = assertThrows(RemoteOperationException.class, () -> this.ops.uploadFile("/" + this.box + "/dir/a.txt"));
      assertEquals(608, exists.code);
      assertEquals("Item with the same name already exists.", exists.getMessage());
      assertFalse(this.ops.checking);
      this.ops.overwrite = true;
      this.ops.uploadFile("/" + this.box + "/dir/a.txt");
      assertEquals("second", this.content(this.box, "dir/a.txt"));
      // A bare container path has no blob name, so an upload there is expected to be refused with
      // code 604.
      RemoteOperationException root = assertThrows(RemoteOperationException.class, () -> this.ops.uploadFile("/" + this.box));
      assertEquals(604, root.code);
      assertEquals("Cannot upload files to the root of an AzureBlob account.", root.getMessage());
   }

   @Test
   void movesAndDeletesFilesAndDirectories() {
      // The move target is a second container, named after the first with an x appended, so the
      // move crosses containers.
      String other = this.box + "x";
      this.ops.downloadFile("/" + other);
      this.ops.uploadData = "moved".getBytes(StandardCharsets.UTF_8);
      this.ops.uploadFile("/" + this.box + "/a.txt");
      this.ops.moveFile("/" + this.box + "/a.txt", "/" + other + "/b.txt");
      assertEquals("moved", this.content(other, "b.txt"));
      this.ops.deleteFile("/" + other + "/b.txt");
      assertEquals(List.of(), this.blobs(other));
      this.ops.downloadFile("/" + this.box + "/dir");
      this.ops.deleteDirectory("/" + this.box + "/dir");
      assertEquals(List.of("a.txt"), this.blobs(this.box));
      // Root path, bare container and missing blob are each refused by deleteFile: the container
      // path with 604 and the absent blob with 404.
      RemoteOperationException empty = assertThrows(RemoteOperationException.class, () -> this.ops.deleteFile("/"));
      assertEquals("RemotePath must be specified.", empty.getMessage());
      assertEquals(604, assertThrows(RemoteOperationException.class, () -> this.ops.deleteFile("/" + this.box)).code);
      assertEquals(404, assertThrows(RemoteOperationException.class, () -> this.ops.deleteFile("/" + this.box + "/none.txt")).code);
   }

   /**
    * Sorted names from the class's own listing; these are the project's BlobItem objects, not the
    * SDK type imported above.
    */
   private List<String> listed() {
      return this.ops.getBlobs().stream().map(RalsaTec.BlobItem::getName).sorted().collect(Collectors.toList());
   }

   @Test
   void listsEveryPageOfTheFolderOrEveryContainer() {
      for(String name : new String[]{"dir/", "dir/a", "dir/b", "dir/c", "dir/sub/", "dir/sub/d", "other"}) {
         this.ops.setContainer(this.box);
         // setContainer is called before each putBlob, because putBlob itself is given only the
         // blob name and no container.
         this.ops.putBlob(name, 0, -1L);
      }
      // Six blobs start with dir/, so a page size of 2 forces several listing pages; the expected
      // lists show that every page was followed.
      this.ops.pageSize = 2;
      // With false, only the direct children of dir/ are expected, leaving out the folder blob
      // dir/ and anything under dir/sub/; with true, dir/sub/d is added.
      this.ops.deleteRecursive("/" + this.box + "/dir", false);
      assertEquals(List.of("dir/a", "dir/b", "dir/c", "dir/sub/"), this.listed());
      this.ops.deleteRecursive("/" + this.box + "/dir", true);
      assertEquals(List.of("dir/a", "dir/b", "dir/c", "dir/sub/", "dir/sub/d"), this.listed());
      this.ops.downloadFile("/" + this.box + "y");
      // On the root path, containers is filled instead of the blob list; its size must equal the
      // service's full container count, so every page of containers was gathered.
      this.ops.deleteRecursive("/", false);
      assertTrue(this.ops.containers.containsAll(List.of(this.box, this.box + "y")));
      assertEquals(this.service.listBlobContainers().stream().count(), this.ops.containers.size());
   }

   @Test
   void syncDirectoryRemovesTheFolderOrTheContainer() {
      for(String name : new String[]{"dir/", "dir/a", "dir/sub/b", "keep"}) {
         this.ops.setContainer(this.box);
         this.ops.putBlob(name, 0, -1L);
      }
      // With a page size of 1, the three blobs under dir/ come back one per page.
      this.ops.pageSize = 1;
      this.ops.syncDirectory("/" + this.box + "/dir");
      assertEquals(List.of("keep"), this.blobs(this.box));
      // On a bare container path the whole container is expected to be removed, not just its
      // blobs.
      this.ops.syncDirectory("/" + this.box);
      assertFalse(this.service.getBlobContainerClient(this.box).exists());
   }
}
