package app.res.idsone;

/**
 * Defines a resource ID as a constant.
 */
public abstract class ResourceIdConstantsOne {

	/**
	 * Compile-time constant, so callers inline this value and need recompiling after changes.
	 */
	public static final int resourceId = 0x7f060012;
}
