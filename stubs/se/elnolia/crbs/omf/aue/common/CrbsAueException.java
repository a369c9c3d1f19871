// Stand-in for the host framework: the error an upgrade action fails with.
package se.elnolia.crbs.omf.aue.common;

public class CrbsAueException extends Exception {
	public CrbsAueException(final String message) {
		super(message);
	}
}
