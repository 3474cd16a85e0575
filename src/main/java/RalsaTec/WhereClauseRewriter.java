package RalsaTec;

import java.util.Hashtable;

public class WhereClauseRewriter extends qac
{
	private cue query;
	private mmb request;

	@Override
	protected bib a( mmb node )
	{
		try
		{
			request = node;
			query = new cue( node, mnb.SELECT );
			// Both filter sets come from the same request.G() before query.p() is checked.
			query.a( nob.a( F, request.G() ) );
			query.a( nob.a( F, null, null, request.G(), true, true) );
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
		}

		bib rtn = super.a(node);
		for( one toRewrite : query.l() )
		{
			if ( toRewrite.b == zib.Where )
			{			
				Hashtable qualifiedSearch = a();
				if ( toRewrite.a instanceof wkb )
				{
					wkb clause = (wkb) toRewrite.a;
					if ( ( clause instanceof pkb || clause.f() instanceof umb ) && qualifiedSearch != null )
					{
						// The wrapping clause is replaced by its f() only when a() returned a
						// table.
						toRewrite.a = clause.f();
					}
				}
				a( toRewrite.a, zib.Where );
			}
		}
		return rtn;
	}

	@Override
	protected boolean a( hkb node )
	{
		Boolean result = false;
		try
		{
			result = query.a(node, request);
		} 
		catch (vce e) 
		{
			// An exception leaves the result false and marks the node through a(Object).
			a( (Object)node );
		}
		
		return result;
	}

	@Override
	protected boolean a( fmb node )
	{
		Boolean result = false;
		try
		{
			result = query.b( request.b() );
		} 
		catch (vce e) 
		{
			a( request.b() );
		}
		
		return result;
	}	
	
	@Override
	protected boolean a( blb node )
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
				F.d().a( 3, "500", uqe.a( e ) );
		} 
		return r;
	}

	@Override
	protected boolean d(blb node) 
	{
		boolean result = false;
		try
		{
			result = query.b( request.m() );
		} 
		catch (Exception e) 
		{
			if ( F.d() != null )
				F.d().a( 3, "500", uqe.a( e ) );
		}

		// Both a false result and an exception mark the node.
		if ( !result )
			a( (Object)node );
		
		return result;
	}

	@Override
	protected boolean e(blb node) 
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
	protected boolean a( qkb node )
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
	protected Object a( vmb node, String parent ) 
	{
		try
		{
			// Names are compared through uqe.j. Only datasets/DATAMODELID and searchjobs/sid give
			// a result. Everything else, including exceptions, returns null.
			if ( ( uqe.j( node.c(), "datasets" ) && uqe.j( parent, "DATAMODELID" ) )
				||( uqe.j( node.c(), "searchjobs" ) && uqe.j( parent, "sid" ) ) )
			{
				a( ojb.Partial );
				return new isd( isd.a.Ultimate, -1 );
			}
			return null;
		} 
		catch (Exception e) 
		{
			return null;
		}
	}
}
