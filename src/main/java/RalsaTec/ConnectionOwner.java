package RalsaTec;

/**
 * The owner of a connection cache.
 */
class ConnectionOwner {
}
