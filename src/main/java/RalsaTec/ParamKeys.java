package RalsaTec;

/**
 * Names of a reader's parameters.
 */
final class ParamKeys {
    /** When true, CSV results are left to the export instead of being read. */
    static final String FORCE_EXPORT = "forceexport";

    /**
     * Holds only constants and is never instantiated.
     */
    private ParamKeys() {
    }
}
