/*
 * Decides whether a table record passes the optional filters given in an action's parameter map.
 * checkFilters applies the support-system-role filter first and the old-referenced-class filter
 * second, and the && means the second runs only if the first passes. Each filter passes the record
 * when its parameters are absent. The role filter looks up the record's equipment support function
 * in the EquipmentSupportFunction table through the TableHandler. The class filter compares the MO
 * type of the LDN held in the record's reference attribute.
 */
package se.elnolia.crbs.supsys.omf.aue.step1.util;

import java.util.Map;

import se.elnolia.crbs.omf.aue.common.CrbsAueException;
import se.elnolia.crbs.omf.aue.common.logging.AbstractLogger;
import se.elnolia.crbs.omf.aue.common.logging.LoggingService;
import se.elnolia.crbs.omf.aue.common.util.LdnUtil;
import se.elnolia.crbs.omf.aue.step1.actions.data.TableData;
import se.elnolia.crbs.omf.aue.step1.actions.data.TableDataException;
import se.elnolia.crbs.omf.aue.step1.actions.data.TableHandler;
import se.elnolia.crbs.omf.aue.step1.actions.util.TableDataUtil;

public class FiltersHelper {
	private static final Class THIS_CLASS = FiltersHelper.cachedClass == null ? (FiltersHelper.cachedClass = loadClass("se.elnolia.crbs.supsys.omf.aue.step1.util.FiltersHelper")) : FiltersHelper.cachedClass;
	private static final AbstractLogger logger;
	// Class looked up by name once and kept for THIS_CLASS
	static Class cachedClass;
	
	/**
	 * Returns true only when both filters pass; a params map with neither filter's keys yields
	 * true for every record.
	 */
	public static boolean checkFilters(final TableHandler th, final Map params, final Map record) throws CrbsAueException {
		FiltersHelper.logger.traceEnter(FiltersHelper.THIS_CLASS, "checkFilters()");
		boolean decission = true;
		decission = (decission && checkSupportSystemRole(th, params, record));
		decission = (decission && checkOldReferencedClassName(params, record));
		FiltersHelper.logger.traceReturn(FiltersHelper.THIS_CLASS, new StringBuffer().append("checkFilters(): ").append(decission ? "true" : "false").toString());
		return decission;
	}
	
	private static boolean checkOldReferencedClassName(final Map params, final Map record) {
		FiltersHelper.logger.traceEnter(FiltersHelper.THIS_CLASS, "checkOldReferencedClassName()");
		boolean decission = true;
		final String attribute = (String)params.get("attribute");
		final String oldReferencedClassName = (String)params.get("oldReferencedClassName");
		// The filter applies only when both parameters are present; with either missing the record
		// passes.
		if (attribute != null && oldReferencedClassName != null) {
			final String referencedClassName = TableDataUtil.getLdnFromMoRef((String)record.get(attribute));
			// Stays empty when the reference yields no LDN or a blank one, so such a record fails
			// unless oldReferencedClassName is itself empty.
			String referencedClassNameFromLdn = "";
			if (referencedClassName != null && referencedClassName.trim().length() > 0) {
				referencedClassNameFromLdn = LdnUtil.getMoType(referencedClassName);
			}
			decission = oldReferencedClassName.equals(referencedClassNameFromLdn);
		}
		FiltersHelper.logger.traceReturn(FiltersHelper.THIS_CLASS, new StringBuffer().append("checkOldReferencedClassName():").append(decission ? "true" : "false").toString());
		return decission;
	}
	
	private static boolean checkSupportSystemRole(final TableHandler th, final Map params, final Map record) throws CrbsAueException {
		FiltersHelper.logger.traceEnter(FiltersHelper.THIS_CLASS, "checkSupportSystemRole()");
		boolean decission = true;
		// Presence of the key switches the filter on, and from then on the record fails unless a
		// matching support function row proves the role.
		if (params.containsKey("supportSystemRole")) {
			decission = false;
			final String supportFunXmlRefContent = (String)record.get("equipmentSupportFunctionRef");
			final String supportFunLdn = TableDataUtil.getLdnFromMoRef(supportFunXmlRefContent);
			// A record whose reference yields no support function LDN stays rejected.
			if (supportFunLdn != null) {
				try {
					final String supportSystemRole = (String)params.get("supportSystemRole");
					final TableData equipmentSupportFuncTab = th.getTableData("EquipmentSupportFunction");
					// Scans the support function table once for each record checked, reading its
					// row count before the loop.
					for (int rowNo = equipmentSupportFuncTab.getNumberOfRecords(), i = 0; i < rowNo; ++i) {
						final Map supportRecord = equipmentSupportFuncTab.getRecordMap(i);
						// Only the first row with the same ldn is used; the break ends the scan
						// there even when supportSystemControl is null, which leaves the record
						// rejected.
						if (supportFunLdn.equals(supportRecord.get("ldn"))) {
							final Integer supportSystemControl = (Integer)supportRecord.get("supportSystemControl");
							if (supportSystemControl != null) {
								// Control 0 matches role "secondary" and control 1 matches
								// "primary"; any other pairing rejects, so role "primary" with
								// control 0 gives false.
								decission = ("secondary".equals(supportSystemRole) && supportSystemControl.intValue() == 0 || "primary".equals(supportSystemRole) && supportSystemControl.intValue() == 1);
							}
							break;
						}
					}
				}
				catch (TableDataException e) {
					// Table access failures become CrbsAueException, keeping only the message.
					throw new CrbsAueException(new StringBuffer().append("Couldn't check support system role! Reason: ").append(e.getMessage()).toString());
				}
			}
		}
		FiltersHelper.logger.traceReturn(FiltersHelper.THIS_CLASS, new StringBuffer().append("checkSupportSystemRole():").append(decission ? "true" : "false").toString());
		return decission;
	}
	
	static {
		// Runs after THIS_CLASS is set, because static initialisers execute in textual order.
		logger = LoggingService.getLogger(FiltersHelper.THIS_CLASS.getName());
	}
	
	/**
	 * Same lookup as in the action class: a missing class becomes a NoClassDefFoundError with the
	 * ClassNotFoundException as its cause.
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
