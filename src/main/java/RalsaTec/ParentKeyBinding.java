package RalsaTec;

/**
 * The binding of a table's parent key: how it is bound and its position, -1 for none.
 */
public class ParentKeyBinding
{
	public enum a
	{
		Ultimate
	}

	public final a kind;
	public final int position;

	public ParentKeyBinding( a pKind, int pPosition )
	{
		kind = pKind;
		position = pPosition;
	}
}
