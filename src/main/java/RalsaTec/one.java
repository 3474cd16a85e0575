package RalsaTec;

/**
 * A clause of the search and the level it is recorded at.
 */
public class one
{
	public Object a;
	public final ClauseLevel b;

	public one( Object pClause, ClauseLevel pLevel )
	{
		a = pClause;
		b = pLevel;
	}
}
