/*
 * Wraps a script element that must sit inside a call or enum element and carry no attributes, and
 * lets a visitor walk its children. The constructor takes the element's name from DEFINITION,
 * builds the parent so its object exists, and then validates. accept reports the line, enters,
 * visits each child object in order and always leaves, telling the visitor about a failure before
 * rethrowing it.
 */
package RalsaTec;

import java.util.Enumeration;

public class ScopedElement implements VisitableElement {

	/**
	 * The four accepted spellings of this element; the name nameOf returns is used to build the
	 * error messages.
	 */
	static final ElementNames DEFINITION = new ElementNames(
			"first", "rsb:first", "api:first", "arc:first" );

	private ScriptElement element;

	private String name = null;

	public ScopedElement( ScriptElement pElement ) throws ScriptException {
		this.element = pElement;
		this.name = DEFINITION.nameOf( element );

		// The parent is built first so that its object field is set before the type check below
		// reads it.
		ScriptBuilder.build( element.getParent() );
		// The parent element's object must be a CallElement or an EnumElement. In any other context,
		// construction fails.
		if ( !(element.getParent().object instanceof CallElement) &&
				!(element.getParent().object instanceof EnumElement) )
			throw new ScriptException(
					this.getName(),
					this.getName() +
							" can only be within " +
							ElementNames.prefixed( this.getName(), "call" ) +
							" or " +
							ElementNames.prefixed( this.getName(), "enum" ) + ".",
					element );

		// A null attribute table and an empty one are both accepted.
		if ( pElement.attributes != null && pElement.attributes.size() != 0 )
			throw new ScriptException( this.getName(), this.getName()
					+ " should not have any attributes.", element );
	}

	@Override
	public void accept( ElementVisitor pVisitor ) throws VisitException {
		pVisitor.atLine( element.line );

		pVisitor.enter( this );

		try {
			Enumeration elements = element.getChildren().elements();
			while ( elements.hasMoreElements() ) {
				// Children with no object are skipped.
				VisitableElement curr = ((ScriptElement)elements.nextElement()).object;
				if ( curr != null )
					curr.accept( pVisitor );
			}
		} catch ( VisitException err ) {
			pVisitor.failed( this, err );
			throw err;
		} finally {
			// leave runs even when a child fails, so every enter is paired with a leave.
			pVisitor.leave( this );
		}
	}

	public String getName() { return name; }
}
