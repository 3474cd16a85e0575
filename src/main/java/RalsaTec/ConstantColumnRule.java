package RalsaTec;

import java.util.List;

final class ConstantColumnRule extends StatementRule
{
    public ConstantColumnRule( RuleContext pCurrentContext, List<Exception> pResults )
    {
        super( RuleKind.ConstantColumn, pCurrentContext, pResults );
    }

    @Override
    protected void apply( QueryBlock pNode )
    {
        // The node is cast to SelectQuery here, so this rule must only receive SelectQuery nodes.
        new ConstantColumnHandler( null, context ).apply((SelectQuery)pNode, results );
    }

    @Override
    protected boolean appliesTo( QueryBlock pNode )
    {
        // Whether the rule applies is decided by the inherited isSelect().
        return isSelect(pNode);
    }
}
