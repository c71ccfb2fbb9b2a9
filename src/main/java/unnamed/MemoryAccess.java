package unnamed;

import libcore.io.Memory;

/**
 * SIZE is fixed at 0.
 */
public abstract class MemoryAccess {

    public static final int SIZE;

    static {
        SIZE = 0;
        // Referencing the class makes initialization fail where libcore.io.Memory is missing.
        Class<Memory> memoryClass = Memory.class;
    }

}
