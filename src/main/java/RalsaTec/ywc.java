package RalsaTec;

/**
 * An error while building a script: the element's name, the message and the element.
 */
public class ywc extends Exception {
	public final String name;
	public final qsc element;

	public ywc( String pName, String pMessage, qsc pElement ) {
		super( pElement == null ? pMessage : pMessage + " (line " + pElement.j + ")" );
		name = pName;
		element = pElement;
	}
}
