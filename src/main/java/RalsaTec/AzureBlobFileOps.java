/*
 * Maps path-based file operations onto a container and blob names handled by the RemoteFileSystem
 * base. Each public method splits its path with PathSplitter. When the first part is non-empty it
 * selects the container, and the rest is treated as the blob name. An empty name either switches
 * to container-level work or fails with code 604. Listings page by repeating listContainers or
 * listBlobs until the returned marker is empty, and finally blocks reset the listing filters so
 * later calls start unfiltered.
 */
package RalsaTec;

class AzureBlobFileOps extends RemoteFileSystem {
   /**
    * True only while exists or syncDirectory is probing or listing blobs.
    */
   public boolean checking = false;

   public AzureBlobFileOps(Object link, Object vctrl) {
      super(link, vctrl);
   }

   /**
    * Existence is read from getItemInfo: a normal return means present, and a
    * RemoteOperationException means absent and is swallowed.
    */
   private boolean exists(String _fileName) {
      boolean _result = false;
      this.checking = true;

      try {
         this.getItemInfo(_fileName);
         _result = true;
      } catch (RemoteOperationException ex) {
      }

      this.checking = false;
      return _result;
   }

   /**
    * An empty container part fails with code 604 before any remote call; otherwise it selects the
    * container for the calls that follow.
    */
   private void requireRemotePath(TextBuffer _path) {
      if(_path.length() == 0) {
         throw new RemoteOperationException(604, "RemotePath must be specified.");
      } else {
         this.setContainer(_path.getValue());
      }
   }

   public void deleteFile(String _path) {
      TextBuffer path = new TextBuffer();
      TextBuffer filename = new TextBuffer();
      PathSplitter.split(_path, path, filename, true);
      this.requireRemotePath(path);
      if(filename.length() == 0) {
         throw new RemoteOperationException(604, "Invalid file name.");
      } else {
         this.deleteBlob(filename.getValue(), 0);
      }
   }

   public void deleteDirectory(String _path) {
      TextBuffer path = new TextBuffer();
      TextBuffer filename = new TextBuffer();
      PathSplitter.split(_path, path, filename, true);
      this.requireRemotePath(path);
      if(filename.length() == 0) {
         throw new RemoteOperationException(604, "Invalid file name.");
      } else {
         this.removeDirectory(filename.getValue());
      }
   }

   /**
    * Without a container part, pages through all containers; otherwise lists that container's
    * blobs, restricted to a folder-style prefix when a name is given.
    */
   public void deleteRecursive(String _path, boolean _notRoot) {
      TextBuffer path = new TextBuffer();
      TextBuffer filename = new TextBuffer();
      PathSplitter.split(_path, path, filename, true);
      if(path.length() == 0) {
         do {
            this.listContainers();
         } while(this.lengthOf(this.getContainerMarker()) > 0);
      } else {
         this.setContainer(path.getValue());
         if(!_notRoot) {
            this.setDelimiter("/");
         }

         if(filename.length() > 0) {
            // Example: the name "logs" becomes the prefix "logs/".
            if(!filename.endsWith("/")) {
               filename.append("/");
            }

            this.setPrefix(filename.getValue());
            this.setPrefixSearch(true);
         }

         try {
            do {
               this.listBlobs();
            } while(this.lengthOf(this.getBlobMarker()) > 0);
         } finally {
            // Runs even when listBlobs throws, so these filters do not leak into later calls on
            // this object.
            this.setDelimiter("");
            this.setPrefix("");
            this.setPrefixSearch(false);
         }
      }

   }

   /**
    * Creates rather than reads: an empty name creates the container, otherwise it puts a blob
    * whose name gets a trailing slash, e.g. "docs" as "docs/".
    */
   public void downloadFile(String _path) {
      TextBuffer path = new TextBuffer();
      TextBuffer filename = new TextBuffer();
      PathSplitter.split(_path, path, filename, true);
      this.requireRemotePath(path);
      if(filename.length() == 0) {
         this.createContainer();
      } else {
         if(!filename.endsWith("/")) {
            filename.append("/");
         }

         this.putBlob(filename.getValue(), 0, -1L);
      }

   }

   /**
    * An empty name deletes the whole container; otherwise every blob listed under the "name/"
    * prefix is deleted, with the folder blob itself deleted last.
    */
   public void syncDirectory(String _path) {
      TextBuffer path = new TextBuffer();
      TextBuffer filename = new TextBuffer();
      PathSplitter.split(_path, path, filename, true);
      this.requireRemotePath(path);
      if(filename.length() == 0) {
         this.deleteContainer();
      } else {
         if(!filename.endsWith("/")) {
            filename.append("/");
         }

         this.checking = true;

         try {
            this.setPrefix(filename.getValue());

            do {
               this.listBlobs();
            } while(this.lengthOf(this.getBlobMarker()) > 0);
         } finally {
            this.checking = false;
            this.setPrefix("");
         }

         // Example: with prefix "a/" and a listing of "a/" and "a/x", this loop deletes "a/x" and
         // leaves "a/" for the call below.
         for(int i = 0; i < this.getBlobs().size(); ++i) {
            String _filename = this.getBlobs().get(i).getName();
            if(!filename.equalsText(_filename)) {
               this.deleteBlob(_filename, 0);
            }
         }

         this.deleteBlob(filename.getValue(), 0);
      }

   }

   public void uploadFile(String _path) {
      TextBuffer path = new TextBuffer();
      TextBuffer filename = new TextBuffer();
      PathSplitter.split(_path, path, filename, true);
      this.requireRemotePath(path);
      // Rejects an upload to the root with code 604, then, when overwrite is false, rejects an
      // existing name with code 608 before writing.
      if(filename.length() == 0) {
         throw new RemoteOperationException(604, "Cannot upload files to the root of an AzureBlob account.");
      } else if(!overwrite && this.exists(filename.getValue())) {
         throw new RemoteOperationException(608, "Item with the same name already exists.");
      } else {
         this.putBlob(filename.getValue(), 0, -1L);
      }
   }

   public void moveFile(String _pathOld, String _pathNew) {
      TextBuffer pathOld = new TextBuffer();
      TextBuffer filenameOld = new TextBuffer();
      TextBuffer pathNew = new TextBuffer();
      TextBuffer filenameNew = new TextBuffer();
      PathSplitter.split(_pathOld, pathOld, filenameOld, true);
      PathSplitter.split(_pathNew, pathNew, filenameNew, true);
      // pathOld is checked last, so its container is the one left selected, while pathNew's
      // container is passed to copyBlob explicitly.
      this.requireRemotePath(pathNew);
      this.requireRemotePath(pathOld);
      if(filenameOld.length() == 0) {
         throw new RemoteOperationException(604, "Invalid file name.");
      } else if(filenameNew.length() == 0) {
         throw new RemoteOperationException(604, "Invalid file name.");
      } else {
         this.copyBlob(filenameOld.getValue(), filenameNew.getValue(), pathNew.getValue());
      }
   }
}
