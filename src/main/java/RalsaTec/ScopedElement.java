package RalsaTec;

import java.util.Enumeration;

public class ScopedElement implements jvc {

	/**
	 * The same element may be written with any of these four prefixes.
	 */
	static final lvc DEFINITION = new lvc(
			"first", "rsb:first", "api:first", "arc:first" );

	private qsc element;

	private String name = null;

	public ScopedElement( qsc pElement ) throws ywc {
		this.element = pElement;
		this.name = DEFINITION.a( element );

		kvc.a( element.f() );
		// The parent element's k must be an xsc or utc. In any other context, construction fails.
		if ( !(element.f().k instanceof xsc) &&
				!(element.f().k instanceof utc) )
			throw new ywc(
					this.getName(),
					this.getName() +
							" can only be within " +
							lvc.a( this.getName(), "call" ) +
							" or " +
							lvc.a( this.getName(), "enum" ) + ".",
					element );

		// A null attribute list and an empty one are both accepted.
		if ( pElement.b != null && pElement.b.size() != 0 )
			throw new ywc( this.getName(), this.getName()
					+ " should not have any attributes.", element );
	}

	@Override
	public void a( suc pVisitor ) throws vce {
		// Position is reported before entering, so errors can be tied to this element.
		pVisitor.b( element.j );

		pVisitor.a( this );

		try {
			Enumeration elements = element.h().elements();
			while ( elements.hasMoreElements() ) {
				// Children whose k is null are skipped.
				jvc curr = (jvc)((qsc)elements.nextElement()).k;
				if ( curr != null )
					curr.a( pVisitor );
			}
		} catch ( vce err ) {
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
