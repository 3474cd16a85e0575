package RalsaTec;

/**
 * Keeps the next page's offset in the context as rows@next, where the next read sends it back as
 * its offset, while paging is enabled: the offset the read started at plus the rows it read.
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
    public void setNextOffset(String rowCount) {
        // While paging is off, the stored offset is left as it is.
        if (this.pagingEnabled) {
            String start = this.context.getValue("rows@next");
            // A missing or empty offset counts as 0: a stored 100 plus 25 rows read gives 125.
            // Both values must parse as int.
            this.context.setValue("rows@next", (TextUtil.isNullOrEmpty(start) ? 0 : Integer.parseInt(start)) + Integer.parseInt(rowCount) + "");
        }
    }
}
