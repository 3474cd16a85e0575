package RalsaTec;

/**
 * A visitor of script elements: told an element's line, then entering it, a failure inside it,
 * and leaving it.
 */
public interface ElementVisitor {
	void atLine( int pLine );

	void enter( VisitableElement pElement ) throws VisitException;

	/**
	 * Unlike enter and leave, failed cannot throw; it receives the error instead.
	 */
	void failed( VisitableElement pElement, VisitException pError );

	void leave( VisitableElement pElement ) throws VisitException;
}
