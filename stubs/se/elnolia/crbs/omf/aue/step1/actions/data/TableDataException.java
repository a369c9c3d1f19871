// Stand-in for the host framework: a failed table lookup.
package se.elnolia.crbs.omf.aue.step1.actions.data;

public class TableDataException extends Exception {
	public TableDataException(final String message) {
		super(message);
	}
}
