package RalsaTec;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of filter conditions taken from a WHERE.
 */
public class nob
{
	final List<Expression> conditions = new ArrayList<Expression>();

	/** The top-level AND conditions of the WHERE, as written. */
	public static nob a( mhb pContext, Expression pWhere )
	{
		return a( pContext, null, null, pWhere, true, false );
	}

	/**
	 * The conditions of the WHERE: split at AND when pSplit, taken out of their parentheses when
	 * pUnwrap, and only those on the column pColumn when it is given; pTable names the table the
	 * column is read from.
	 */
	public static nob a( mhb pContext, TableReference pTable, String pColumn, Expression pWhere, boolean pSplit, boolean pUnwrap )
	{
		nob set = new nob();
		set.add( pColumn, pWhere, pSplit, pUnwrap );
		return set;
	}

	private void add( String pColumn, Expression pCondition, boolean pSplit, boolean pUnwrap )
	{
		if ( pCondition == null )
			return;
		if ( pUnwrap && pCondition instanceof WrappedExpression )
			add( pColumn, ((WrappedExpression)pCondition).getInner(), pSplit, pUnwrap );
		else if ( pSplit && pCondition instanceof BinaryExpression && "AND".equalsIgnoreCase( ((BinaryExpression)pCondition).getOperator() ) )
		{
			add( pColumn, ((BinaryExpression)pCondition).getLeft(), pSplit, pUnwrap );
			add( pColumn, ((BinaryExpression)pCondition).getRight(), pSplit, pUnwrap );
		}
		else if ( pColumn == null || pColumn.equalsIgnoreCase( cue.column( pCondition ) ) )
			conditions.add( pCondition );
	}
}
