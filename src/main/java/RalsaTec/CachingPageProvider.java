package RalsaTec;

/**
 * Keeps the next page's offset in the context as rows@next, where the next read sends it back as
 * its offset, while paging is enabled.
 */
public class CachingPageProvider implements PageProvider {
    private final ReaderContext context;
    private boolean pagingEnabled;

    public CachingPageProvider(ReaderContext context) {
        this.context = context;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public void setNextOffset(String offset) {
        if (this.pagingEnabled) {
            this.context.setValue("rows@next", offset);
        }
    }
}
