package RalsaTec;

/**
 * The content engine: it parses a text page by page and reports what it finds to its sink.
 */
public class ContentEngine {
	/** Raised while defaults are applied; nothing reads it during a parse. */
	public boolean applyingDefaults;
	private final EngineEventSink sink;
	private final Object context;
	private boolean e;
	private String aj, c_, e_, F, c, d, E;
	private int w, x, G, i;
	private long b;

	public ContentEngine( EngineEventSink pSink, Object pContext ) throws CodedException {
		if ( pSink == null )
			throw new CodedException( 1, "An event sink is required." );
		sink = pSink;
		context = pContext;
	}

	public void e( boolean pValue ) { e = pValue; }
	public void aj( String pValue ) { aj = pValue; }
	public void c_( String pValue ) { c_ = pValue; }
	public void w( int pValue ) { w = pValue; }
	public void x( int pValue ) { x = pValue; }
	public void e_( String pValue ) { e_ = pValue; }
	public void F( String pValue ) { F = pValue; }
	public void c( String pValue ) { c = pValue; }
	public void G( int pValue ) { G = pValue; }
	public void i( int pValue ) { i = pValue; }
	public void b( long pValue ) { b = pValue; }
	public void d( String pValue ) { d = pValue; }
	public void E( String pValue ) { E = pValue; }

	/**
	 * Takes a content text whose pages are separated by form feeds. For each page it raises
	 * pageStarted(pageNumber) as the page starts, linkFound(pageNumber as text, key, link) for every
	 * http or https link on it (key counts the links of the page from 1), and pageEnded(pageNumber)
	 * as it ends; last summary(message) says how many pages and links were found. Returns the pages'
	 * text, one line break between pages. A text holding a NUL character is binary, not a text, and
	 * is rejected.
	 */
	public String parse( String pContent ) throws CodedException {
		// A null content is rejected the same way as one holding NUL, with code 2.
		if ( pContent == null || pContent.indexOf( '\0' ) >= 0 )
			throw new CodedException( 2, "The content is not a text." );
		// Limit -1 keeps trailing empty pages: "a\f" is two pages, the second one empty.
		String[] pages = pContent.split( "\f", -1 );
		StringBuilder result = new StringBuilder();
		int links = 0;
		for ( int page = 1; page <= pages.length; page++ ) {
			sink.pageStarted( page );
			int key = 0;
			// A page that starts with whitespace yields an empty first word, which is no link.
			for ( String word : pages[page - 1].split( "\\s+" ) ) {
				if ( word.startsWith( "http://" ) || word.startsWith( "https://" ) )
					sink.linkFound( String.valueOf( page ), ++key, word );
			}
			links += key;
			sink.pageEnded( page );
			// Form feeds become line breaks: "a\fb" returns "a\nb".
			result.append( page > 1 ? "\n" : "" ).append( pages[page - 1] );
		}
		// Sent once, after every page has ended.
		sink.summary( pages.length + " page(s), " + links + " link(s)." );
		return result.toString();
	}
}
