package RalsaTec;

import java.util.List;
import java.util.Vector;

/**
 * One element of a parsed script.
 */
public class ScriptElement {
	private final String name;
	private final ScriptElement parent;
	private final Vector<ScriptElement> children = new Vector<ScriptElement>();
	/** The attributes as name and value pairs, or null when the element has none. */
	List<String[]> b;
	/** The line the element starts on. */
	int j;
	/** The element object built for this element, or null. */
	VisitableElement k;

	ScriptElement( String pName, ScriptElement pParent, List<String[]> pAttributes, int pLine ) {
		name = pName;
		parent = pParent;
		b = pAttributes;
		j = pLine;
		if ( parent != null )
			parent.children.add( this );
	}

	public String getName() { return name; }

	public ScriptElement f() { return parent; }

	public Vector<ScriptElement> h() { return children; }

	/** The value of the named attribute, or null. */
	public String getAttribute( String pName ) {
		for ( int i = 0; b != null && i < b.size(); i++ )
			if ( b.get( i )[0].equals( pName ) )
				return b.get( i )[1];
		return null;
	}
}
