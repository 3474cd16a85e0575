package RalsaTec;

import java.util.List;

/**
 * A rule run over a statement node: appliesTo(node) says whether it applies, apply(node) runs it,
 * and what it finds goes to the results list.
 */
public abstract class StatementRule
{
	protected final RuleKind kind;
	protected final RuleContext context;
	/**
	 * Shared with the caller; findings are added to this list.
	 */
	protected final List<Exception> results;

	protected StatementRule( RuleKind pKind, RuleContext pContext, List<Exception> pResults )
	{
		kind = pKind;
		context = pContext;
		results = pResults;
	}

	protected abstract void apply( QueryBlock pNode );

	protected abstract boolean appliesTo( QueryBlock pNode );

	/** The rules work on a SELECT. */
	protected boolean isSelect( QueryBlock pNode )
	{
		return pNode instanceof SelectQuery;
	}

	public void run( QueryBlock pNode )
	{
		// apply runs only when appliesTo holds, so apply may rely on its case.
		if ( appliesTo( pNode ) )
			apply( pNode );
	}
}
