/*
 * Tests FingerprintInfo reading, writing and printing a fingerprint subpacket built by the
 * subpacket helper. A second read must replace the earlier fields, and write must give back the
 * exact bytes read. A body too short for a fingerprint reads without error, but write then throws
 * CodedException and getters wrap it in UncheckedCodedException; the last two malformed inputs
 * fail in read itself.
 */
package RalsaTec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class FingerprintInfoTest {
   /**
    * Builds 24 bytes in which fingerprint byte i is fill + i, so with fill 0 the bytes run from 4
    * to 23 and with fill 100 they start at 104.
    */
   private static byte[] subpacket(int keyClass, int fill) {
      byte[] bytes = new byte[24];
      bytes[0] = 23; // type, class, algorithm, 20 fingerprint bytes
      bytes[1] = (byte)0x8C; // type 12, critical
      bytes[2] = (byte)keyClass;
      bytes[3] = 1;
      for(int i = 4; i < 24; i++) {
         bytes[i] = (byte)(fill + i);
      }
      return bytes;
   }

   @Test
   void readGivesTheFieldsAndAFreshFingerprint() throws Exception {
      FingerprintInfo info = new FingerprintInfo();
      info.read(subpacket(0x80, 0));
      assertEquals(128, info.getKeyClass());
      assertEquals(1, info.getAlgorithm());
      assertEquals(20, info.getFingerprintLength());
      assertEquals(4, info.getFingerprint()[0]);
      // A second read into the same object must replace the class and give a new fingerprint
      // rather than keep the first one.
      info.read(subpacket(0xC0, 100));
      assertEquals(192, info.getKeyClass());
      assertEquals(20, info.getFingerprintLength());
      assertEquals(104, info.getFingerprint()[0]);
   }

   @Test
   void writeGivesTheBytesRead() throws Exception {
      FingerprintInfo info = new FingerprintInfo();
      info.read(subpacket(0x80, 0));
      assertArrayEquals(subpacket(0x80, 0), info.write());
   }

   @Test
   void toStringNamesTheFields() throws Exception {
      FingerprintInfo info = new FingerprintInfo();
      info.read(subpacket(0x80, 0));
      assertEquals("Subpacket: type 12 (critical)\r\n\t\t\tClass: 128\r\n\t\t\tPublic-key Algorithm: RSA (Encrypt or Sign)"
            + "\r\n\t\t\tFingerprint: 0405060708090A0B0C0D0E0F1011121314151617", info.toString());
   }

   @Test
   void shortBodyOrOtherTypeFails() throws Exception {
      FingerprintInfo info = new FingerprintInfo();
      // This body stops before any fingerprint bytes, so read accepts it but write and getKeyClass
      // throw.
      info.read(new byte[]{3, 12, (byte)0x80, 1});
      assertThrows(CodedException.class, info::write);
      UncheckedCodedException wrapped = assertThrows(UncheckedCodedException.class, info::getKeyClass);
      assertInstanceOf(CodedException.class, wrapped.getCause());
      assertThrows(CodedException.class, () -> info.read(new byte[]{2, 13, 0}));
      assertThrows(CodedException.class, () -> info.read(new byte[]{30, 12, 0}));
   }
}
