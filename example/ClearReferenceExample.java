/*
 * Reads a node file whose lines are "TYPE name=value ...", adding one record per line to that
 * type's table in a TableHandler. It then runs ClearReferenceAction with the other command-line
 * arguments as its parameters, passing the handler in an AueContext under "CURRENT_TABLE_HANDLER".
 * Afterwards it prints every record of the table named by the Mo parameter, and every persistency
 * entry as its LDN followed by key=value.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import se.elnolia.cello.aueframework.common.AueContext;
import se.elnolia.crbs.omf.aue.common.CrbsAueException;
import se.elnolia.crbs.omf.aue.step1.actions.data.TableData;
import se.elnolia.crbs.omf.aue.step1.actions.data.TableHandler;
import se.elnolia.crbs.supsys.omf.aue.step1.actions.ClearReferenceAction;

/**
 * Does the host's part for ClearReferenceAction: reads a node file into a TableHandler, runs the
 * action with the given parameters, and prints the MO table and the stored markers.
 * Usage: ClearReferenceExample NODE_FILE Mo=TYPE attribute=NAME [name=value ...]
 */
public class ClearReferenceExample {
	public static void main(final String[] args) throws Exception {
		final TableHandler th = new TableHandler();
		final BufferedReader reader = new BufferedReader(new FileReader(args[0]));
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			final String[] words = line.trim().split("\\s+");
			// A blank line trims to "", and splitting that gives a single empty word, so blank
			// lines are skipped along with lines starting with "#".
			if (words[0].length() == 0 || words[0].startsWith("#")) {
				continue;
			}
			final Map record = new HashMap();
			for (int i = 1; i < words.length; ++i) {
				// Each word after the type must be name=value; the name ends at the first '=', so
				// "ldn=Slot=1" gives the name "ldn" and the value "Slot=1".
				final String name = words[i].substring(0, words[i].indexOf('='));
				final String value = words[i].substring(name.length() + 1);
				// A value made only of digits is stored as an Integer, so "supportSystemControl=1"
				// holds Integer 1, while "Slot=1" stays a String.
				record.put(name, value.matches("\\d+") ? (Object)Integer.valueOf(value) : value);
			}
			th.addTableData(words[0]).addRecord(record);
		}
		reader.close();
		final Map params = new HashMap();
		// args[0] is the node file, so the parameters start at index 1; each is split at its first
		// '='.
		for (int i = 1; i < args.length; ++i) {
			params.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
		}
		final ClearReferenceAction action = new ClearReferenceAction();
		action.setParamMap(params);
		final AueContext context = new AueContext();
		context.setAttribute("CURRENT_TABLE_HANDLER", th);
		try {
			action.convert(context);
		}
		catch (CrbsAueException e) {
			System.out.println(e.getMessage());
			System.exit(1);
		}
		final TableData td = th.getTableData((String)params.get("Mo"));
		for (int i = 0; i < td.getNumberOfRecords(); ++i) {
			System.out.println(td.getRecordMap(i));
		}
		// The persistency maps each LDN to its own map of key to value.
		for (Iterator it = th.getAuePersistency().entrySet().iterator(); it.hasNext();) {
			final Map.Entry entry = (Map.Entry)it.next();
			for (Iterator values = ((Map)entry.getValue()).entrySet().iterator(); values.hasNext();) {
				System.out.println(new StringBuffer().append(entry.getKey()).append(' ').append(values.next()).toString());
			}
		}
	}
}
