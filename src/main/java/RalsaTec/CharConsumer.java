package RalsaTec;

/**
 * Receives decoded chars from ChunkDecoder.
 */
public interface CharConsumer {
   /**
    * The chars to take are _chars[_offset] through _chars[_offset + _length - 1].
    */
   void accept(char[] _chars, int _offset, int _length) throws Exception;
}
