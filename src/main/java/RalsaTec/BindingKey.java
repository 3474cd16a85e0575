package RalsaTec;

/**
 * The column a binding is kept under.
 */
public record BindingKey(String column) {
}
