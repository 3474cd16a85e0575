package RalsaTec;

import java.util.List;

final class ConstantColumnRule extends mrc
{
    public ConstantColumnRule( mhb pCurrentContext, List<Exception> pResults )
    {
        super( yib.ConstantColumn, pCurrentContext, pResults );
    }

    @Override
    protected void a( smb pNode )
    {
        // The node is cast to mmb here, so this rule must only receive mmb nodes.
        new moc( null, c ).b((mmb)pNode, b );
    }

    @Override
    protected boolean b( smb pNode )
    {
        // Whether the rule applies is decided by the inherited d().
        return d(pNode);
    }
}
