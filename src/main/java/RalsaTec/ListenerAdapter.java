/*
 * Connects a ContentEngine to an optional EngineListener. The constructor creates the engine with
 * this adapter as its event sink and pushes a fixed series of starting values into it while the
 * engine's applyingDefaults flag is set. parse then runs text through that engine. Each event
 * callback the engine raises on this sink is passed unchanged to the listener, or dropped when
 * there is no listener. The listener is set only in the constructor, and the adapter keeps no
 * other state between events.
 */
package RalsaTec;

public class ListenerAdapter implements EngineEventSink{
	private ContentEngine engine = null;
	private EngineListener listener = null;
	
	public ListenerAdapter()
	{
		// Chains to the three-argument constructor with no listener and no context, so every
		// engine event is dropped.
		this( null );
	}

	public ListenerAdapter( EngineListener pListener )
	{
		this( pListener, null );
	}
		
	public ListenerAdapter( EngineListener pListener, Object context )
	{
		listener = pListener;
		try
		{
			// The adapter itself becomes the engine's event sink, and it also serves as the
			// context object when none is given.
			engine = new ContentEngine( this, context == null ? this : context );
			// applyingDefaults is true only while the defaults are applied and is cleared afterwards.
			engine.applyingDefaults = true;
			// These setters run in this fixed order. A CodedException from any of them skips the
			// remaining ones and is swallowed below.
			engine.e( false );
			engine.aj( "" );
			engine.c_( "" );
			engine.w( 0 );
			engine.x( 0 );
			engine.e_( "" );
			engine.F( "" );
			engine.c( "" );
			engine.G( 0 );
			engine.i( 60);
			engine.b(0L);
			engine.d("");
			engine.E("");
		}
		catch ( CodedException ignored ) { }
		// If the ContentEngine constructor threw CodedException, engine is still null here and this
		// line throws NullPointerException.
		engine.applyingDefaults = false;
	}
	
	public String parse( String contentText )
	{
		try
		{
			// The engine's output replaces the input, so the caller gets back the engine's result,
			// not the original text.
			contentText = engine.parse(contentText);
		}
		catch ( CodedException e )
		{
			// The checked CodedException is wrapped so that parse declares no checked exception.
			throw new UncheckedCodedException( e );
		}
		return contentText;
	}
	
	@Override
	public void a(int runId, String entry) {
		// Each forwarding method checks for a null listener itself, because the listener may be
		// absent from construction.
		if ( listener != null )
			listener.a(runId, entry);
	}
	
	@Override
	public void a(String level, int count, String entry) {
		if ( listener != null )
			listener.a(level, count, entry);
	}

	@Override
	public void b(int lineNumber, String message) {
		if ( listener != null )
			listener.b(lineNumber, message);
	}
	
	@Override
	public void pageStarted(int pageNumber) {
		if ( listener != null )
			listener.pageStarted(pageNumber);
	}

	@Override
	public void c(int lineNumber, String message) {
		if ( listener != null )
			listener.c(lineNumber, message);
	}

	@Override
	public void a(String subject, String message) {
		if ( listener != null )
			listener.a(subject, message);
	}

	@Override
	public void a(int pageNumber, String message, String entry) {
		if ( listener != null )
			listener.a(pageNumber, message, entry);
	}
	
	@Override
	public void a(String type, boolean[] optionList) {
		if ( listener != null )
			listener.a(type, optionList);
	}

	@Override
	public void a( String processTypeKey,
	        String page, 
	        String format, 
	        String entry, 
	        String body,
	        boolean last )
	{
	    if ( listener != null )
	        listener.a( processTypeKey, page, format, entry, body, last );
	}

	@Override
	public void a(byte[] page, String format, String entry, String body, boolean[] options) {
	    if ( listener != null )
            listener.a(page, format, entry, body, options);
    }

	@Override
	public void summary(String message) {
		if ( listener != null )
			listener.summary(message);
	}

	@Override
	public void pageEnded(int pageNumber) {
		if ( listener != null )
			listener.pageEnded(pageNumber);
	}

	@Override
	public void linkFound(String pageNumber, int key, String link) {
		if ( listener != null )
			listener.linkFound(pageNumber, key, link);
	}

    @Override
    public void a(int pageNumber, long width, int height, byte[] message) {
        if ( listener != null )
            listener.a(pageNumber, width, height, message);
    }
}
