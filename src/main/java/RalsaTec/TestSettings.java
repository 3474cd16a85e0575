package RalsaTec;

/**
 * Settings of an HTTP test run.
 */
public class TestSettings {
}
