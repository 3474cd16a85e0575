package RalsaTec;

/**
 * The kinds of statement a search is made for.
 */
public enum StatementKind
{
	/**
	 * The only kind; canSearch is false for any other.
	 */
	SELECT
}
