package RalsaTec;

/**
 * The enum element, which repeats its children; it visits them as call does.
 */
public class utc extends xsc {
	static final lvc DEFINITION = new lvc( "enum", "rsb:enum", "api:enum", "arc:enum" );

	public utc( qsc pElement ) {
		super( pElement );
	}
}
