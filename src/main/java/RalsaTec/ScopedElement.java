package RalsaTec;

import java.util.Enumeration;

public class ScopedElement implements VisitableElement {

	/**
	 * The same element may be written with any of these four prefixes.
	 */
	static final ElementNames DEFINITION = new ElementNames(
			"first", "rsb:first", "api:first", "arc:first" );

	private ScriptElement element;

	private String name = null;

	public ScopedElement( ScriptElement pElement ) throws ScriptException {
		this.element = pElement;
		this.name = DEFINITION.a( element );

		ScriptBuilder.a( element.f() );
		// The parent element's k must be an CallElement or EnumElement. In any other context, construction fails.
		if ( !(element.f().k instanceof CallElement) &&
				!(element.f().k instanceof EnumElement) )
			throw new ScriptException(
					this.getName(),
					this.getName() +
							" can only be within " +
							ElementNames.a( this.getName(), "call" ) +
							" or " +
							ElementNames.a( this.getName(), "enum" ) + ".",
					element );

		// A null attribute list and an empty one are both accepted.
		if ( pElement.b != null && pElement.b.size() != 0 )
			throw new ScriptException( this.getName(), this.getName()
					+ " should not have any attributes.", element );
	}

	@Override
	public void a( ElementVisitor pVisitor ) throws VisitException {
		// Position is reported before entering, so errors can be tied to this element.
		pVisitor.b( element.j );

		pVisitor.a( this );

		try {
			Enumeration elements = element.h().elements();
			while ( elements.hasMoreElements() ) {
				// Children whose k is null are skipped.
				VisitableElement curr = (VisitableElement)((ScriptElement)elements.nextElement()).k;
				if ( curr != null )
					curr.a( pVisitor );
			}
		} catch ( VisitException err ) {
			// The visitor is told about the failure before it is rethrown. The finally block then
			// still closes the element.
			pVisitor.a( this, err );
			throw err;
		} finally {
			pVisitor.b( this );
		}
	}

	public String getName() { return name; }
}
