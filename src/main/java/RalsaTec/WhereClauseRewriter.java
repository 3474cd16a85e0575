package RalsaTec;

public class WhereClauseRewriter extends PushDownWalker
{
	private SearchQuery query;
	private SelectQuery request;

	@Override
	protected ClauseSupport walk( SelectQuery node )
	{
		try
		{
			request = node;
			query = new SearchQuery( node, StatementKind.SELECT );
			// Both filter sets come from the same request.getWhere() before query.hasNoDefinition() is
			// checked.
			query.hold( FilterSet.from( context, request.getWhere() ) );
			query.hold( FilterSet.from( context, null, null, request.getWhere(), true, true) );
			if ( query.hasNoDefinition() )
			{
				// When query.hasNoDefinition() is true, all pushdown flags are turned off. Otherwise
				// query.recordSearchable() runs.
				pushTables = false;
				pushWhere = false;
				pushOrderBy = false;
				pushWhereColumns = false;
				pushGroupBy = false;
				pushSelectColumns = false;
				pushFunctions = false;
				pushLimit = false;
				pushOffset = false;
				pushHaving = false;
				pushJoins = false;
			}
			else
			{
				query.recordSearchable();
			}
		 	query.releaseHeld();  
		}
		catch( Exception e )
		{
			// The search could not be set up: it is logged like a hook failure, nothing is pushed
			// down, and no earlier query's clauses are read.
			if ( context.getLogger() != null )
				context.getLogger().log( 3, "500", MessageUtil.messageOf( e ) );
			query = null;
			pushTables = pushWhere = pushOrderBy = pushWhereColumns = pushGroupBy = pushSelectColumns = pushFunctions
				= pushLimit = pushOffset = pushHaving = pushJoins = false;
			return super.walk( node );
		}

		ClauseSupport rtn = super.walk(node);
		for( SearchClause toRewrite : query.getClauses() )
		{
			if ( toRewrite.level == ClauseLevel.Where )
			{			
				if ( toRewrite.clause instanceof WrappedExpression )
				{
					WrappedExpression clause = (WrappedExpression) toRewrite.clause;
					if ( ( clause instanceof SelectItem || clause.getInner() instanceof BinaryExpression ) && getClauses() != null )
					{
						// The wrapping clause is replaced by its getInner() only when getClauses() returned
						// a table.
						toRewrite.clause = clause.getInner();
					}
				}
				record( toRewrite.clause, ClauseLevel.Where );
			}
		}
		return rtn;
	}

	@Override
	protected boolean takesCondition( BinaryExpression node )
	{
		boolean result = false;
		try
		{
			result = query.takesCondition(node, request);
		} 
		catch (VisitException e) 
		{
			// An exception leaves the result false and marks the node through refuse(Object).
			refuse( node );
		}
		
		return result;
	}

	@Override
	protected boolean takesOrderItem( OrderItem node )
	{
		boolean result = false;
		try
		{
			result = query.allColumns( request.getOrderBy() );
		} 
		catch (VisitException e) 
		{
			refuse( request.getOrderBy() );
		}
		
		return result;
	}	
	
	@Override
	protected boolean takesWhereColumn( Column node )
	{
		if ( query == null )
		{
			refuse( node );
			return false;
		}
		boolean result = false;
		try
		{
			result = query.isSearchable( node);
		}
		catch( Exception e )
		{
			// Errors are only logged, at level 3 with code 500, when the context has a logger.
			if ( context.getLogger() != null )
				context.getLogger().log( 3, "500", MessageUtil.messageOf( e ) );
		} 
		return result;
	}

	@Override
	protected boolean takesGroupByColumn(Column node) 
	{
		boolean result = false;
		try
		{
			result = query.allColumns( request.getGroupBy() );
		} 
		catch (Exception e) 
		{
			if ( context.getLogger() != null )
				context.getLogger().log( 3, "500", MessageUtil.messageOf( e ) );
		}

		// Both a false result and an exception mark the node.
		if ( !result )
			refuse( node );
		
		return result;
	}

	@Override
	protected boolean takesSelectColumn(Column node) 
	{
		boolean result = false;
		try
		{
			result = query.isColumn( node );
			if( !result )
				refuse( node );
		} 
		catch (Exception e) 
		{
			refuse( node );
		}

		return result;
	}

	@Override
	protected boolean takesFunction( FunctionCall node )
	{
		boolean result = false;
		try
		{
			result = query.writeFunction( node, new StringBuilder() ) && query.canSearch();
		}
		catch (Exception e)
		{
			refuse( node );
		}
		return result;
    }

	@Override
	protected Object bindParentKey( TableReference node, String parent ) 
	{
		try
		{
			// Names are compared through TextUtil.equalsIgnoreCase. Only datasets/DATAMODELID and searchjobs/sid give
			// a result. Everything else, including exceptions, returns null.
			if ( ( TextUtil.equalsIgnoreCase( node.getName(), "datasets" ) && TextUtil.equalsIgnoreCase( parent, "DATAMODELID" ) )
				||( TextUtil.equalsIgnoreCase( node.getName(), "searchjobs" ) && TextUtil.equalsIgnoreCase( parent, "sid" ) ) )
			{
				setSupportLevel( SupportLevel.Partial );
				return new ParentKeyBinding( ParentKeyBinding.Kind.Ultimate, -1 );
			}
			return null;
		} 
		catch (Exception e) 
		{
			return null;
		}
	}
}
