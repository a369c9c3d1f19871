// Stand-in for the host framework: the base of a step 1 conversion action.
package se.elnolia.crbs.omf.aue.step1.actions;

import java.util.Map;

import se.elnolia.cello.aueframework.common.AueContext;
import se.elnolia.crbs.omf.aue.common.CrbsAueException;

public abstract class AbstractConversionAction {
	protected Map paramMap;

	public void setParamMap(final Map aParamMap) {
		paramMap = aParamMap;
	}

	public abstract void convert(final AueContext aContext) throws CrbsAueException;

	protected String getAndCheckParamMapString(final String key, final Map map, final String errorMessage) throws CrbsAueException {
		final String value = (String)map.get(key);
		if (value == null || value.length() == 0) {
			throw new CrbsAueException(errorMessage);
		}
		return value;
	}
}
