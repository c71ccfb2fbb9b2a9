package unnamed;

public abstract class Defaults {
    /**
     * Set once to 0 in the static block below.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // Reading the field makes sure MemoryAccess is initialized first.
        int size = MemoryAccess.SIZE;
    }
}
