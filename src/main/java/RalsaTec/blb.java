package RalsaTec;

/**
 * A column read from a table.
 */
public class blb extends Expression
{
	private final String name;

	public blb( String pName )
	{
		super( pName );
		name = pName;
	}

	public String getName() { return name; }
}
