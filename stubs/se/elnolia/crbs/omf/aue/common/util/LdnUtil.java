// Stand-in for the host framework: LDN helpers.
package se.elnolia.crbs.omf.aue.common.util;

public class LdnUtil {
	/** The MO type of the last RDN: "ManagedElement=1,Slot=3" gives "Slot". */
	public static String getMoType(final String ldn) {
		final String rdn = ldn.substring(ldn.lastIndexOf(',') + 1);
		final int end = rdn.indexOf('=');
		return (end < 0 ? rdn : rdn.substring(0, end)).trim();
	}
}
