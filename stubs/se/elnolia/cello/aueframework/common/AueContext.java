// Stand-in for the host framework: the named attributes of an upgrade context.
package se.elnolia.cello.aueframework.common;

import java.util.HashMap;
import java.util.Map;

public class AueContext {
	private final Map attributes = new HashMap();

	public Object getAttribute(final String name) {
		return attributes.get(name);
	}

	public void setAttribute(final String name, final Object value) {
		attributes.put(name, value);
	}
}
