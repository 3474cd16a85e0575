package RalsaTec;

import java.util.List;

/**
 * A rule run over a statement node: b(node) says whether it applies, a(node) runs it, and what it
 * finds goes to the results list.
 */
public abstract class StatementRule
{
	protected final RuleKind a;
	protected final RuleContext c;
	protected final List<Exception> b;

	protected StatementRule( RuleKind pKind, RuleContext pContext, List<Exception> pResults )
	{
		a = pKind;
		c = pContext;
		b = pResults;
	}

	protected abstract void a( QueryBlock pNode );

	protected abstract boolean b( QueryBlock pNode );

	/** The rules work on a SELECT. */
	protected boolean d( QueryBlock pNode )
	{
		return pNode instanceof SelectQuery;
	}

	public void run( QueryBlock pNode )
	{
		if ( b( pNode ) )
			a( pNode );
	}
}
