package RalsaTec;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns of a table script, read from the attr and input elements of its info element.
 */
public class FieldSource {
	private final List<Field> fields = new ArrayList<Field>();

	public FieldSource( String pScript ) throws ScriptException {
		for ( ScriptElement child : ScriptBuilder.parse( pScript ).getChildren() ) {
			// Only top-level info elements count, and only their direct attr and input children.
			if ( child.getName().equals( ElementNames.prefixed( child.getName(), "info" ) ) ) {
				for ( ScriptElement field : child.getChildren() )
					if ( field.getName().equals( "attr" ) || field.getName().equals( "input" ) )
						fields.add( new Field( field ) );
			}
		}
	}

	public Field[] getFields() {
		// Returns a new array each call, in document order.
		return fields.toArray( new Field[0] );
	}
}
