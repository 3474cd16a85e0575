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
	List<String[]> attributes;
	/** The line the element starts on. */
	int line;
	/** The element object built for this element, or null. */
	VisitableElement object;

	ScriptElement( String pName, ScriptElement pParent, List<String[]> pAttributes, int pLine ) {
		name = pName;
		parent = pParent;
		attributes = pAttributes;
		line = pLine;
		// Each child adds itself to its parent as it is made, so children keep document order.
		if ( parent != null )
			parent.children.add( this );
	}

	public String getName() { return name; }

	public ScriptElement getParent() { return parent; }

	/**
	 * The live vector, not a copy.
	 */
	public Vector<ScriptElement> getChildren() { return children; }

	/** The value of the named attribute, or null. */
	public String getAttribute( String pName ) {
		// Names compare case-sensitively, and the first match wins.
		for ( int i = 0; attributes != null && i < attributes.size(); i++ )
			if ( attributes.get( i )[0].equals( pName ) )
				return attributes.get( i )[1];
		return null;
	}
}
