package RalsaTec;

import java.util.Enumeration;

/**
 * The call element, which runs an operation over its children.
 */
public class xsc implements jvc {
	static final lvc DEFINITION = new lvc( "call", "rsb:call", "api:call", "arc:call" );

	private final qsc element;

	public xsc( qsc pElement ) {
		element = pElement;
	}

	@Override
	public void a( suc pVisitor ) throws vce {
		pVisitor.b( element.j );
		pVisitor.a( this );
		try {
			Enumeration elements = element.h().elements();
			while ( elements.hasMoreElements() ) {
				jvc curr = ((qsc)elements.nextElement()).k;
				if ( curr != null )
					curr.a( pVisitor );
			}
		} catch ( vce err ) {
			pVisitor.a( this, err );
			throw err;
		} finally {
			pVisitor.b( this );
		}
	}
}
