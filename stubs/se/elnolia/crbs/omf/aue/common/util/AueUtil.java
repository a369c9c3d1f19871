// Stand-in for the host framework: string helpers.
package se.elnolia.crbs.omf.aue.common.util;

public class AueUtil {
	public static String doubleQuote(final String text) {
		return new StringBuffer().append('"').append(text).append('"').toString();
	}
}
