package RalsaTec;

/**
 * An error while visiting script elements or pushing a query to a source.
 */
public class vce extends Exception {
	public vce( String pMessage ) {
		super( pMessage );
	}
}
