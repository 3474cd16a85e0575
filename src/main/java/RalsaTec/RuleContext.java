package RalsaTec;

/**
 * The context a query is walked and its rules run in: it holds the logger, or none.
 */
public class RuleContext
{
	/** Takes a message at a level, with a code. */
	public interface Logger
	{
		void log( int pLevel, String pCode, String pMessage );
	}

	private final Logger logger;

	/**
	 * A null logger is kept as is, and getLogger then returns null.
	 */
	public RuleContext( Logger pLogger )
	{
		logger = pLogger;
	}

	public Logger getLogger() { return logger; }
}
