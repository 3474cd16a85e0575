package RalsaTec;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The packet protection keys of one side: an AES key and the IV that packet numbers are mixed into.
 */
class PacketCrypto {
   private final byte[] key;
   private final byte[] iv;

   public PacketCrypto(byte[] _key, byte[] _iv) {
      // Copies, so later changes to the caller's arrays do not reach the keys.
      this.key = _key.clone();
      this.iv = _iv.clone();
   }

   public Aead encryptor() {
      return new Aead(Cipher.ENCRYPT_MODE);
   }

   public Aead decryptor() {
      return new Aead(Cipher.DECRYPT_MODE);
   }

   /**
    * AES-GCM over a payload, the header as associated data and the packet number XORed into the
    * end of the IV as the nonce.
    */
   class Aead {
      private final int mode;

      private Aead(int _mode) {
         this.mode = _mode;
      }

      byte[] apply(long _packetNumber, byte[] _header, byte[] _input) {
         byte[] nonce = PacketCrypto.this.iv.clone();
         // The packet number is XORed big-endian into the last 8 IV bytes, so the IV must be at
         // least 8 bytes long. Number 1 flips only the lowest bit of the last byte.
         for(int i = 0; i < 8; ++i) {
            nonce[nonce.length - 1 - i] ^= (byte)(_packetNumber >>> 8 * i);
         }

         try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // A 128-bit tag: encryption appends 16 bytes, and decryption expects them at the end
            // and strips them.
            cipher.init(this.mode, new SecretKeySpec(PacketCrypto.this.key, "AES"), new GCMParameterSpec(128, nonce));
            cipher.updateAAD(_header);
            return cipher.doFinal(_input);
         } catch (Exception ex) {
            // Every failure, including a tag mismatch on decrypt, becomes this unchecked
            // exception.
            throw new IllegalStateException("Packet protection failed", ex);
         }
      }
   }
}
