package RalsaTec;

/**
 * A visitor of script elements: told an element's line, then entering it, a failure inside it,
 * and leaving it.
 */
public interface suc {
	void b( int pLine );

	void a( jvc pElement ) throws vce;

	void a( jvc pElement, vce pError );

	void b( jvc pElement ) throws vce;
}
