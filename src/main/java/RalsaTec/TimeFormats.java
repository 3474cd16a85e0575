package RalsaTec;

/**
 * Time formats asked of the search service.
 */
final class TimeFormats {
    /** ISO 8601 with milliseconds and zone, in the service's notation. */
    static final String DEFAULT = "%Y-%m-%dT%H:%M:%S.%Q%:z";

    /**
     * No instances; only the constant is used.
     */
    private TimeFormats() {
    }
}
