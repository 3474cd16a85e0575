package RalsaTec;

import java.util.HexFormat;

/**
 * OpenPGP naming helpers.
 */
final class PgpNames {
   private PgpNames() {
   }

   /** The public-key algorithm's name by its RFC 4880 number (section 9.1). */
   public static String algorithmName(int pAlgorithm) {
      switch (pAlgorithm) {
         case 1: return "RSA (Encrypt or Sign)";
         case 2: return "RSA Encrypt-Only";
         case 3: return "RSA Sign-Only";
         case 16: return "Elgamal (Encrypt-Only)";
         case 17: return "DSA";
         case 18: return "Elliptic Curve";
         case 19: return "ECDSA";
         case 20: return "Elgamal (Encrypt or Sign)";
         case 21: return "Diffie-Hellman";
         // Numbers 100 to 110 are reserved for private or experimental use. Any other unlisted
         // number is reported with its value.
         default: return pAlgorithm >= 100 && pAlgorithm <= 110 ? "Private/Experimental" : "Unknown (" + pAlgorithm + ")";
      }
   }

   /** Appends the first pLength bytes in hex. */
   public static void appendHex(byte[] pBytes, int pLength, TextBuffer pOutput) {
      // Uppercase with no separators, so bytes 0x0A 0xFF give "0AFF". pLength past the array's end
      // throws.
      pOutput.append(HexFormat.of().withUpperCase().formatHex(pBytes, 0, pLength));
   }
}
