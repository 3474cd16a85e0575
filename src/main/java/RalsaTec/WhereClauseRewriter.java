package RalsaTec;

import java.util.Hashtable;

public class WhereClauseRewriter extends PushDownWalker
{
	private SearchQuery query;
	private SelectQuery request;

	@Override
	protected ClauseSupport a( SelectQuery node )
	{
		try
		{
			request = node;
			query = new SearchQuery( node, StatementKind.SELECT );
			// Both filter sets come from the same request.getWhere() before query.p() is checked.
			query.a( FilterSet.a( F, request.getWhere() ) );
			query.a( FilterSet.a( F, null, null, request.getWhere(), true, true) );
			if ( query.p() )
			{
				// When query.p() is true, all pushdown flags are turned off. Otherwise query.k()
				// runs.
				k = false;
				f = false;
				m = false;
				A = false;
				l = false;
				o = false;
				g = false;
				h = false;
				i = false;
				j = false;
				n = false;
			}
			else
			{
				query.k();
			}
		 	query.h();  
		}
		catch( Exception e )
		{
			// The search could not be set up: it is logged like a hook failure, nothing is pushed
			// down, and no earlier query's clauses are read.
			if ( F.d() != null )
				F.d().a( 3, "500", MessageUtil.a( e ) );
			query = null;
			k = f = m = A = l = o = g = h = i = j = n = false;
			return super.a( node );
		}

		ClauseSupport rtn = super.a(node);
		for( SearchClause toRewrite : query.l() )
		{
			if ( toRewrite.b == ClauseLevel.Where )
			{			
				Hashtable qualifiedSearch = a();
				if ( toRewrite.a instanceof WrappedExpression )
				{
					WrappedExpression clause = (WrappedExpression) toRewrite.a;
					if ( ( clause instanceof SelectItem || clause.getInner() instanceof BinaryExpression ) && qualifiedSearch != null )
					{
						// The wrapping clause is replaced by its getInner() only when a() returned a
						// table.
						toRewrite.a = clause.getInner();
					}
				}
				a( toRewrite.a, ClauseLevel.Where );
			}
		}
		return rtn;
	}

	@Override
	protected boolean a( BinaryExpression node )
	{
		Boolean result = false;
		try
		{
			result = query.a(node, request);
		} 
		catch (VisitException e) 
		{
			// An exception leaves the result false and marks the node through a(Object).
			a( (Object)node );
		}
		
		return result;
	}

	@Override
	protected boolean a( OrderItem node )
	{
		Boolean result = false;
		try
		{
			result = query.b( request.getOrderBy() );
		} 
		catch (VisitException e) 
		{
			a( request.getOrderBy() );
		}
		
		return result;
	}	
	
	@Override
	protected boolean a( Column node )
	{
		if ( query == null )
		{
			a( (Object)node);
			return false;
		}
		boolean r = false;
		try
		{
			r = query.c( node);
		}
		catch( Exception e )
		{
			// Errors are only logged, at level 3 with code 500, when F.d() provides a logger.
			if ( F.d() != null )
				F.d().a( 3, "500", MessageUtil.a( e ) );
		} 
		return r;
	}

	@Override
	protected boolean d(Column node) 
	{
		boolean result = false;
		try
		{
			result = query.b( request.getGroupBy() );
		} 
		catch (Exception e) 
		{
			if ( F.d() != null )
				F.d().a( 3, "500", MessageUtil.a( e ) );
		}

		// Both a false result and an exception mark the node.
		if ( !result )
			a( (Object)node );
		
		return result;
	}

	@Override
	protected boolean e(Column node) 
	{
		boolean result = false;
		try
		{
			result = query.b( node );
			if( !result )
				a( (Object)node );
		} 
		catch (Exception e) 
		{
			a( (Object)node );
		}

		return result;
	}

	@Override
	protected boolean a( FunctionCall node )
	{
		Boolean result = false;
		try
		{
			result = query.a( node, new StringBuilder() ) && query.r();
		}
		catch (Exception e)
		{
			a( (Object)node );
		}
		return result;
    }

	@Override
	protected Object a( TableReference node, String parent ) 
	{
		try
		{
			// Names are compared through TextUtil.equalsIgnoreCase. Only datasets/DATAMODELID and searchjobs/sid give
			// a result. Everything else, including exceptions, returns null.
			if ( ( TextUtil.equalsIgnoreCase( node.getName(), "datasets" ) && TextUtil.equalsIgnoreCase( parent, "DATAMODELID" ) )
				||( TextUtil.equalsIgnoreCase( node.getName(), "searchjobs" ) && TextUtil.equalsIgnoreCase( parent, "sid" ) ) )
			{
				a( SupportLevel.Partial );
				return new ParentKeyBinding( ParentKeyBinding.a.Ultimate, -1 );
			}
			return null;
		} 
		catch (Exception e) 
		{
			return null;
		}
	}
}
