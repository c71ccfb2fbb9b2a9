/*
 * Fixed-size array of memory blocks, all created up front from one shared allocator. size equals
 * the array length, and timestamp is not set here.
 */
package unnamed;

public final class MemoryBlockPool {
    public final MemoryBlock[] blocks;
    public final int size;
    public long timestamp;

    public MemoryBlockPool(BlockAllocator allocator, int size) {
        this.size = size;
        blocks = new MemoryBlock[size];
        for (int i = 0; i < size; i++) {
            blocks[i] = new MemoryBlock(allocator);
        }
    }
}
