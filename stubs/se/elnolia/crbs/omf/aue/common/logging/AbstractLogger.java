// Stand-in for the host framework: method tracing, handed on to java.util.logging at FINER.
package se.elnolia.crbs.omf.aue.common.logging;

import java.util.logging.Logger;

public class AbstractLogger {
	private final Logger logger;

	AbstractLogger(final String name) {
		logger = Logger.getLogger(name);
	}

	public void traceEnter(final Class clazz, final String method) {
		logger.entering(clazz.getName(), method);
	}

	public void traceReturn(final Class clazz, final String method) {
		logger.exiting(clazz.getName(), method);
	}
}
