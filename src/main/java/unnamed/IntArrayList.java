/*
 * Growable list of primitive ints that also meets the boxed List contract: Object-based methods
 * unbox Integer arguments and box their results, while getInt and addInt avoid boxing. Values sit
 * in the public elements array, of which only the first size slots count, and that array is
 * swapped for a larger copy when it is full. Every mutating method reaches ensureMutable before it
 * changes anything, and index-based add, addAll, remove and removeRange bump modCount.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class IntArrayList extends MutableListBase implements RandomAccess, IntSequence {
    public static final int[] EMPTY_ARRAY = new int[0];

    /**
     * Shared empty instance over EMPTY_ARRAY, built with canMutate false.
     */
    public static final IntArrayList EMPTY_LIST = new IntArrayList(EMPTY_ARRAY, 0, false);

    public int[] elements;
    public int size;

    @Override
    public final boolean add(Object obj) {
        addInt(((Integer) obj).intValue());
        return true;
    }

    public IntArrayList(int[] elements, int size, boolean canMutate) {
        super(canMutate);
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final void add(int index, Object obj) {
        int value = ((Integer) obj).intValue();
        ensureMutable();
        if (index < 0 || index > this.size) {
            ErrorThrowingAdapter.throwIndexOutOfBounds(StringUtils.concat("Index:", ", Size:", index, this.size));
            return;
        }
        int length = this.elements.length;
        // With spare capacity the tail shifts right one slot in place, e.g. size 3, index 1 moves
        // slots 1..2 to 2..3; when the array is full, a larger one is allocated and both halves
        // are copied around the gap.
        if (this.size < length) {
            System.arraycopy(this.elements, index, this.elements, index + 1, this.size - index);
        } else {
            int[] newElements = new int[CommonUtils.growCapacity(length, 3, 2, 1, 10)];
            System.arraycopy(this.elements, 0, newElements, 0, index);
            System.arraycopy(this.elements, index, newElements, index + 1, this.size - index);
            this.elements = newElements;
        }
        this.elements[index] = value;
        this.size++;
        this.modCount++;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        Charset charset = InternalUtils.DEFAULT_CHARSET;
        // Dereferencing the argument makes a null collection fail with NullPointerException before
        // any change is made.
        collection.getClass();
        if (!(collection instanceof IntArrayList)) return super.addAll(collection);
        IntArrayList other = (IntArrayList) collection;
        int otherSize = other.size;
        if (otherSize == 0) return false;
        // If size plus otherSize would pass Integer.MAX_VALUE, OutOfMemoryError is thrown rather
        // than letting the new size wrap to a negative number.
        int i = Integer.MAX_VALUE - this.size;
        if (i < otherSize) throw new OutOfMemoryError();
        int newSize = this.size + otherSize;
        // Grows to exactly newSize instead of using growCapacity; e.g. size 5 and capacity 6,
        // adding 3 elements gives an 8-slot array.
        if (newSize > this.elements.length) this.elements = Arrays.copyOf(this.elements, newSize);
        System.arraycopy(other.elements, 0, this.elements, this.size, other.size);
        this.size = newSize;
        this.modCount++;
        return true;
    }

    @Override
    public final CopyableList copyWithCapacity(int i) {
        // Capacities below size go to DebugLog.fail and return null; capacity 0, possible only
        // when the list is empty, shares EMPTY_ARRAY. The returned copy is always mutable.
        if (i < this.size) {
            DebugLog.fail();
            return null;
        }
        int[] newArray = i == 0 ? EMPTY_ARRAY : Arrays.copyOf(this.elements, i);
        return new IntArrayList(newArray, this.size, true);
    }

    public final int getInt(int index) {
        checkIndex(index);
        return this.elements[index];
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    public final void addInt(int i) {
        ensureMutable();
        int size = this.size;
        int elementsLength = this.elements.length;
        if (size == elementsLength) {
            int[] newElements = new int[CommonUtils.growCapacity(elementsLength, 3, 2, 1, 10)];
            System.arraycopy(this.elements, 0, newElements, 0, this.size);
            this.elements = newElements;
        }
        int[] iArr = this.elements;
        int i2 = this.size;
        this.size = i2 + 1;
        iArr[i2] = i;
    }

    /**
     * Valid indexes run from 0 to size minus 1; any other index goes to throwIndexOutOfBounds with
     * an Index/Size message.
     */
    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            ErrorThrowingAdapter.throwIndexOutOfBounds(StringUtils.concat("Index:", ", Size:", i, this.size));
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Other kinds of list go to the base equals; two IntArrayLists compare size first, then
        // each int below size, ignoring spare capacity.
        if (!(other instanceof IntArrayList)) {
            return super.equals(other);
        }
        IntArrayList otherList = (IntArrayList) other;
        if (this.size != otherList.size) {
            return false;
        }
        int[] arr = otherList.elements;
        for (int i = 0; i < this.size; i++) {
            if (this.elements[i] != arr[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return this.elements[index];
    }

    @Override
    public final int hashCode() {
        // Matches List.hashCode over boxed values, since an Integer hashes to its own value; e.g.
        // [1, 2] gives (1*31+1)*31+2 = 994.
        int result = 1;
        for (int i = 0; i < this.size; i++) {
            result = (result * 31) + this.elements[i];
        }
        return result;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int element = ((Integer) obj).intValue();
        int size = this.size;
        for (int i = 0; i < size; i++) {
            if (this.elements[i] == element) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        int value = this.elements[i];
        // Removing the last element needs no shift; otherwise the later elements move left one
        // slot, e.g. size 4 and i 1 copies 2 of them.
        if (i < this.size - 1) {
            System.arraycopy(this.elements, i + 1, this.elements, i, (this.size - i) - 1);
        }
        this.size--;
        this.modCount++;
        return Integer.valueOf(value);
    }

    @Override
    public final void removeRange(int i, int i2) {
        ensureMutable();
        // Removes the half-open range [i, i2) by copying the tail down; e.g. size 6, i 1, i2 3
        // moves 3 elements and leaves size 4.
        if (i2 >= i) {
            System.arraycopy(this.elements, i2, this.elements, i, this.size - i2);
            this.size -= i2 - i;
            this.modCount++;
            return;
        }
        ErrorThrowingAdapter.throwIndexOutOfBounds("toIndex < fromIndex");
    }

    @Override
    public final Object set(int i, Object obj) {
        // Unboxing happens before ensureMutable and the bounds check, so a null or non-Integer
        // argument fails first.
        int value = ((Integer) obj).intValue();
        ensureMutable();
        checkIndex(i);
        int previousValue = this.elements[i];
        this.elements[i] = value;
        return Integer.valueOf(previousValue);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
