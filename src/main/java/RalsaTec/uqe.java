package RalsaTec;

/**
 * Message helpers.
 */
final class uqe
{
	private uqe()
	{
	}

	/** The exception's message, or its class name when it has none. */
	public static String a( Exception pError )
	{
		return pError.getMessage() != null ? pError.getMessage() : pError.getClass().getName();
	}
}
