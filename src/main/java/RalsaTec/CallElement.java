/*
 * Visits a call element. The visitor is told the source line and entered. It is then passed each
 * child's visitable object in order, and it is always left. If a child fails, the failure is
 * reported with failed and rethrown.
 */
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
	public void accept( ElementVisitor pVisitor ) throws VisitException {
		pVisitor.atLine( element.line );
		pVisitor.enter( this );
		try {
			Enumeration elements = element.getChildren().elements();
			while ( elements.hasMoreElements() ) {
				VisitableElement curr = ((ScriptElement)elements.nextElement()).object;
				// Children with no visitable object are skipped.
				if ( curr != null )
					curr.accept( pVisitor );
			}
		} catch ( VisitException err ) {
			pVisitor.failed( this, err );
			throw err;
		} finally {
			// Runs even on failure, so enter and leave stay paired.
			pVisitor.leave( this );
		}
	}
}
