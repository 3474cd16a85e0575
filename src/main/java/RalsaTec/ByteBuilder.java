/*
 * Appends byte arrays into one backing array; clear keeps the capacity and only resets the count.
 */
package RalsaTec;

import java.util.Arrays;

/**
 * A growable byte buffer.
 */
class ByteBuilder {
   private byte[] data = new byte[32];
   private int size;

   /** The bytes held, as a copy. */
   public byte[] toByteArray() {
      return Arrays.copyOf(data, size);
   }

   public int size() {
      return size;
   }

   public void clear() {
      size = 0;
   }

   public void append(byte[] pBytes, int pCount) {
      // Grows to whichever is larger, double or the size needed: 30 bytes held plus 40 more gives
      // max(64, 70) = 70.
      if (size + pCount > data.length)
         data = Arrays.copyOf(data, Math.max(data.length * 2, size + pCount));
      System.arraycopy(pBytes, 0, data, size, pCount);
      size += pCount;
   }
}
