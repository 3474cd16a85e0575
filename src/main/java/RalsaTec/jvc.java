package RalsaTec;

/**
 * The object built for a script element; a visitor walks it.
 */
public interface jvc {
	void a( suc pVisitor ) throws vce;
}
