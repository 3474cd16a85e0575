package RalsaTec;

/**
 * An error while visiting script elements or pushing a query to a source.
 */
public class VisitException extends Exception {
	/**
	 * Carries only a message; no cause is chained.
	 */
	public VisitException( String pMessage ) {
		super( pMessage );
	}
}
