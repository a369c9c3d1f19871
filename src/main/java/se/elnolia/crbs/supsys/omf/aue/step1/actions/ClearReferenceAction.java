/*
 * Clears one reference attribute on each row of a chosen table that passes the configured filters,
 * and records for every row whether it did. convert reads the table type from the "Mo" parameter
 * and the attribute name from "attribute". It fetches the table through the TableHandler stored in
 * the context and asks FiltersHelper.checkFilters about each record. Matching rows get an empty
 * reference value written in place, and every row gets a yes/no persistency flag keyed by its ldn.
 * Table access errors are rethrown as CrbsAueException.
 */
package se.elnolia.crbs.supsys.omf.aue.step1.actions;

import java.util.Map;

import se.elnolia.cello.aueframework.common.AueContext;
import se.elnolia.crbs.omf.aue.common.CrbsAueException;
import se.elnolia.crbs.omf.aue.common.logging.AbstractLogger;
import se.elnolia.crbs.omf.aue.common.logging.LoggingService;
import se.elnolia.crbs.omf.aue.common.util.AueUtil;
import se.elnolia.crbs.omf.aue.step1.actions.AbstractConversionAction;
import se.elnolia.crbs.omf.aue.step1.actions.data.TableData;
import se.elnolia.crbs.omf.aue.step1.actions.data.TableDataException;
import se.elnolia.crbs.omf.aue.step1.actions.data.TableHandler;
import se.elnolia.crbs.omf.aue.step1.actions.util.TableDataUtil;
import se.elnolia.crbs.supsys.omf.aue.step1.util.FiltersHelper;

public class ClearReferenceAction extends AbstractConversionAction {
	/**
	 * Set before the static block below runs, so the logger can use its name; loadClass throws
	 * NoClassDefFoundError if the lookup fails.
	 */
	private static final Class THIS_CLASS = ClearReferenceAction.cachedClass == null ? (ClearReferenceAction.cachedClass = loadClass("se.elnolia.crbs.supsys.omf.aue.step1.actions.ClearReferenceAction")) : ClearReferenceAction.cachedClass;
	private static final AbstractLogger logger;
	// Class looked up by name once and kept for THIS_CLASS
	static Class cachedClass;
	
	/* (non-Javadoc)
	 * @see se.elnolia.crbs.omf.aue.step1.actions.AbstractConversionAction#convert(se.elnolia.cello.aueframework.common.AueContext)
	 */
	@Override
	public void convert(final AueContext aContext) throws CrbsAueException {
		ClearReferenceAction.logger.traceEnter(ClearReferenceAction.THIS_CLASS, "convert()");
		// Both parameters are required; getAndCheckParamMapString is handed the message to use
		// when one is missing, naming this class in quotes.
		final String froType = this.getAndCheckParamMapString("Mo", this.paramMap, new StringBuffer().append("The FRO type is not specified in ").append(AueUtil.doubleQuote(this.getClass().getName())).toString());
		final String attribute = this.getAndCheckParamMapString("attribute", this.paramMap, new StringBuffer().append("The parameter attribute for ").append(froType).append(" is not specified in ").append(AueUtil.doubleQuote(this.getClass().getName())).toString());
		// Built once and reused for every matching row, since it depends only on the attribute
		// name.
		final String emptyMoRef = TableDataUtil.createEmptyMoRefXmlString(attribute);
		// If no handler is stored under this key, th is null and the first getTableData call
		// throws NullPointerException, which the catch below does not handle.
		final TableHandler th = (TableHandler)aContext.getAttribute("CURRENT_TABLE_HANDLER");
		try {
			final TableData froTable = th.getTableData(froType);
			// The record count is read once before the loop; an empty table changes nothing and
			// stores no flags.
			for (int rowNo = froTable.getNumberOfRecords(), i = 0; i < rowNo; ++i) {
				final Map record = froTable.getRecordMap(i);
				final String froLdn = (String)record.get("ldn");
				if (FiltersHelper.checkFilters(th, this.paramMap, record)) {
					froTable.setAttributeValue(i, attribute, emptyMoRef);
					// The key includes the attribute name, so clearing attribute x gives the key
					// ClearReferenceActionExecuted_x and different attributes on one object keep
					// separate flags.
					th.storeInAuePersistency(froLdn, new StringBuffer().append("ClearReferenceActionExecuted_").append(attribute).toString(), "yes");
				}
				else {
					// Rows that fail the filters still get an entry under the same key, with value
					// "no".
					th.storeInAuePersistency(froLdn, new StringBuffer().append("ClearReferenceActionExecuted_").append(attribute).toString(), "no");
				}
			}
		}
		catch (TableDataException e) {
			// Only the message of the table error is carried into the new exception.
			throw new CrbsAueException(new StringBuffer().append("Couldn't execute action! Reason: ").append(e.getMessage()).toString());
		}
		ClearReferenceAction.logger.traceReturn(ClearReferenceAction.THIS_CLASS, "convert()");
	}
	
	static {
		// Static initialisers run in textual order, so THIS_CLASS is already set here.
		logger = LoggingService.getLogger(ClearReferenceAction.THIS_CLASS.getName());
	}
	
	/**
	 * Resolves a class by name, turning the checked ClassNotFoundException into an unchecked
	 * NoClassDefFoundError that keeps it as cause.
	 */
	static Class loadClass(final String className) {
		Class clazz = null;
		try {
			clazz = Class.forName(className);
		}
		catch (ClassNotFoundException ex) {
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(ex);
		}
		return clazz;
	}
}
