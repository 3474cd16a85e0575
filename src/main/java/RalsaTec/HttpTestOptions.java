/*
 * Parses a comma-separated option string for an HTTP test file into boolean flags and skip lists,
 * and writes them back as the same kind of string. loadOptions also reads the test file, when
 * present, only to choose its line separator, and records the file name. toString emits set flags
 * in a fixed order, then the LineSeparator, HttpTestFile and skip entries. As a result, options
 * returned by loadOptions always print a LineSeparator entry.
 */
package RalsaTec;

import java.io.File;

public class HttpTestOptions {
   /**
    * Nullable so a mode can stay unset; loadOptions assigns neither.
    */
   public Boolean strictMode = null;
   public Boolean lenientMode = null;
   public boolean checkStatusCode;
   public boolean checkResponseHeaders;
   public boolean checkRequestHeaders;
   public boolean checkResponseLines;
   public boolean checkRequestLines;
   public boolean validateUrl;
   public boolean validateHttpMethod;
   public boolean caseSensitive;
   public boolean ignoreOrder;
   public boolean validateRequestHeaders;
   public boolean encodeRequest;
   public boolean encodeResponse;
   public boolean resetConnection;
   public boolean interrupted;
   /**
    * Skip lists keep the raw text after "="; since the option string is split on commas, a value
    * here cannot itself contain a comma.
    */
   public String skipHeaders;
   public String skipUrlParameters;
   public String skipRequestElements;
   public String lineSeparator;
   public String httpTestFile;
   public String testUrl;
   public String httpMethod;
   public String requestBody;
   public TestSettings settings = new TestSettings();

   /**
    * A missing file is not an error: contents stay null and the CRLF default is kept.
    */
   public static HttpTestOptions loadOptions(String _fileName, String _options) throws DriverException {
      String contents = null;
      HttpTestOptions testOptions = new HttpTestOptions();
      boolean exists = (new File(_fileName)).exists();
      if(exists) {
         contents = TextUtil.readAllText(_fileName, "utf-8");
      }

      testOptions.lineSeparator = "\r\n";
      // The exists check guards the contains calls against null contents; LF is chosen only when
      // the file has LF and no CRLF at all, so a file mixing both keeps "\r\n".
      if(exists && !contents.contains("\r\n") && contents.contains("\n")) {
         testOptions.lineSeparator = "\n";
      }

      testOptions.httpTestFile = _fileName;
      // With no options, only the request and response line checks are enabled; every other flag
      // stays false.
      if(TextUtil.isNullOrEmpty(_options)) {
         testOptions.checkRequestLines = true;
         testOptions.checkResponseLines = true;
         return testOptions;
      } else {
         // Tokens matching none of the names below are ignored without error, and a repeated token
         // just sets the same field again.
         String[] options = TextUtil.split(_options, ",");
         for(int index = 0; index < options.length; ++index) {
            String option = options[index];
            if(TextUtil.textEquals(option, "StatusCode")) {
               testOptions.checkStatusCode = true;
            } else if(TextUtil.textEquals(option, "RequestHeaders")) {
               testOptions.checkRequestHeaders = true;
            } else if(TextUtil.textEquals(option, "ResponseHeaders")) {
               testOptions.checkResponseHeaders = true;
            } else if(TextUtil.textEquals(option, "RequestLines")) {
               testOptions.checkRequestLines = true;
            } else if(TextUtil.textEquals(option, "ResponseLines")) {
               testOptions.checkResponseLines = true;
            } else if(TextUtil.textEquals(option, "ValidateUrl")) {
               testOptions.validateUrl = true;
            } else if(TextUtil.textEquals(option, "ValidateHttpMethod")) {
               testOptions.validateHttpMethod = true;
            } else if(TextUtil.textEquals(option, "ValidateRequestHeaders")) {
               testOptions.validateRequestHeaders = true;
            } else if(TextUtil.textEquals(option, "IgnoreOrder")) {
               testOptions.ignoreOrder = true;
            } else if(TextUtil.textEquals(option, "CaseInsensitive")) {
               // "CaseInsensitive" leaves caseSensitive off, which toString writes as no entry.
               testOptions.caseSensitive = false;
            } else if(TextUtil.textEquals(option, "EncodeRequest")) {
               testOptions.encodeRequest = true;
            } else if(TextUtil.textEquals(option, "EncodeResponse")) {
               testOptions.encodeResponse = true;
            } else if(TextUtil.textEquals(option, "RessetConnection")) {
               // The token must be spelled as shown; toString writes the same spelling, so it
               // round-trips.
               testOptions.resetConnection = true;
            } else if(TextUtil.textEquals(option, "Interrupted")) {
               testOptions.interrupted = true;
            } else if(TextUtil.startsWith(option, "SkipURLParameters=", true)) {
               // The substring offsets equal the prefix lengths (18 here, 20 and 12 below), so
               // only the text after "=" is kept; e.g. "SkipHeaders=Date;Server" stores
               // "Date;Server".
               testOptions.skipUrlParameters = option.substring(18);
            } else if(TextUtil.startsWith(option, "SkipRequestElements=", true)) {
               testOptions.skipRequestElements = option.substring(20);
            } else if(TextUtil.startsWith(option, "SkipHeaders=", true)) {
               testOptions.skipHeaders = option.substring(12);
            }
         }

         return testOptions;
      }
   }

   /**
    * Example: after loadOptions("t.http", "StatusCode,SkipHeaders=Date") on an LF-only file, the
    * result is StatusCode, then LineSeparator= followed by a real newline, then
    * HttpTestFile=t.http and SkipHeaders=Date, all joined by commas.
    */
   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      if(this.checkStatusCode) {
         sb.append("StatusCode");
      }

      if(this.checkRequestHeaders) {
         this.appendSeparator(sb);
         sb.append("RequestHeaders");
      }

      if(this.checkResponseHeaders) {
         this.appendSeparator(sb);
         sb.append("ResponseHeaders");
      }

      if(this.checkRequestLines) {
         this.appendSeparator(sb);
         sb.append("RequestLines");
      }

      if(this.checkResponseLines) {
         this.appendSeparator(sb);
         sb.append("ResponseLines");
      }

      if(this.validateUrl) {
         this.appendSeparator(sb);
         sb.append("ValidateUrl");
      }

      if(this.validateHttpMethod) {
         this.appendSeparator(sb);
         sb.append("ValidateHttpMethod");
      }

      if(this.ignoreOrder) {
         this.appendSeparator(sb);
         sb.append("IgnoreOrder");
      }

      if(this.validateRequestHeaders) {
         this.appendSeparator(sb);
         sb.append("ValidateRequestHeaders");
      }

      if(this.caseSensitive) {
         this.appendSeparator(sb);
         sb.append("CaseSensitive");
      }

      if(this.encodeRequest) {
         this.appendSeparator(sb);
         sb.append("EncodeRequest");
      }

      if(this.encodeResponse) {
         this.appendSeparator(sb);
         sb.append("EncodeResponse");
      }

      if(this.resetConnection) {
         this.appendSeparator(sb);
         sb.append("RessetConnection");
      }

      if(this.interrupted) {
         this.appendSeparator(sb);
         sb.append("Interrupted");
      }

      if(!TextUtil.isNullOrEmpty(this.lineSeparator)) {
         this.appendSeparator(sb);
         sb.append("LineSeparator=").append(this.lineSeparator);
      }

      if(!TextUtil.isNullOrEmpty(this.httpTestFile)) {
         this.appendSeparator(sb);
         sb.append("HttpTestFile=").append(this.httpTestFile);
      }

      if(!TextUtil.isNullOrEmpty(this.skipHeaders)) {
         this.appendSeparator(sb);
         sb.append("SkipHeaders=").append(this.skipHeaders);
      }

      if(!TextUtil.isNullOrEmpty(this.skipUrlParameters)) {
         this.appendSeparator(sb);
         sb.append("SkipURLParameters=").append(this.skipUrlParameters);
      }

      if(!TextUtil.isNullOrEmpty(this.skipRequestElements)) {
         this.appendSeparator(sb);
         sb.append("SkipRequestElements=").append(this.skipRequestElements);
      }

      return sb.toString();
   }

   /**
    * Adds a comma only once something has been written, so the string never starts with a
    * separator.
    */
   private void appendSeparator(StringBuilder sb) {
      if(sb.length() > 0) {
         sb.append(",");
      }

   }
}
