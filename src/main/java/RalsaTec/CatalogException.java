package RalsaTec;

/**
 * A failure to load a catalog of script definitions.
 */
public class CatalogException extends Exception {
}
