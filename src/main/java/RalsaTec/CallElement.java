package RalsaTec;

import java.util.Enumeration;

/**
 * The call element, which runs an operation over its children.
 */
public class CallElement implements VisitableElement {
	static final ElementNames DEFINITION = new ElementNames( "call", "rsb:call", "api:call", "arc:call" );

	private final ScriptElement element;

	public CallElement( ScriptElement pElement ) {
		element = pElement;
	}

	@Override
	public void a( ElementVisitor pVisitor ) throws VisitException {
		pVisitor.b( element.j );
		pVisitor.a( this );
		try {
			Enumeration elements = element.h().elements();
			while ( elements.hasMoreElements() ) {
				VisitableElement curr = ((ScriptElement)elements.nextElement()).k;
				if ( curr != null )
					curr.a( pVisitor );
			}
		} catch ( VisitException err ) {
			pVisitor.a( this, err );
			throw err;
		} finally {
			pVisitor.b( this );
		}
	}
}
