/*
 * Tests ClearReferenceAction against a TableHandler built in memory: slot adds Slot records
 * holding a wrapped reservedBy reference, convert runs the action on alternating parameter names
 * and values, and marker reads what the action stored for an LDN. The cases check that only
 * records passing the filters get an emptied reference, that each record gets a "yes" or "no"
 * marker, and the failure messages when Mo is missing or has no table.
 */
package se.elnolia.crbs.supsys.omf.aue.step1.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import se.elnolia.cello.aueframework.common.AueContext;
import se.elnolia.crbs.omf.aue.common.CrbsAueException;
import se.elnolia.crbs.omf.aue.step1.actions.data.TableData;
import se.elnolia.crbs.omf.aue.step1.actions.data.TableHandler;

public class ClearReferenceActionTest {
	private final TableHandler th = new TableHandler();

	/**
	 * Returns the same Map that went into the table, so a test can see the changes the action
	 * makes to it.
	 */
	private Map slot(final String ldn, final String reservedBy) {
		final Map record = new HashMap();
		record.put("ldn", ldn);
		record.put("reservedBy", "<reservedBy>" + reservedBy + "</reservedBy>");
		th.addTableData("Slot").addRecord(record);
		return record;
	}

	private void convert(final String[] params) throws CrbsAueException {
		final Map paramMap = new HashMap();
		// The array alternates name and value, so its length must be even.
		for (int i = 0; i < params.length; i += 2) {
			paramMap.put(params[i], params[i + 1]);
		}
		final ClearReferenceAction action = new ClearReferenceAction();
		action.setParamMap(paramMap);
		final AueContext context = new AueContext();
		context.setAttribute("CURRENT_TABLE_HANDLER", th);
		action.convert(context);
	}

	private String marker(final String ldn) {
		return (String)((Map)th.getAuePersistency().get(ldn)).get("ClearReferenceActionExecuted_reservedBy");
	}

	@Test
	public void clearsOnlyTheRecordsThatPassTheFilters() throws Exception {
		final Map unit = slot("Slot=1", "Equipment=1,PlugInUnit=1");
		final Map fan = slot("Slot=2", "Equipment=1,Fan=1");
		convert(new String[] {"Mo", "Slot", "attribute", "reservedBy", "oldReferencedClassName", "PlugInUnit"});
		assertEquals("<reservedBy></reservedBy>", unit.get("reservedBy"));
		assertEquals("<reservedBy>Equipment=1,Fan=1</reservedBy>", fan.get("reservedBy"));
		assertEquals("yes", marker("Slot=1"));
		assertEquals("no", marker("Slot=2"));
	}

	@Test
	public void failsWithoutMoOrItsTable() {
		assertFails(new String[] {"attribute", "reservedBy"}, "The FRO type is not specified in \"" + ClearReferenceAction.class.getName() + "\"");
		// Only Slot records exist here, so looking up the Fan table fails. Only the start of the
		// message is compared because the rest comes from that lookup error.
		assertFails(new String[] {"Mo", "Fan", "attribute", "reservedBy"}, "Couldn't execute action! Reason: ");
	}

	private void assertFails(final String[] params, final String messageStart) {
		try {
			convert(params);
			fail();
		}
		catch (CrbsAueException e) {
			// If the message is shorter than the expected start, substring throws and the test
			// fails.
			assertEquals(messageStart, e.getMessage().substring(0, messageStart.length()));
		}
	}
}
