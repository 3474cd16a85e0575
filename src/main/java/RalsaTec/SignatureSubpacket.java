package RalsaTec;

import java.util.Arrays;

/**
 * An OpenPGP signature subpacket (RFC 4880, 5.2.3.1): its length, a type octet whose top bit marks
 * it critical, and a body. The body is parsed by the subclass's parseBody() on first use.
 */
abstract class SignatureSubpacket {
   private int type;
   private boolean critical;
   private byte[] body = new byte[0];
   private int position;
   /**
    * True until read() stores a body, so a subpacket built in code is never parsed from the empty
    * body.
    */
   private boolean parsed = true;
   protected TextBuffer text;

   protected void init(int pType, boolean pCritical) {
      type = pType;
      critical = pCritical;
   }

   /** Reads a subpacket from its bytes; the body is parsed when a getter first needs it. */
   public void read(byte[] pData) throws CodedException {
      // Empty data gives -1, which takes the one-octet branch and then fails the truncation check.
      int first = pData.length > 0 ? pData[0] & 0xFF : -1;
      // A first octet below 192 means one length octet, 192 to 254 two, and 255 five (255 then
      // four octets).
      int lengthSize = first < 0 ? 1 : first < 192 ? 1 : first < 255 ? 2 : 5;
      if (pData.length < lengthSize + 1)
         throw new CodedException(1, "Subpacket truncated.");
      // Two-octet form: ((first - 192) << 8) + second + 192, e.g. 0xC5 0x00 gives (5 << 8) + 192 =
      // 1472. The top octet is read as long, so four-octet lengths of 2^31 and up stay positive.
      long length = first < 192 ? first : first < 255 ? ((first - 192) << 8) + (pData[1] & 0xFF) + 192
            : ((pData[1] & 0xFFL) << 24) | ((pData[2] & 0xFF) << 16) | ((pData[3] & 0xFF) << 8) | (pData[4] & 0xFF);
      // The length counts the type octet plus the body, so it is at least 1.
      if (length < 1 || lengthSize + length > pData.length)
         throw new CodedException(1, "Subpacket length " + length + " exceeds the data.");
      int typeOctet = pData[lengthSize] & 0xFF;
      // The critical bit is masked off before comparing types.
      if ((typeOctet & 0x7F) != type)
         throw new CodedException(2, "Subpacket type " + (typeOctet & 0x7F) + " is not " + type + ".");
      critical = (typeOctet & 0x80) != 0;
      // The body is length - 1 bytes after the type octet.
      body = Arrays.copyOfRange(pData, lengthSize + 1, lengthSize + (int)length);
      parsed = false;
   }

   /** The subpacket's bytes: length, type octet and body. */
   public byte[] write() throws CodedException {
      // A body from read() is parsed first, so writeBody sees its fields.
      parse();
      ByteBuilder out = new ByteBuilder();
      writeBody(out);
      // Plus one for the type octet.
      int length = out.size() + 1;
      ByteBuilder packet = new ByteBuilder();
      if (length < 192) {
         writeNumber(packet, length, 1);
      } else if (length < 8384) {
         writeNumber(packet, ((length - 192) >> 8) + 192, 1);
         writeNumber(packet, (length - 192) & 0xFF, 1);
      } else {
         writeNumber(packet, 255, 1);
         writeNumber(packet, length, 4);
      }
      // The critical flag goes in the top bit of the type octet.
      writeNumber(packet, type | (critical ? 0x80 : 0), 1);
      packet.append(out.toByteArray(), out.size());
      return packet.toByteArray();
   }

   protected abstract void writeBody(ByteBuilder pOut) throws CodedException;

   protected abstract void parseBody() throws CodedException;

   /**
    * Parses the held body once; a body that doesn't fit its fields throws UncheckedCodedException
    * around the CodedException.
    */
   protected void ensureParsed() {
      try {
         parse();
      } catch (CodedException e) {
         throw new UncheckedCodedException(e);
      }
   }

   private void parse() throws CodedException {
      if (!parsed) {
         // Each parse reads the body from its start.
         position = 0;
         parseBody();
         // Set only after parseBody returns, so a failed parse is tried again on the next use.
         parsed = true;
      }
   }

   /** Reads an n-byte big-endian number from the body. */
   protected int readNumber(int pCount) throws CodedException {
      int value = 0;
      for (byte b : take(pCount))
         value = (value << 8) | (b & 0xFF);
      return value;
   }

   /** Reads n bytes of the body into the buffer. */
   protected void readBytes(ByteBuilder pBuffer, int pCount) throws CodedException {
      pBuffer.append(take(pCount), pCount);
   }

   private byte[] take(int pCount) throws CodedException {
      // Throws before moving position, so a failed read leaves it unchanged.
      if (position + pCount > body.length)
         throw new CodedException(3, "Subpacket body too short: " + pCount + " bytes wanted at " + position + " of " + body.length + ".");
      position += pCount;
      return Arrays.copyOfRange(body, position - pCount, position);
   }

   /** Writes an n-byte big-endian number. */
   protected void writeNumber(ByteBuilder pBuffer, int pValue, int pCount) {
      byte[] bytes = new byte[pCount];
      // Only the low pCount bytes are kept, e.g. 258 with count 2 writes 0x01 0x02.
      for (int i = pCount - 1; i >= 0; i--, pValue >>>= 8)
         bytes[i] = (byte)pValue;
      pBuffer.append(bytes, pCount);
   }

   @Override
   public String toString() {
      // A new buffer each call, so repeated calls don't accumulate text.
      text = new TextBuffer();
      text.append("Subpacket: type ");
      text.append(type);
      text.append(critical ? " (critical)" : "");
      return text.getValue();
   }
}
