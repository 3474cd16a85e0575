package RalsaTec;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds the element tree of a script and each element's object by its name.
 */
public final class ScriptBuilder {
	private ScriptBuilder() {
	}

	/**
	 * Parses script text without namespace awareness, so undeclared prefixes stay part of the
	 * names, and returns the root element.
	 */
	public static ScriptElement parse( String pScript ) throws ScriptException {
		// One-element arrays, so the anonymous handler can change them; current holds the element
		// open at this point.
		final ScriptElement[] current = new ScriptElement[1];
		final ScriptElement[] root = new ScriptElement[1];
		DefaultHandler handler = new DefaultHandler() {
			private Locator locator;

			@Override
			public void setDocumentLocator( Locator pLocator ) { locator = pLocator; }

			@Override
			public void startElement( String uri, String localName, String qName, Attributes attrs ) throws SAXException {
				// Stays null when the element has no attributes, as ScriptElement expects.
				List<String[]> attributes = null;
				for ( int i = 0; i < attrs.getLength(); i++ ) {
					if ( attributes == null )
						attributes = new ArrayList<String[]>();
					attributes.add( new String[] { attrs.getQName( i ), attrs.getValue( i ) } );
				}
				current[0] = new ScriptElement( qName, current[0], attributes, locator == null ? 0 : locator.getLineNumber() );
				// The first element started is the root.
				if ( root[0] == null )
					root[0] = current[0];
				try {
					// Each object is built at its start tag, before any of its children are
					// parsed. startElement may throw only SAXException, so the ScriptException is
					// wrapped and unwrapped below.
					build( current[0] );
				} catch ( ScriptException e ) {
					throw new SAXException( e );
				}
			}

			@Override
			public void endElement( String uri, String localName, String qName ) {
				current[0] = current[0].getParent();
			}
		};
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware( false );
			factory.newSAXParser().parse( new InputSource( new StringReader( pScript ) ), handler );
		} catch ( SAXException e ) {
			// A ScriptException from build is rethrown as it was, keeping its name, message and
			// element.
			if ( e.getException() instanceof ScriptException )
				throw (ScriptException)e.getException();
			// current[0] is the element open when parsing failed, or null before the first one.
			throw new ScriptException( null, "The script is not well-formed: " + e.getMessage(), current[0] );
		} catch ( Exception e ) {
			throw new ScriptException( null, "The script cannot be read: " + e.getMessage(), current[0] );
		}
		return root[0];
	}

	/**
	 * Builds the element's object once, by its name, and returns it; null for a missing element
	 * and for elements that have no object.
	 */
	public static VisitableElement build( ScriptElement pElement ) throws ScriptException {
		// An object is built at most once; later calls return the same object.
		if ( pElement == null || pElement.object != null )
			return pElement == null ? null : pElement.object;
		// The first definition that matches wins, so the order of these checks matters.
		if ( ScopedElement.DEFINITION.matches( pElement ) )
			pElement.object = new ScopedElement( pElement );
		else if ( EnumElement.DEFINITION.matches( pElement ) )
			pElement.object = new EnumElement( pElement );
		else if ( CallElement.DEFINITION.matches( pElement ) )
			pElement.object = new CallElement( pElement );
		return pElement.object;
	}
}
