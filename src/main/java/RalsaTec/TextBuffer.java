package RalsaTec;

/**
 * A text being built: a path part, or the lines a packet prints.
 */
class TextBuffer {
   private final StringBuilder text = new StringBuilder();

   public int length() {
      return text.length();
   }

   public String getValue() {
      return text.toString();
   }

   public boolean endsWith(String _suffix) {
      // Builds the whole text on each call.
      return getValue().endsWith(_suffix);
   }

   public TextBuffer append(String _text) {
      text.append(_text);
      return this;
   }

   public TextBuffer append(int _value) {
      text.append(_value);
      return this;
   }

   /**
    * Case-sensitive; null gives false.
    */
   public boolean equalsText(String _text) {
      return getValue().equals(_text);
   }
}
