package RalsaTec;

/**
 * A clause of the search and the level it is recorded at.
 */
public class SearchClause
{
	/**
	 * Not final: the recorded clause can be replaced later.
	 */
	public Object clause;
	public final ClauseLevel level;

	public SearchClause( Object pClause, ClauseLevel pLevel )
	{
		clause = pClause;
		level = pLevel;
	}
}
