package RalsaTec;

/**
 * The binding of a table's parent key: how it is bound and its position, -1 for none.
 */
public class ParentKeyBinding
{
	public enum Kind
	{
		/**
		 * Ultimate is the only kind there is.
		 */
		Ultimate
	}

	public final Kind kind;
	public final int position;

	public ParentKeyBinding( Kind pKind, int pPosition )
	{
		kind = pKind;
		position = pPosition;
	}
}
