package RalsaTec;

/**
 * A source that is sent query text.
 */
public interface QueryableSource {
}
