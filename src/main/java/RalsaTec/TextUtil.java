/*
 * Static helpers for comparing, splitting and reading text that treat null as a value rather than
 * failing, plus reading a whole file as one string and reading yes/no words as booleans.
 */
package RalsaTec;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Null-safe text helpers shared by the library.
 */
final class TextUtil {
   private TextUtil() {
   }

   public static boolean isNullOrEmpty(String _text) {
      return _text == null || _text.length() == 0;
   }

   public static boolean equalsIgnoreCase(String _first, String _second) {
      // Two nulls are equal; null is never equal to a non-null text.
      return _first == null ? _second == null : _first.equalsIgnoreCase(_second);
   }

   public static boolean textEquals(String _first, String _second) {
      return _first == null ? _second == null : _first.equals(_second);
   }

   public static boolean startsWith(String _text, String _prefix, boolean _ignoreCase) {
      // Returns false when the prefix is longer than the text instead of throwing, and false for a
      // null text or prefix.
      return _text != null && _prefix != null && _text.regionMatches(_ignoreCase, 0, _prefix, 0, _prefix.length());
   }

   /**
    * Splits at every occurrence of the literal separator; empty pieces are kept.
    */
   public static String[] split(String _text, String _separator) {
      List<String> parts = new ArrayList<>();
      int start = 0;
      // Each pass cuts the piece before the next separator and resumes just past it, so "a,,b"
      // split at "," gives "a", "", "b".
      for(int index = _text.indexOf(_separator); index >= 0; index = _text.indexOf(_separator, start)) {
         parts.add(_text.substring(start, index));
         start = index + _separator.length();
      }

      // The piece after the last separator is always added, so a trailing separator gives a final
      // empty piece and text with no separator comes back whole in one element.
      parts.add(_text.substring(start));
      return parts.toArray(new String[0]);
   }

   public static String readAllText(String _fileName, String _charset) throws DriverException {
      try {
         return new String(Files.readAllBytes(Paths.get(_fileName)), Charset.forName(_charset));
      } catch (IOException ex) {
         // The read failure is wrapped with the file name and kept as the cause.
         throw new DriverException("TextUtil", "Unable to read file " + _fileName, ex);
      }
   }

   /**
    * "true", "yes" and "1" are true, "false", "no" and "0" false, ignoring case; anything else is
    * the default.
    */
   public static boolean toBoolean(String _text, boolean _default) {
      String text = _text == null ? "" : _text.toLowerCase();
      // Because && binds tighter than ||, a true word wins, a false word gives false, and anything
      // else, including null read as "", gives the default: "maybe" with default true returns
      // true.
      return text.matches("true|yes|1") || !text.matches("false|no|0") && _default;
   }

   public static String firstNonEmpty(String _first, String _second) {
      // The second text is returned as it is, even when it is null or empty too.
      return isNullOrEmpty(_first) ? _second : _first;
   }
}
