package RalsaTec;

import java.util.List;

final class ConstantColumnRule extends StatementRule
{
    public ConstantColumnRule( RuleContext pCurrentContext, List<Exception> pResults )
    {
        super( RuleKind.ConstantColumn, pCurrentContext, pResults );
    }

    @Override
    protected void a( QueryBlock pNode )
    {
        // The node is cast to SelectQuery here, so this rule must only receive SelectQuery nodes.
        new ConstantColumnHandler( null, c ).b((SelectQuery)pNode, b );
    }

    @Override
    protected boolean b( QueryBlock pNode )
    {
        // Whether the rule applies is decided by the inherited d().
        return d(pNode);
    }
}
