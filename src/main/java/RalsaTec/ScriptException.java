package RalsaTec;

/**
 * An error while building a script: the element's name, the message and the element.
 */
public class ScriptException extends Exception {
	public final String name;
	public final ScriptElement element;

	public ScriptException( String pName, String pMessage, ScriptElement pElement ) {
		super( pElement == null ? pMessage : pMessage + " (line " + pElement.line + ")" );
		name = pName;
		element = pElement;
	}
}
