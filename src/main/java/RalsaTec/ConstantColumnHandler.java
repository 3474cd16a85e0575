package RalsaTec;

import java.util.List;

/**
 * Handles the constant columns of a SELECT: each select item that reads no table column becomes a
 * NoTableSelectItem, to be computed locally, and is reported into the results.
 */
public class ConstantColumnHandler
{
	private final NodeList items;
	private final RuleContext context;

	/** pItems are the select items to look at; null looks at the SELECT's own. */
	public ConstantColumnHandler( NodeList pItems, RuleContext pContext )
	{
		items = pItems;
		context = pContext;
	}

	public void apply( SelectQuery pSelect, List<Exception> pResults )
	{
		NodeList list = pSelect.getSelectList();
		for ( Object item : items == null ? list : items )
		{
			// Items not in the SELECT's own list are skipped, and so are those already computed
			// locally.
			int index = list.indexOf( item );
			if ( index < 0 || item instanceof NoTableSelectItem )
				continue;
			SelectItem select = (SelectItem)item;
			boolean readsColumn = false;
			// A single Column among the item's nodes keeps the item as it is.
			for ( Expression node : PushDownWalker.nodesOf( select ) )
				readsColumn |= node instanceof Column;
			if ( !readsColumn )
			{
				// The item is replaced in place, keeping its position and alias; the finding is
				// added to pResults, not thrown.
				list.set( index, new NoTableSelectItem( select.getInner(), select.alias ) );
				pResults.add( new VisitException( "The select item " + select.toSql() + " reads no column and is computed locally." ) );
			}
		}
	}
}
