package RalsaTec;

/**
 * A column read from a table.
 */
public class Column extends Expression
{
	private final String name;

	public Column( String pName )
	{
		// The name is passed up as well, unlike BinaryExpression, which passes null.
		super( pName );
		name = pName;
	}

	public String getName() { return name; }
}
