/*
 * Models packet type 2 with header byte 208: write and read note the start offset, process the
 * header, encrypt or decrypt the payload from that offset, and store the bytes spanned as length.
 * toString prints a 0-RTT label, the header, the packet number and the frames.
 */
package RalsaTec;

class ZeroRttPacket extends BasePacket {
   public ZeroRttPacket() {
      this.headerByte = 208;
   }

   @Override
   public int getType() {
      return 2;
   }

   @Override
   public void write(PacketBuffer out, PacketCrypto writer) {
      int offset = out.position();
      this.writeHeader(out);
      this.encryptPayload(out, offset, writer.encryptor());
      this.length = out.position() - offset;
   }

   @Override
   public void read(PacketBuffer in, PacketCrypto reader) {
      int offset = in.position();
      this.readHeader(in);
      this.decryptPayload(in, offset, reader.decryptor());
      this.length = in.position() - offset;
   }

   @Override
   public String toString() {
      StringBuilder output = new StringBuilder();
      output.append("[0-RTT      ] ");
      this.appendHeader(output);
      output.append(", PkNum(" + this.packetNumber + ")");
      this.appendFrames(output);
      return output.toString();
   }
}
