package RalsaTec;

import java.util.ArrayList;
import java.util.List;

/**
 * The search a SELECT becomes for the search service. What it can take comes from the table's
 * column definitions in the catalog: a condition column = value is searchable on a column marked
 * other:searchable or given an other:filtername.
 */
public class SearchQuery
{
	private final StatementKind kind;
	private final Field[] fields;
	private final List<Expression> held = new ArrayList<Expression>();
	private final List<SearchClause> clauses = new ArrayList<SearchClause>();

	public SearchQuery( SelectQuery pSelect, StatementKind pKind ) throws CatalogException, ScriptException
	{
		kind = pKind;
		// The definition is looked up by table name plus ".rsd". Without one, fields stay null,
		// nothing is searchable and canSearch is false.
		String definition = SchemaRegistry.getDefault().getDefinition( pSelect.getFrom().getName() + ".rsd" );
		fields = definition == null ? null : new FieldSource( definition ).getFields();
	}

	/** Holds the set's conditions out of their parentheses, each once. */
	public void hold( FilterSet pFilters )
	{
		for ( Expression condition : pFilters.conditions )
		{
			// Strips every level of wrapping, e.g. ((a = 1)) becomes a = 1.
			while ( condition instanceof WrappedExpression )
				condition = ((WrappedExpression)condition).getInner();
			// A condition equal to one already held is not added again.
			if ( !held.contains( condition ) )
				held.add( condition );
		}
	}

	/** Nothing can be searched: the table has no definition in the catalog. */
	public boolean hasNoDefinition()
	{
		return fields == null;
	}

	/** Records each held condition that the search takes, at the Where level. */
	public void recordSearchable()
	{
		// Clauses are never cleared here, so calling this again before releaseHeld records the
		// same conditions again.
		for ( Expression condition : held )
			if ( searchable( condition ) )
				clauses.add( new SearchClause( condition, ClauseLevel.Where ) );
	}

	/** Lets the held conditions go once they are recorded. */
	public void releaseHeld()
	{
		held.clear();
	}

	public List<SearchClause> getClauses()
	{
		return clauses;
	}

	/** Whether the search takes the condition; a column the table lacks throws. */
	public boolean takesCondition( BinaryExpression pCondition, SelectQuery pSelect ) throws VisitException
	{
		String column = column( pCondition );
		// A column the definition lacks throws rather than giving false; a condition not of the
		// form column op value skips this check.
		if ( column != null && field( column ) == null )
			throw new VisitException( "The column " + column + " is not in " + pSelect.getFrom().getName() + "." );
		return searchable( pCondition );
	}

	/** Whether every item of an ORDER BY or GROUP BY list is a column of the table; other columns throw. */
	public boolean allColumns( NodeList pList ) throws VisitException
	{
		// A null list counts as all columns and gives true.
		for ( Object item : pList == null ? new NodeList() : pList )
		{
			// ORDER BY items are unwrapped to their expression; GROUP BY items are expressions
			// already.
			Expression expression = item instanceof OrderItem ? ((OrderItem)item).getExpression() : (Expression)item;
			if ( !isColumn( expression ) )
			{
				// Only an unknown Column throws; any other expression just gives false.
				if ( expression instanceof Column )
					throw new VisitException( "The column " + ((Column)expression).getName() + " is not in the table." );
				return false;
			}
		}
		return true;
	}

	/** Whether the node is a column of the table. */
	public boolean isColumn( Expression pNode )
	{
		return pNode instanceof Column && field( ((Column)pNode).getName() ) != null;
	}

	/** Whether the column can be searched on. */
	public boolean isSearchable( Column pColumn )
	{
		Field field = field( pColumn.getName() );
		// Either marking is enough; "TRUE" counts, as case is ignored.
		return field != null && ("true".equalsIgnoreCase( field.getAttribute( "other:searchable" ) ) || field.getAttribute( "other:filtername" ) != null);
	}

	/** Writes the function into pText; true when it is no aggregate and reads only the table's columns and values. */
	public boolean writeFunction( FunctionCall pFunction, StringBuilder pText )
	{
		// The text is appended whatever the result.
		pText.append( pFunction.toSql() );
		boolean result = !AggregateFunctions.isAggregate( pFunction.getName() );
		for ( Object argument : pFunction.getArguments() )
			result &= !(argument instanceof Column) || isColumn( (Expression)argument );
		return result;
	}

	/** Whether the search can be run for this table. */
	public boolean canSearch()
	{
		return kind == StatementKind.SELECT && !hasNoDefinition();
	}

	private boolean searchable( Expression pCondition )
	{
		// Only equality is taken: a < 1 is never searchable.
		if ( !(pCondition instanceof BinaryExpression) || !"=".equals( ((BinaryExpression)pCondition).getOperator() ) )
			return false;
		BinaryExpression condition = (BinaryExpression)pCondition;
		// The value side may hold no column: a = b gives false, a = 1 + 2 can give true.
		return condition.getLeft() instanceof Column
				&& PushDownWalker.nodesOf( condition.getRight() ).stream().noneMatch( node -> node instanceof Column )
				&& isSearchable( (Column)condition.getLeft() );
	}

	private Field field( String pName )
	{
		// Names compare ignoring case; the first match wins.
		for ( int i = 0; fields != null && i < fields.length; i++ )
			if ( fields[i].getName().equalsIgnoreCase( pName ) )
				return fields[i];
		return null;
	}

	/** The column a condition column op value is on, or null. */
	static String column( Expression pCondition )
	{
		// Any binary operator counts, not only =.
		return pCondition instanceof BinaryExpression && ((BinaryExpression)pCondition).getLeft() instanceof Column
				? ((Column)((BinaryExpression)pCondition).getLeft()).getName() : null;
	}
}
