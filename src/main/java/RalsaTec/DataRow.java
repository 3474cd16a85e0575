package RalsaTec;

/**
 * A row of values that a query is rewritten for.
 */
public class DataRow {
}
