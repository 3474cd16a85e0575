package RalsaTec;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of filter conditions taken from a WHERE.
 */
public class FilterSet
{
	final List<Expression> conditions = new ArrayList<Expression>();

	/** The top-level AND conditions of the WHERE, as written. */
	public static FilterSet from( RuleContext pContext, Expression pWhere )
	{
		// Splits at AND, keeps parentheses and filters by no column.
		return from( pContext, null, null, pWhere, true, false );
	}

	/**
	 * The conditions of the WHERE: split at AND when pSplit, taken out of their parentheses when
	 * pUnwrap, and only those on the column pColumn when it is given; pTable names the table the
	 * column is read from.
	 */
	public static FilterSet from( RuleContext pContext, TableReference pTable, String pColumn, Expression pWhere, boolean pSplit, boolean pUnwrap )
	{
		FilterSet set = new FilterSet();
		set.add( pColumn, pWhere, pSplit, pUnwrap );
		return set;
	}

	private void add( String pColumn, Expression pCondition, boolean pSplit, boolean pUnwrap )
	{
		// A missing WHERE, or a missing side of an AND, adds nothing.
		if ( pCondition == null )
			return;
		// Unwrapping is tried before splitting, so "(a AND b)" is split only when pUnwrap is set.
		if ( pUnwrap && pCondition instanceof WrappedExpression )
			add( pColumn, ((WrappedExpression)pCondition).getInner(), pSplit, pUnwrap );
		else if ( pSplit && pCondition instanceof BinaryExpression && "AND".equalsIgnoreCase( ((BinaryExpression)pCondition).getOperator() ) )
		{
			add( pColumn, ((BinaryExpression)pCondition).getLeft(), pSplit, pUnwrap );
			add( pColumn, ((BinaryExpression)pCondition).getRight(), pSplit, pUnwrap );
		}
		else if ( pColumn == null || pColumn.equalsIgnoreCase( SearchQuery.column( pCondition ) ) )
			conditions.add( pCondition );
	}
}
