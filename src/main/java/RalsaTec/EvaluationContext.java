package RalsaTec;

/**
 * The context a function is evaluated in.
 */
public class EvaluationContext {
}
