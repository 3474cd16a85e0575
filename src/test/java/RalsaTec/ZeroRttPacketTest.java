/*
 * Round-trip tests for ZeroRttPacket: a packet is written with a PacketCrypto key and IV and then
 * read back. A wrong key, a changed byte, a different first byte or a cut-short buffer each makes
 * read throw IllegalStateException.
 */
package RalsaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class ZeroRttPacketTest {
   private static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
   private static final byte[] IV = "iv-of-12byte".getBytes(StandardCharsets.US_ASCII);

   /**
    * Builds one fixed packet with two frames; write must set length to the exact number of bytes
    * it put out.
    */
   private static byte[] written() {
      ZeroRttPacket packet = new ZeroRttPacket();
      packet.destinationId = new byte[]{1, 2, 3, 4};
      packet.sourceId = new byte[]{9, 8};
      packet.packetNumber = 7;
      packet.frames = List.of("hello frame".getBytes(StandardCharsets.US_ASCII), new byte[]{1});
      PacketBuffer out = new PacketBuffer();
      packet.write(out, new PacketCrypto(KEY, IV));
      assertEquals(out.toByteArray().length, packet.length);
      return out.toByteArray();
   }

   @Test
   void writtenPacketReadsBackWithTheSameKey() {
      byte[] bytes = written();
      // The mask reads the signed first byte as unsigned so it can be compared with 208.
      assertEquals(208, bytes[0] & 0xFF);
      // The frame text must not show up in the written bytes, because the payload is written
      // encrypted.
      assertEquals(-1, new String(bytes, StandardCharsets.US_ASCII).indexOf("hello"));
      ZeroRttPacket read = new ZeroRttPacket();
      read.read(new PacketBuffer(bytes), new PacketCrypto(KEY, IV));
      assertArrayEquals(new byte[]{1, 2, 3, 4}, read.destinationId);
      assertArrayEquals(new byte[]{9, 8}, read.sourceId);
      assertEquals(7, read.packetNumber);
      assertEquals(2, read.frames.size());
      assertEquals("hello frame", new String(read.frames.get(0), StandardCharsets.US_ASCII));
      assertEquals(bytes.length, read.length);
      // toString prints connection ids and frame bytes as lowercase hex; the frame text becomes
      // 68656c6c6f206672616d65.
      assertEquals("[0-RTT      ] Version(1), DCID(01020304), SCID(0908), PkNum(7), Frame(68656c6c6f206672616d65), Frame(01)", read.toString());
   }

   @Test
   void wrongKeyOrTamperedPayloadFailsTheRead() {
      byte[] bytes = written();
      byte[] otherKey = Arrays.copyOf(KEY, KEY.length);
      // Flipping the lowest bit of one key byte is enough to make the read fail.
      otherKey[0] ^= 1;
      assertThrows(IllegalStateException.class, () -> new ZeroRttPacket().read(new PacketBuffer(bytes), new PacketCrypto(otherKey, IV)));
      // Changes one byte counted 20 from the end; the key is correct here, so only the changed
      // byte can make the read fail.
      bytes[bytes.length - 20] ^= 1;
      assertThrows(IllegalStateException.class, () -> new ZeroRttPacket().read(new PacketBuffer(bytes), new PacketCrypto(KEY, IV)));
   }

   @Test
   void otherPacketTypeOrTruncatedPacketIsRefused() {
      byte[] bytes = written();
      byte[] other = bytes.clone();
      // Only the first byte is changed, and a different value there is refused.
      other[0] = (byte)0xC0;
      assertThrows(IllegalStateException.class, () -> new ZeroRttPacket().read(new PacketBuffer(other), new PacketCrypto(KEY, IV)));
      // Only the first 20 bytes are kept, so the buffer is too short for the packet.
      assertThrows(IllegalStateException.class, () -> new ZeroRttPacket().read(new PacketBuffer(Arrays.copyOf(bytes, 20)), new PacketCrypto(KEY, IV)));
   }
}
