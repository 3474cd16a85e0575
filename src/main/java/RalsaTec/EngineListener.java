/*
 * Declares the same callbacks as EngineEventSink, method for method with matching parameters, so
 * each sink event can be passed to a listener with identical arguments.
 */
package RalsaTec;

/**
 * A listener of the content engine's events, as ListenerAdapter forwards them.
 */
public interface EngineListener {
	void a(int runId, String entry);
	void a(String level, int count, String entry);
	void b(int lineNumber, String message);
	void pageStarted(int pageNumber);
	void c(int lineNumber, String message);
	void a(String subject, String message);
	void a(int pageNumber, String message, String entry);
	void a(String type, boolean[] optionList);
	void a(String processTypeKey, String page, String format, String entry, String body, boolean last);
	void a(byte[] page, String format, String entry, String body, boolean[] options);
	void summary(String message);
	void pageEnded(int pageNumber);
	void linkFound(String pageNumber, int key, String link);
	/**
	 * Width is a long but height an int, as in the sink's signature.
	 */
	void a(int pageNumber, long width, int height, byte[] message);
}
