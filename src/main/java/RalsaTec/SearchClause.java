package RalsaTec;

/**
 * A clause of the search and the level it is recorded at.
 */
public class SearchClause
{
	public Object a;
	public final ClauseLevel b;

	public SearchClause( Object pClause, ClauseLevel pLevel )
	{
		a = pClause;
		b = pLevel;
	}
}
