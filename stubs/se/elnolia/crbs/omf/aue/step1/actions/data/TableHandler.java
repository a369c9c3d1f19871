// Stand-in for the host framework: the MO tables of a node by type, and the AUE persistency.
package se.elnolia.crbs.omf.aue.step1.actions.data;

import java.util.LinkedHashMap;
import java.util.Map;

public class TableHandler {
	private final Map tables = new LinkedHashMap();
	// ldn -> (key -> value)
	private final Map persistency = new LinkedHashMap();

	/** The table of that MO type, added empty when there is none. */
	public TableData addTableData(final String moType) {
		if (!tables.containsKey(moType)) {
			tables.put(moType, new TableData());
		}
		return (TableData)tables.get(moType);
	}

	public TableData getTableData(final String moType) throws TableDataException {
		if (!tables.containsKey(moType)) {
			throw new TableDataException(new StringBuffer().append("No table of MO type ").append(moType).toString());
		}
		return (TableData)tables.get(moType);
	}

	public void storeInAuePersistency(final String ldn, final String key, final String value) {
		if (!persistency.containsKey(ldn)) {
			persistency.put(ldn, new LinkedHashMap());
		}
		((Map)persistency.get(ldn)).put(key, value);
	}

	public Map getAuePersistency() {
		return persistency;
	}
}
