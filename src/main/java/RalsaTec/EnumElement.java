package RalsaTec;

/**
 * The enum element, which repeats its children; it visits them as call does.
 */
public class EnumElement extends CallElement {
	/**
	 * The bare name and its three prefixed forms.
	 */
	static final ElementNames DEFINITION = new ElementNames( "enum", "rsb:enum", "api:enum", "arc:enum" );

	public EnumElement( ScriptElement pElement ) {
		super( pElement );
	}
}
