package RalsaTec;

/**
 * The kinds of rule run over a statement's nodes.
 */
public enum RuleKind
{
	/**
	 * The only kind defined; each StatementRule is given one kind.
	 */
	ConstantColumn
}
