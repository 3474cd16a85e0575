package RalsaTec;

import com.azure.core.http.rest.PagedResponse;
import com.azure.core.util.BinaryData;
import com.azure.storage.blob.BlobClient;
import com.azure.storage.blob.BlobContainerClient;
import com.azure.storage.blob.BlobServiceClient;
import com.azure.storage.blob.BlobServiceClientBuilder;
import com.azure.storage.blob.models.BlobContainerItem;
import com.azure.storage.blob.models.BlobStorageException;
import com.azure.storage.blob.models.ListBlobContainersOptions;
import com.azure.storage.blob.models.ListBlobsOptions;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/**
 * Blob storage calls on one account, for one selected container at a time. Listings go one page
 * per call and keep their continuation marker.
 */
class RemoteFileSystem {
   /** Whether an existing blob may be replaced by an upload. */
   public boolean overwrite;
   /** The bytes an uploaded file is made of. */
   public byte[] uploadData = new byte[0];
   /** The most entries one listing page holds. */
   public int pageSize = 1000;
   /**
    * Names accumulate across pages, until a listing starts again with an empty marker.
    */
   final List<String> containers = new ArrayList<>();
   private final List<BlobItem> blobs = new ArrayList<>();
   private final BlobServiceClient service;
   private BlobContainerClient container;
   /**
    * Empty before listing means start from the first page. Empty after listing means there are no
    * more pages.
    */
   private String containerMarker = "";
   private String blobMarker = "";
   private String prefix = "";
   private String delimiter = "";
   private boolean prefixSearch;

   /**
    * _link is the storage account's connection string.
    */
   public RemoteFileSystem(Object _link, Object _vctrl) {
      // A _link that is not a String fails with ClassCastException.
      this.service = new BlobServiceClientBuilder().connectionString((String)_link).buildClient();
   }

   /**
    * Storage errors become RemoteOperationException carrying the HTTP status and "code: message".
    * Other exceptions pass through unchanged.
    */
   private static <T> T call(Supplier<T> _operation) {
      try {
         return _operation.get();
      } catch (BlobStorageException ex) {
         throw new RemoteOperationException(ex.getStatusCode(), ex.getErrorCode() + ": " + ex.getServiceMessage());
      }
   }

   private BlobClient blob(String _name) {
      // setContainer must have been called first.
      return this.container.getBlobClient(_name);
   }

   public void setContainer(String _name) {
      this.container = this.service.getBlobContainerClient(_name);
   }

   public Object getItemInfo(String _name) {
      return call(() -> this.blob(_name).getProperties());
   }

   public void createContainer() {
      call(() -> this.container.createWithResponse(null, null, null, null));
   }

   public void deleteContainer() {
      call(() -> this.container.deleteWithResponse(null, null, null));
   }

   public void listContainers() {
      // Only a first page clears the earlier names; a continuation appends to them.
      if(this.containerMarker.isEmpty()) {
         this.containers.clear();
      }

      PagedResponse<BlobContainerItem> page = call(() -> this.service.listBlobContainers(new ListBlobContainersOptions().setMaxResultsPerPage(this.pageSize), null)
            .iterableByPage(this.containerMarker.isEmpty() ? null : this.containerMarker).iterator().next());
      page.getValue().forEach(item -> this.containers.add(item.getName()));
      // A missing token is stored as "", so the next call starts over.
      this.containerMarker = page.getContinuationToken() == null ? "" : page.getContinuationToken();
   }

   public String getContainerMarker() {
      return this.containerMarker;
   }

   /**
    * Lists one page of the selected container's blobs under the prefix into getBlobs(), one level
    * when a delimiter is set; with prefix search the entry named as the prefix is left out.
    */
   public void listBlobs() {
      if(this.blobMarker.isEmpty()) {
         this.blobs.clear();
      }

      // An empty prefix is sent as null, which lists the whole container.
      ListBlobsOptions options = new ListBlobsOptions().setPrefix(this.prefix.isEmpty() ? null : this.prefix).setMaxResultsPerPage(this.pageSize);
      String marker = this.blobMarker.isEmpty() ? null : this.blobMarker;
      PagedResponse<com.azure.storage.blob.models.BlobItem> page = call(() -> (this.delimiter.isEmpty()
            ? this.container.listBlobs(options, null) : this.container.listBlobsByHierarchy(this.delimiter, options, null))
            .iterableByPage(marker).iterator().next());
      for(com.azure.storage.blob.models.BlobItem item : page.getValue()) {
         // Only an entry named exactly as the prefix is dropped. For example, prefix "dir/" drops
         // the folder entry "dir/".
         if(!this.prefixSearch || !item.getName().equals(this.prefix)) {
            this.blobs.add(new BlobItem(item.getName()));
         }
      }

      this.blobMarker = page.getContinuationToken() == null ? "" : page.getContinuationToken();
   }

   public String getBlobMarker() {
      return this.blobMarker;
   }

   public List<BlobItem> getBlobs() {
      return this.blobs;
   }

   public void setPrefix(String _prefix) {
      this.prefix = _prefix;
   }

   public void setDelimiter(String _delimiter) {
      this.delimiter = _delimiter;
   }

   public void setPrefixSearch(boolean _prefixSearch) {
      this.prefixSearch = _prefixSearch;
   }

   /**
    * Puts _length bytes of uploadData from _offset, all of them for -1; a name ending in "/" is a
    * folder entry and gets no bytes.
    */
   public void putBlob(String _name, int _offset, long _length) {
      // Offset 2 with length 3 takes bytes 2 to 4, and -1 takes from the offset to the end. A
      // range past the end is padded with zero bytes, and an offset past the end throws.
      byte[] data = _name.endsWith("/") ? new byte[0] : Arrays.copyOfRange(this.uploadData, _offset, _length < 0 ? this.uploadData.length : _offset + (int)_length);
      call(() -> {
         this.blob(_name).upload(BinaryData.fromBytes(data), true);
         return null;
      });
   }

   public void deleteBlob(String _name, int _flags) {
      call(() -> this.blob(_name).deleteWithResponse(null, null, null, null));
   }

   /**
    * Deletes the folder entry of the directory.
    */
   public void removeDirectory(String _name) {
      // "dir" and "dir/" delete the same entry "dir/"; blobs under it are left alone.
      this.deleteBlob(_name.endsWith("/") ? _name : _name + "/", 0);
   }

   /**
    * Copies a blob of the selected container to another name in _toContainer.
    */
   public void copyBlob(String _from, String _to, String _toContainer) {
      String source = this.blob(_from).getBlobUrl();
      // Polls every 100 ms and returns only once the copy has finished.
      call(() -> this.service.getBlobContainerClient(_toContainer).getBlobClient(_to).beginCopy(source, Duration.ofMillis(100)).waitForCompletion());
   }

   public int lengthOf(String _text) {
      // Null counts as length 0.
      return _text == null ? 0 : _text.length();
   }
}
