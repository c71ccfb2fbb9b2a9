/*
 * Declares one int constant, NONE, set to 0.
 */
package unnamed;

public abstract class ConstantsHolder {

    public static final int NONE;

    static {
        NONE = 0;
        ConstantsHolder.class.getClassLoader();
    }

}
