package RalsaTec;

/**
 * Pages a read: told the offset the next page starts at.
 */
public interface PageProvider {
    void setNextOffset(String offset);
}
