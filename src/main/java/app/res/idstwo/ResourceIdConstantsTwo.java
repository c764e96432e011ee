package app.res.idstwo;

/**
 * Defines a resource ID as a constant.
 */
public abstract class ResourceIdConstantsTwo {

	/**
	 * Being static final, this value is copied into referencing classes when compiled.
	 */
	public static final int resourceId = 0x7f0b000b;
}
