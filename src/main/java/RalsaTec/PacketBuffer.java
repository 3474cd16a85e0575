/*
 * A byte array that grows as it is written and is read back with bounds checks, using one shared
 * cursor; numbers are stored big-endian in a fixed count of bytes.
 */
package RalsaTec;

import java.util.Arrays;

/**
 * A byte buffer that packets are written into and read from, with one position for both.
 */
class PacketBuffer {
   private byte[] data;
   /**
    * Reads start wherever writes left off, because both use this cursor.
    */
   private int position;
   /**
    * End of valid data: the furthest byte written, or the given array's length.
    */
   private int limit;

   public PacketBuffer() {
      this.data = new byte[256];
   }

   public PacketBuffer(byte[] _bytes) {
      this.data = _bytes.clone();
      this.limit = _bytes.length;
   }

   public int position() {
      return this.position;
   }

   /**
    * The bytes written so far, or the bytes given to read.
    */
   public byte[] toByteArray() {
      return Arrays.copyOf(this.data, this.limit);
   }

   byte[] bytes(int _from, int _to) {
      return Arrays.copyOfRange(this.data, _from, _to);
   }

   void writeBytes(byte[] _bytes) {
      if(this.position + _bytes.length > this.data.length) {
         // Grows to whichever is larger, double the size or just enough; 256 bytes at position 250
         // with 10 more grows to 512.
         this.data = Arrays.copyOf(this.data, Math.max(this.data.length * 2, this.position + _bytes.length));
      }

      System.arraycopy(_bytes, 0, this.data, this.position, _bytes.length);
      this.position += _bytes.length;
      // Limit only ever moves forward.
      this.limit = Math.max(this.limit, this.position);
   }

   void writeNumber(long _value, int _size) {
      byte[] bytes = new byte[_size];
      // Fills from the last byte backward, shifting 8 bits each step; 0x0102 with size 3 gives 00
      // 01 02, and higher bits are dropped.
      for(int i = _size - 1; i >= 0; --i, _value >>>= 8) {
         bytes[i] = (byte)_value;
      }

      this.writeBytes(bytes);
   }

   byte[] readBytes(int _count) {
      // A negative count, or one reaching past the limit, throws before the position moves.
      if(_count < 0 || this.position + _count > this.limit) {
         throw new IllegalStateException("Packet truncated: " + _count + " bytes wanted at " + this.position + " of " + this.limit);
      }

      this.position += _count;
      return this.bytes(this.position - _count, this.position);
   }

   long readNumber(int _size) {
      long value = 0;
      for(byte b : this.readBytes(_size)) {
         // Masking with 0xFF stops sign extension; more than 8 bytes would shift out the leading
         // ones.
         value = value << 8 | (b & 0xFF);
      }

      return value;
   }
}
