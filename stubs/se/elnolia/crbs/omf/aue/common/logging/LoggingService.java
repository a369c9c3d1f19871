// Stand-in for the host framework: hands out the loggers.
package se.elnolia.crbs.omf.aue.common.logging;

public class LoggingService {
	public static AbstractLogger getLogger(final String name) {
		return new AbstractLogger(name);
	}
}
