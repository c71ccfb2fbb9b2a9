/*
 * Read-only view of a range inside a parent list. It stores only an offset and a length and reads
 * through to the parent.
 */
package unnamed;

public final class SubList extends ImmutableListBase {
    public final ImmutableListBase parent;
    public final transient int offset;
    public final transient int length;

    public SubList(ImmutableListBase parent2, int offset2, int length2) {
        this.parent = parent2;
        this.offset = offset2;
        this.length = length2;
    }

    @Override
    public final Object[] backingArray() {
        return this.parent.backingArray();
    }

    @Override
    public final int backingStart() {
        // Example: a parent starting at 2, with offset 3 and length 4, gives the backing range 5
        // to 9.
        return this.parent.backingStart() + this.offset;
    }

    @Override
    public final int backingEnd() {
        return this.parent.backingStart() + this.offset + this.length;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final boolean isPartial() {
        return true;
    }

    @Override
    public final Object get(int i) {
        // The index is checked against this view's length before offset shifts it into the parent.
        RequestExecutor.checkIndex(i, this.length);
        return this.parent.get(i + this.offset);
    }

    @Override
    public final ImmutableListBase subList(int i, int i2) {
        RequestExecutor.checkRange(i, i2, this.length);
        ImmutableListBase immutableListBase = this.parent;
        int i3 = this.offset;
        // The bounds are shifted and handed to the parent, rather than wrapping this view again.
        return immutableListBase.subList(i + i3, i2 + i3);
    }
}
