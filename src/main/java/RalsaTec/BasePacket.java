/*
 * Writes and reads a long-header packet in two steps that share the packet number and header
 * bytes. A subclass writes the header with writeHeader, then calls encryptPayload with the
 * header's start. A read calls readHeader, which checks the type and keeps the payload length,
 * then decryptPayload, which splits the plaintext back into frames.
 */
package RalsaTec;

import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

/**
 * A QUIC long-header packet: the first byte, then version, destination and source connection ids
 * with their lengths, payload length and packet number; the frames follow as protected payload.
 */
abstract class BasePacket {
   protected int headerByte;
   protected int length;
   protected long packetNumber;
   public long version = 1;
   public byte[] destinationId = new byte[0];
   public byte[] sourceId = new byte[0];
   /** The frames as the caller gives them, each one sent as a 2-byte length and its bytes. */
   public List<byte[]> frames = new ArrayList<>();
   /**
    * Set only by readHeader and used by decryptPayload, so a read must call them in that order.
    */
   private int payloadLength;

   public abstract int getType();

   public abstract void write(PacketBuffer out, PacketCrypto writer);

   public abstract void read(PacketBuffer in, PacketCrypto reader);

   /**
    * Frames of 3 and 5 bytes give 2+3+2+5 = 12 bytes.
    */
   private byte[] framesBytes() {
      PacketBuffer plain = new PacketBuffer();
      for(byte[] frame : this.frames) {
         plain.writeNumber(frame.length, 2);
         plain.writeBytes(frame);
      }

      return plain.toByteArray();
   }

   protected void writeHeader(PacketBuffer out) {
      // The order of fields here must match readHeader's reads, field for field.
      out.writeNumber(this.headerByte, 1);
      out.writeNumber(this.version, 4);
      out.writeNumber(this.destinationId.length, 1);
      out.writeBytes(this.destinationId);
      out.writeNumber(this.sourceId.length, 1);
      out.writeBytes(this.sourceId);
      // The payload is the frames plus the 16-byte AEAD tag.
      out.writeNumber(this.framesBytes().length + 16, 2);
      // The packet number is also the first input to each AEAD call below.
      out.writeNumber(this.packetNumber, 4);
   }

   protected void readHeader(PacketBuffer in) {
      int first = (int)in.readNumber(1);
      // The first byte is checked before any field is read, so a packet of another type fails with
      // this object's fields unchanged.
      if(first != this.headerByte) {
         throw new IllegalStateException("Not a packet of type " + this.getType() + ": first byte " + first);
      }

      this.version = in.readNumber(4);
      this.destinationId = in.readBytes((int)in.readNumber(1));
      this.sourceId = in.readBytes((int)in.readNumber(1));
      // This length counts the tag too, and decryptPayload reads exactly this many bytes.
      this.payloadLength = (int)in.readNumber(2);
      this.packetNumber = in.readNumber(4);
   }

   protected void encryptPayload(PacketBuffer out, int offset, PacketCrypto.Aead encryptor) {
      // The associated data is every byte from offset to the current position. The frames must not
      // change after writeHeader, or the length field no longer matches.
      out.writeBytes(encryptor.apply(this.packetNumber, out.bytes(offset, out.position()), this.framesBytes()));
   }

   protected void decryptPayload(PacketBuffer in, int offset, PacketCrypto.Aead decryptor) {
      // These header bytes are taken before the payload is read, so they match the associated data
      // the writer used.
      byte[] header = in.bytes(offset, in.position());
      PacketBuffer plain = new PacketBuffer(decryptor.apply(this.packetNumber, header, in.readBytes(this.payloadLength)));
      // Replaces any frames held before rather than adding to them.
      this.frames = new ArrayList<>();
      for(int end = plain.toByteArray().length; plain.position() < end; ) {
         this.frames.add(plain.readBytes((int)plain.readNumber(2)));
      }
   }

   protected void appendHeader(StringBuilder output) {
      output.append("Version(").append(Long.toHexString(this.version)).append("), DCID(").append(HexFormat.of().formatHex(this.destinationId)).append("), SCID(").append(HexFormat.of().formatHex(this.sourceId)).append(")");
   }

   protected void appendFrames(StringBuilder output) {
      for(byte[] frame : this.frames) {
         output.append(", Frame(").append(HexFormat.of().formatHex(frame)).append(")");
      }
   }
}
