package RalsaTec;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Lists the default catalog's definitions, then decodes UTF-8 bytes fed in two chunks that split
 * a character.
 */
public class Example {
   public static void main(String[] args) throws Exception {
      String[] names = SchemaRegistry.getDefault().listDefinitions();
      // Sorted so the printed list does not depend on the order listDefinitions returns.
      Arrays.sort(names);
      System.out.println(String.join("\n", names));

      byte[] bytes = "Grüße €".getBytes(StandardCharsets.UTF_8);
      StringBuilder text = new StringBuilder();
      ChunkDecoder decoder = new ChunkDecoder("utf-8", (chars, offset, length) -> text.append(chars, offset, length));
      decoder.decode(bytes, 0, 3);  // ends inside the two bytes of ü
      // Offset 3 holds the second byte of ü, so ü can only be decoded once this chunk arrives.
      decoder.decode(bytes, 3, bytes.length - 3);
      System.out.println(text);
   }
}
