package RalsaTec;

/**
 * The schema that names are resolved in.
 */
public class NamingContext {
}
