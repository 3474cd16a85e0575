package RalsaTec;

/**
 * Pages a read: told how many rows a full page read, it keeps the offset the next page starts at.
 */
public interface PageProvider {
    /**
     * The row count arrives as text, not as a number.
     */
    void setNextOffset(String rowCount);
}
