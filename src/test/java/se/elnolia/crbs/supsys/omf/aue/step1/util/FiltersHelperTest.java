/*
 * Tests FiltersHelper.checkFilters, which is given the TableHandler, the action's parameters and
 * one record, and tells whether that record passes. supportFunction adds EquipmentSupportFunction
 * records with a supportSystemControl value, and check tests a record that references one such
 * function against a supportSystemRole. The cases show "primary" matching control 1 and
 * "secondary" matching 0. A reference to an unknown LDN or to a null control fails.
 * oldReferencedClassName must equal the type of the referenced MO, and an empty one accepts an
 * empty reference. Without a function table the call throws.
 */
package se.elnolia.crbs.supsys.omf.aue.step1.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import se.elnolia.crbs.omf.aue.common.CrbsAueException;
import se.elnolia.crbs.omf.aue.step1.actions.data.TableHandler;

public class FiltersHelperTest {
	private final TableHandler th = new TableHandler();

	/**
	 * The array alternates key and value; a later duplicate key overwrites an earlier one.
	 */
	private static Map map(final String[] pairs) {
		final Map map = new HashMap();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put(pairs[i], pairs[i + 1]);
		}
		return map;
	}

	private void supportFunction(final String ldn, final Integer control) {
		final Map record = map(new String[] {"ldn", ldn});
		// A null control is stored as a null value rather than left out, so the record exists but
		// has no usable control.
		record.put("supportSystemControl", control);
		th.addTableData("EquipmentSupportFunction").addRecord(record);
	}

	private boolean check(final String role, final String supportFunLdn) throws CrbsAueException {
		return FiltersHelper.checkFilters(th, map(new String[] {"supportSystemRole", role}), map(new String[] {"equipmentSupportFunctionRef", "<equipmentSupportFunctionRef>" + supportFunLdn + "</equipmentSupportFunctionRef>"}));
	}

	@Test
	public void supportSystemRoleMatchesTheControlOfTheReferencedFunction() throws Exception {
		supportFunction("ESF=0", Integer.valueOf(0));
		supportFunction("ESF=1", Integer.valueOf(1));
		supportFunction("ESF=null", null);
		assertTrue(check("primary", "ESF=1"));
		assertFalse(check("primary", "ESF=0"));
		assertTrue(check("secondary", "ESF=0"));
		assertFalse(check("secondary", "ESF=1"));
		// No record has the LDN "ESF=9", so the reference points at nothing and the check fails.
		assertFalse(check("primary", "ESF=9"));
		assertFalse(check("primary", "ESF=null"));
	}

	@Test
	public void oldReferencedClassNameMatchesTheTypeOfTheReferencedMo() throws Exception {
		final Map params = map(new String[] {"attribute", "reservedBy", "oldReferencedClassName", "PlugInUnit"});
		assertTrue(FiltersHelper.checkFilters(th, params, map(new String[] {"reservedBy", "<reservedBy>Equipment=1,PlugInUnit=2</reservedBy>"})));
		assertFalse(FiltersHelper.checkFilters(th, params, map(new String[] {"reservedBy", "<reservedBy>Equipment=1,Fan=2</reservedBy>"})));
		// An empty reference has no MO type, so it cannot match the nonempty class name
		// "PlugInUnit".
		assertFalse(FiltersHelper.checkFilters(th, params, map(new String[] {"reservedBy", "<reservedBy></reservedBy>"})));
		params.put("oldReferencedClassName", "");
		assertTrue(FiltersHelper.checkFilters(th, params, map(new String[] {"reservedBy", "<reservedBy></reservedBy>"})));
	}

	@Test
	public void failsWithoutSupportFunctionTable() {
		try {
			check("primary", "ESF=1");
			fail();
		}
		catch (CrbsAueException e) {
			final String messageStart = "Couldn't check support system role! Reason: ";
			assertEquals(messageStart, e.getMessage().substring(0, messageStart.length()));
		}
	}
}
