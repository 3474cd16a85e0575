package RalsaTec;

import java.util.Arrays;

/**
 * The names of one script element under its prefixes, such as first, rsb:first and api:first.
 */
public class ElementNames {
	private final String[] names;

	public ElementNames( String... pNames ) {
		names = pNames;
	}

	/** Whether the element is written under one of these names. */
	public boolean matches( ScriptElement pElement ) {
		// Exact, case-sensitive match against every spelling: RSB:call does not match.
		return Arrays.asList( names ).contains( pElement.getName() );
	}

	/** The element's name as written. */
	public String nameOf( ScriptElement pElement ) {
		return pElement.getName();
	}

	/** The other element's name under the prefix of pName: ("rsb:first", "call") gives rsb:call. */
	public static String prefixed( String pName, String pOther ) {
		int colon = pName.indexOf( ':' );
		// A name without a colon gives pOther bare: ("first", "call") gives call.
		return colon < 0 ? pOther : pName.substring( 0, colon + 1 ) + pOther;
	}
}
