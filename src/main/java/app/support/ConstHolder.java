/*
 * Holds a zero constant; loading the class also calls BuilderHelper.createNoneLogSession.
 */
package app.support;

public abstract class ConstHolder {
	public static final int defaultValue;
	static {
		defaultValue = 0;
		BuilderHelper.createNoneLogSession();
	};
};
