package RalsaTec;

/**
 * A visitor of script elements: told an element's line, then entering it, a failure inside it,
 * and leaving it.
 */
public interface ElementVisitor {
	void b( int pLine );

	void a( VisitableElement pElement ) throws VisitException;

	void a( VisitableElement pElement, VisitException pError );

	void b( VisitableElement pElement ) throws VisitException;
}
