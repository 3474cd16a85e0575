/*
 * Holds an owner and a Hashtable of entries keyed by id; removeEntry ignores null or empty ids and
 * an absent table.
 */
package RalsaTec;

import java.util.Hashtable;

class ConnectionCache {
   private ConnectionOwner owner;
   private Hashtable entries;

   public void setOwner(ConnectionOwner _owner) {
      this.owner = _owner;
   }

   public ConnectionOwner getOwner() {
      return this.owner;
   }

   public void removeEntry(String _id) {
      if(!TextUtil.isNullOrEmpty(_id) && this.entries != null) {
         this.entries.remove(_id);
      }

   }
}
