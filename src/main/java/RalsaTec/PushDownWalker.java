package RalsaTec;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Walks a SELECT for a source and asks the subclass's hooks, part by part, what the source takes:
 * its tables and parent keys, WHERE conditions (out of their parentheses) and their columns, select-list columns and
 * functions, GROUP BY and ORDER BY. What a hook takes a subclass may record at its level through
 * a(Object, ClauseLevel); what it refuses, or what a flag turns off, is kept as a node the source
 * cannot take. The result goes to QueryClauseAnalyzer.analyze.
 */
public abstract class PushDownWalker implements ClauseSupport
{
	/** The context: its d() logs, when it has a logger. */
	protected RuleContext F = new RuleContext( null );
	/** Push-down flags: tables, WHERE conditions, ORDER BY, WHERE columns, GROUP BY, select columns, functions, LIMIT, OFFSET, HAVING, joins. */
	protected boolean k = true, f = true, m = true, A = true, l = true, o = true, g = true, h = true, i = true, j = true, n = true;
	private final Hashtable<ClauseLevel, List<Object>> clauses = new Hashtable<ClauseLevel, List<Object>>();
	private final List<Object> items = new ArrayList<Object>();
	private final Hashtable<Object, Object> bindings = new Hashtable<Object, Object>();
	private SupportLevel supportLevel = SupportLevel.Full;

	protected abstract boolean a( BinaryExpression pCondition );

	protected abstract boolean a( OrderItem pItem );

	/** A column of a WHERE condition. */
	protected abstract boolean a( Column pColumn );

	/** A GROUP BY column. */
	protected abstract boolean d( Column pColumn );

	/** A select-list column. */
	protected abstract boolean e( Column pColumn );

	protected abstract boolean a( FunctionCall pFunction );

	/** A binding for the table's column pParent when it is a key the source is reached by, or null. */
	protected abstract Object a( TableReference pTable, String pParent );

	protected ClauseSupport a( SelectQuery pSelect )
	{
		new ConstantColumnRule( F, new ArrayList<Exception>() ).run( pSelect );
		for ( Join join = pSelect.getFrom().getJoin(); join != null; join = join.getTable().getJoin() )
			if ( !n )
				a( (Object)join );
		for ( Expression condition : FilterSet.a( F, null, null, pSelect.getWhere(), true, true ).conditions )
		{
			b( f && condition instanceof BinaryExpression && a( (BinaryExpression)condition ), condition );
			for ( Expression node : c( condition ) )
			{
				if ( node instanceof Column )
					b( A && a( (Column)node ), node );
			}
			String column = SearchQuery.column( condition );
			Object binding = column != null && k ? a( pSelect.getFrom(), column ) : null;
			if ( binding != null )
				bindings.put( new BindingKey( column ), binding );
		}
		for ( Object item : pSelect.getSelectList() )
			for ( Expression node : c( (Expression)item ) )
			{
				if ( node instanceof Column )
					b( o && e( (Column)node ), node );
				else if ( node instanceof FunctionCall )
					b( g && a( (FunctionCall)node ), node );
			}
		for ( Object grouping : pSelect.getGroupBy() == null ? new NodeList() : pSelect.getGroupBy() )
			b( l && grouping instanceof Column && d( (Column)grouping ), grouping );
		for ( Object order : pSelect.getOrderBy() == null ? new NodeList() : pSelect.getOrderBy() )
			b( m && a( (OrderItem)order ), order );
		b( pSelect.getHaving() == null || j, pSelect.getHaving() );
		b( pSelect.getLimit() == null || h, pSelect.getLimit() );
		b( pSelect.getOffset() == null || i, pSelect.getOffset() );
		return this;
	}

	private void b( boolean pTaken, Object pNode )
	{
		if ( !pTaken )
			a( pNode );
	}

	/** Keeps a node the source cannot take. */
	protected void a( Object pNode )
	{
		if ( !items.contains( pNode ) )
			items.add( pNode );
	}

	/** Records a clause at its level. */
	protected void a( Object pClause, ClauseLevel pLevel )
	{
		List<Object> list = clauses.get( pLevel );
		if ( list == null )
			clauses.put( pLevel, list = new ArrayList<Object>() );
		list.add( pClause );
	}

	/** The clauses recorded by level, or null while none is. */
	protected Hashtable<ClauseLevel, List<Object>> a()
	{
		return clauses.isEmpty() ? null : clauses;
	}

	protected void a( SupportLevel pLevel )
	{
		supportLevel = pLevel;
	}

	@Override
	public Hashtable<ClauseLevel, List<Object>> getClauses() { return a(); }

	@Override
	public List<Object> getItems() { return items; }

	@Override
	public SupportLevel getSupportLevel() { return supportLevel; }

	@Override
	public Hashtable<Object, Object> getBindings() { return bindings; }

	/** The expression and every node under it, the expression first. */
	static List<Expression> c( Expression pNode )
	{
		List<Expression> nodes = new ArrayList<Expression>();
		if ( pNode == null )
			return nodes;
		nodes.add( pNode );
		if ( pNode instanceof BinaryExpression )
		{
			nodes.addAll( c( ((BinaryExpression)pNode).getLeft() ) );
			nodes.addAll( c( ((BinaryExpression)pNode).getRight() ) );
		}
		else if ( pNode instanceof PairExpression )
		{
			nodes.addAll( c( ((PairExpression)pNode).getFirst() ) );
			nodes.addAll( c( ((PairExpression)pNode).getSecond() ) );
		}
		else if ( pNode instanceof UnaryExpression )
			nodes.addAll( c( ((UnaryExpression)pNode).getOperand() ) );
		else if ( pNode instanceof WrappedExpression )
			nodes.addAll( c( ((WrappedExpression)pNode).getInner() ) );
		else if ( pNode instanceof FunctionCall )
			for ( Object argument : ((FunctionCall)pNode).getArguments() )
				nodes.addAll( c( (Expression)argument ) );
		return nodes;
	}
}
