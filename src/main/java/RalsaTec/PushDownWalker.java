package RalsaTec;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Walks a SELECT for a source and asks the subclass's hooks, part by part, what the source takes:
 * its tables and parent keys, WHERE conditions (out of their parentheses) and their columns, select-list columns and
 * functions, GROUP BY and ORDER BY. What a hook takes a subclass may record at its level through
 * record(Object, ClauseLevel); what it refuses, or what a flag turns off, is kept as a node the
 * source cannot take. The result goes to QueryClauseAnalyzer.analyze.
 */
public abstract class PushDownWalker implements ClauseSupport
{
	/** The context: its getLogger() logs, when it has a logger. */
	protected RuleContext context = new RuleContext( null );
	/** Push-down flags: tables, WHERE conditions, ORDER BY, WHERE columns, GROUP BY, select columns, functions, LIMIT, OFFSET, HAVING, joins. */
	protected boolean pushTables = true, pushWhere = true, pushOrderBy = true, pushWhereColumns = true, pushGroupBy = true, pushSelectColumns = true, pushFunctions = true, pushLimit = true,
			pushOffset = true, pushHaving = true, pushJoins = true;
	/**
	 * Filled only through record(). getClauses reports an empty map as null.
	 */
	private final Hashtable<ClauseLevel, List<Object>> clauses = new Hashtable<ClauseLevel, List<Object>>();
	/**
	 * Each refused node is kept once, in the order it was first refused.
	 */
	private final List<Object> items = new ArrayList<Object>();
	private final Hashtable<Object, Object> bindings = new Hashtable<Object, Object>();
	/**
	 * Stays Full unless a subclass sets another level.
	 */
	private SupportLevel supportLevel = SupportLevel.Full;

	protected abstract boolean takesCondition( BinaryExpression pCondition );

	protected abstract boolean takesOrderItem( OrderItem pItem );

	/** A column of a WHERE condition. */
	protected abstract boolean takesWhereColumn( Column pColumn );

	/** A GROUP BY column. */
	protected abstract boolean takesGroupByColumn( Column pColumn );

	/** A select-list column. */
	protected abstract boolean takesSelectColumn( Column pColumn );

	protected abstract boolean takesFunction( FunctionCall pFunction );

	/** A binding for the table's column pParent when it is a key the source is reached by, or null. */
	protected abstract Object bindParentKey( TableReference pTable, String pParent );

	protected ClauseSupport walk( SelectQuery pSelect )
	{
		// The rule runs on the select before any hook is asked.
		new ConstantColumnRule( context, new ArrayList<Exception>() ).run( pSelect );
		// Each join's table holds the next join. Joins are refused only by the flag, with no hook
		// asked.
		for ( Join join = pSelect.getFrom().getJoin(); join != null; join = join.getTable().getJoin() )
			if ( !pushJoins )
				refuse( join );
		// Split at AND and out of their parentheses, with no column filter.
		for ( Expression condition : FilterSet.from( context, null, null, pSelect.getWhere(), true, true ).conditions )
		{
			// A condition that is not binary is always refused. A refused condition is refused as
			// a whole, even if its columns are taken.
			refuseUnless( pushWhere && condition instanceof BinaryExpression && takesCondition( (BinaryExpression)condition ), condition );
			// Columns are checked whether or not their condition was taken.
			for ( Expression node : nodesOf( condition ) )
			{
				if ( node instanceof Column )
					refuseUnless( pushWhereColumns && takesWhereColumn( (Column)node ), node );
			}
			String column = SearchQuery.column( condition );
			// Asked for every condition with a column, refused or not, only while pushTables is
			// set.
			Object binding = column != null && pushTables ? bindParentKey( pSelect.getFrom(), column ) : null;
			if ( binding != null )
				bindings.put( new BindingKey( column ), binding );
		}
		// Each select item must be an Expression, or the cast fails.
		for ( Object item : pSelect.getSelectList() )
			for ( Expression node : nodesOf( (Expression)item ) )
			{
				// A function's arguments are visited as separate nodes, so a taken function can
				// still have a refused column.
				if ( node instanceof Column )
					refuseUnless( pushSelectColumns && takesSelectColumn( (Column)node ), node );
				else if ( node instanceof FunctionCall )
					refuseUnless( pushFunctions && takesFunction( (FunctionCall)node ), node );
			}
		// A null GROUP BY walks as empty. A grouping that is not a plain column is always refused.
		for ( Object grouping : pSelect.getGroupBy() == null ? new NodeList() : pSelect.getGroupBy() )
			refuseUnless( pushGroupBy && grouping instanceof Column && takesGroupByColumn( (Column)grouping ), grouping );
		for ( Object order : pSelect.getOrderBy() == null ? new NodeList() : pSelect.getOrderBy() )
			refuseUnless( pushOrderBy && takesOrderItem( (OrderItem)order ), order );
		// HAVING, LIMIT and OFFSET have no hook; only their flags refuse them, and an absent
		// clause is never refused.
		refuseUnless( pSelect.getHaving() == null || pushHaving, pSelect.getHaving() );
		refuseUnless( pSelect.getLimit() == null || pushLimit, pSelect.getLimit() );
		refuseUnless( pSelect.getOffset() == null || pushOffset, pSelect.getOffset() );
		return this;
	}

	private void refuseUnless( boolean pTaken, Object pNode )
	{
		if ( !pTaken )
			refuse( pNode );
	}

	/** Keeps a node the source cannot take. */
	protected void refuse( Object pNode )
	{
		// contains compares with equals, so an equal node is not added twice.
		if ( !items.contains( pNode ) )
			items.add( pNode );
	}

	/** Records a clause at its level. */
	protected void record( Object pClause, ClauseLevel pLevel )
	{
		List<Object> list = clauses.get( pLevel );
		if ( list == null )
			clauses.put( pLevel, list = new ArrayList<Object>() );
		list.add( pClause );
	}

	protected void setSupportLevel( SupportLevel pLevel )
	{
		supportLevel = pLevel;
	}

	/**
	 * Null rather than an empty map when nothing was recorded.
	 */
	@Override
	public Hashtable<ClauseLevel, List<Object>> getClauses() { return clauses.isEmpty() ? null : clauses; }

	@Override
	public List<Object> getItems() { return items; }

	@Override
	public SupportLevel getSupportLevel() { return supportLevel; }

	@Override
	public Hashtable<Object, Object> getBindings() { return bindings; }

	/** The expression and every node under it, the expression first. */
	static List<Expression> nodesOf( Expression pNode )
	{
		List<Expression> nodes = new ArrayList<Expression>();
		// Null gives an empty list, so missing children add nothing.
		if ( pNode == null )
			return nodes;
		nodes.add( pNode );
		if ( pNode instanceof BinaryExpression )
		{
			nodes.addAll( nodesOf( ((BinaryExpression)pNode).getLeft() ) );
			nodes.addAll( nodesOf( ((BinaryExpression)pNode).getRight() ) );
		}
		else if ( pNode instanceof PairExpression )
		{
			nodes.addAll( nodesOf( ((PairExpression)pNode).getFirst() ) );
			nodes.addAll( nodesOf( ((PairExpression)pNode).getSecond() ) );
		}
		else if ( pNode instanceof UnaryExpression )
			nodes.addAll( nodesOf( ((UnaryExpression)pNode).getOperand() ) );
		else if ( pNode instanceof WrappedExpression )
			nodes.addAll( nodesOf( ((WrappedExpression)pNode).getInner() ) );
		else if ( pNode instanceof FunctionCall )
			for ( Object argument : ((FunctionCall)pNode).getArguments() )
				nodes.addAll( nodesOf( (Expression)argument ) );
		return nodes;
	}
}
