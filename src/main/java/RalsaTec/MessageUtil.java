package RalsaTec;

/**
 * Message helpers.
 */
final class MessageUtil
{
	private MessageUtil()
	{
	}

	/** The exception's message, or its class name when it has none. */
	public static String messageOf( Exception pError )
	{
		// Falls back to the class name, so the result is never null.
		return pError.getMessage() != null ? pError.getMessage() : pError.getClass().getName();
	}
}
