// Stand-in for the host framework: MO references, held as "<attribute>LDN</attribute>".
package se.elnolia.crbs.omf.aue.step1.actions.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TableDataUtil {
	private static final Pattern MO_REF = Pattern.compile("<([^<>/]+)>([^<>]*)</\\1>");

	public static String createEmptyMoRefXmlString(final String attribute) {
		return new StringBuffer().append('<').append(attribute).append("></").append(attribute).append('>').toString();
	}

	/** The LDN inside the reference, "" for an empty one, null for null or any other string. */
	public static String getLdnFromMoRef(final String moRef) {
		if (moRef == null) {
			return null;
		}
		final Matcher matcher = MO_REF.matcher(moRef.trim());
		return matcher.matches() ? matcher.group(2) : null;
	}
}
