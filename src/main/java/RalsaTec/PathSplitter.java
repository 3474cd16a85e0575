package RalsaTec;

/**
 * Splits a remote path into its container, the first segment, and the rest.
 */
final class PathSplitter {
   private PathSplitter() {
   }

   /**
    * "/box/dir/a.txt" gives container "box" and rest "dir/a.txt". Without _firstIsContainer the
    * whole path, less its leading "/", is the rest.
    */
   public static void split(String _path, TextBuffer _container, TextBuffer _rest, boolean _firstIsContainer) {
      // A null path counts as empty, and only one leading slash is removed.
      String path = _path == null ? "" : _path.startsWith("/") ? _path.substring(1) : _path;
      int slash = _firstIsContainer ? path.indexOf('/') : -1;
      if(!_firstIsContainer) {
         _rest.append(path);
      } else if(slash < 0) {
         // With no slash the whole path is the container, and nothing is appended to the rest.
         _container.append(path);
      } else {
         _container.append(path.substring(0, slash));
         // Both buffers are appended to, never cleared.
         _rest.append(path.substring(slash + 1));
      }
   }
}
