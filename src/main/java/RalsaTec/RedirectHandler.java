package RalsaTec;

/**
 * Set on a context when the results are left to the service's export rather than read.
 */
public class RedirectHandler {
}
