package RalsaTec;

/**
 * One column of a table script: an attr or input element of its rsb:info.
 */
public class Field {
	private final ScriptElement element;

	Field( ScriptElement pElement ) {
		element = pElement;
	}

	public String getName() {
		// Every lookup goes to the wrapped script element unchanged.
		return element.getAttribute( "name" );
	}

	public String getAttribute( String pName ) {
		return element.getAttribute( pName );
	}
}
