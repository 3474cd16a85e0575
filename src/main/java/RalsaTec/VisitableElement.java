package RalsaTec;

/**
 * The object built for a script element; a visitor walks it.
 */
public interface VisitableElement {
	/**
	 * Failures from the visitor's callbacks surface as VisitException.
	 */
	void accept( ElementVisitor pVisitor ) throws VisitException;
}
