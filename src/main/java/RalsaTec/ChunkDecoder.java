/*
 * Decodes a stream of byte chunks into characters and hands each decoded run to a CharConsumer.
 * decode may be called repeatedly, and chunk boundaries need not align with characters, because
 * trailing bytes of an incomplete character are kept in holder and prepended to the next chunk.
 * Without a replacement string, bad input raises a DriverException. With one, the decoder
 * substitutes it, and for UTF-8 flushChars also swaps any U+FFFD for the replacement's first
 * character.
 */
package RalsaTec;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

public final class ChunkDecoder {
   private char replacementChar;
   private CharBuffer charBuffer;
   private CharConsumer consumer;
   private CharsetDecoder charsetDecoder;
   // bytes of an incomplete character left over from the previous chunk
   private byte[] holder;

   public ChunkDecoder(String charRepresentation, CharConsumer consumer) {
      this(4096, charRepresentation, null, consumer);
   }

   public ChunkDecoder(int bufferCapacity, CharConsumer consumer) {
      this(bufferCapacity, "utf-8", null, consumer);
   }

   /**
    * The replacement must pass CharsetDecoder.replaceWith, which rejects a string longer than the
    * charset's maxCharsPerByte with IllegalArgumentException.
    */
   public ChunkDecoder(int bufferCapacity, String charRepresentation, String replacement, CharConsumer consumer) {
      this.charBuffer = CharBuffer.allocate(bufferCapacity);
      this.charsetDecoder = Charset.forName(charRepresentation).newDecoder();
      if(TextUtil.isNullOrEmpty(replacement)) {
         this.charsetDecoder.onMalformedInput(CodingErrorAction.REPORT);
         this.charsetDecoder.onUnmappableCharacter(CodingErrorAction.REPORT);
      } else {
         this.charsetDecoder.onMalformedInput(CodingErrorAction.REPLACE);
         this.charsetDecoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
         this.charsetDecoder.replaceWith(replacement);
      }

      // replacementChar stays 0 for other charsets or when there is no replacement, which
      // hasReplacement reads as disabled.
      if(TextUtil.equalsIgnoreCase(charRepresentation, "utf-8") && !TextUtil.isNullOrEmpty(replacement)) {
         this.replacementChar = replacement.charAt(0);
      }

      this.charsetDecoder.reset();
      this.consumer = consumer;
   }

   public void decode(byte[] data, int offset, int length) throws Exception {
      try {
         CoderResult result = null;
         ByteBuffer byteBuffer = null;
         if(this.holder != null) {
            ByteBuffer encodedBuffer = ByteBuffer.allocate(this.holder.length + length);
            encodedBuffer.put(this.holder);
            encodedBuffer.put(data, offset, length);
            // rewind moves the read position back to 0 so the combined bytes, held bytes first,
            // are decoded from the start.
            encodedBuffer.rewind();
            byteBuffer = encodedBuffer;
         } else {
            byteBuffer = ByteBuffer.wrap(data, offset, length);
         }

         // endOfInput false lets the decoder stop at a partial character; OVERFLOW means the char
         // buffer filled, so it is flushed and decoding repeats until UNDERFLOW.
         do {
            this.charBuffer.clear();
            result = this.charsetDecoder.decode(byteBuffer, this.charBuffer, false);
            if(result.isError()) {
               result.throwException();
            }

            this.flushChars();
         } while(!result.isUnderflow());

         // compact then flip leaves exactly the undecoded bytes readable; e.g. a two-byte UTF-8
         // character split across chunks leaves its first byte here for the next call.
         byteBuffer.compact();
         byteBuffer.flip();
         if(byteBuffer.remaining() > 0) {
            this.holder = new byte[byteBuffer.remaining()];
            byteBuffer.get(this.holder);
         } else {
            this.holder = null;
         }

      } catch (CharacterCodingException ex) {
         throw new DriverException("TextDecoder", "Unable to translate bytes from specified code page using encoding " + this.charsetDecoder.charset().name(), ex);
      }
   }

   private boolean hasReplacement() {
      return this.replacementChar != 0;
   }

   private void flushChars() throws Exception {
      this.charBuffer.flip();
      // With no consumer, the decoded chars are discarded.
      if(this.consumer != null && this.charBuffer.remaining() > 0) {
         char[] source = this.charBuffer.array();
         int arrayOffset = this.charBuffer.arrayOffset();
         int decodedLength = this.charBuffer.remaining();

         // swap the standard replacement character for the configured one
         for(int i = 0; this.hasReplacement() && i < decodedLength; ++i) {
            if(source[i + arrayOffset] == '\uFFFD') {
               source[i + arrayOffset] = this.replacementChar;
            }
         }

         this.consumer.accept(source, arrayOffset, decodedLength);
      }

      this.charBuffer.clear();
   }
}
