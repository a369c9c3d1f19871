// Stand-in for the host framework: the records of one MO type, each a Map of attribute to value.
package se.elnolia.crbs.omf.aue.step1.actions.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TableData {
	private final List records = new ArrayList();

	public void addRecord(final Map record) {
		records.add(record);
	}

	public int getNumberOfRecords() {
		return records.size();
	}

	public Map getRecordMap(final int row) {
		return (Map)records.get(row);
	}

	public void setAttributeValue(final int row, final String attribute, final String value) {
		getRecordMap(row).put(attribute, value);
	}
}
