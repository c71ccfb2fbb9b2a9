/*
 * A read-only ListIterator over a ReadOnlyList that moves a cursor between 0 and the size taken at
 * construction. next returns the element at the cursor and then advances; previous steps back and
 * then returns. add and set always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class IndexedListIterator extends BaseIterator implements ListIterator {
    public int index;
    public final int size;
    public final ReadOnlyList list;

    public IndexedListIterator(ReadOnlyList list, int index) {
        super(1);
        this.list = list;
        int size2 = list.size();
        // The start index may equal the size, which puts the cursor after the last element; a list
        // of 3 accepts 0 to 3.
        if (index < 0 || index > size2) {
            ErrorThrowingAdapter.throwIndexOutOfBounds(IndexMessages.positionIndexMessage(index, size2, "index"));
            throw null;
        }
        // The size is fixed here, so hasNext does not see later changes to the list's length.
        this.size = size2;
        this.index = index;
    }

    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final Object getElement(int index2) {
        return this.list.get(index2);
    }

    public final boolean hasNext() {
        return this.index < this.size;
    }

    public final boolean hasPrevious() {
        return this.index > 0;
    }

    public final Object next() {
        if (hasNext()) {
            int index2 = this.index;
            this.index = index2 + 1;
            return getElement(index2);
        }
        ResponseDispatcher.throwNoSuchElement();
        return null;
    }

    public final int nextIndex() {
        return this.index;
    }

    public final Object previous() {
        if (hasPrevious()) {
            // From index 2, previous returns element 1 and leaves the index at 1, so a following
            // next returns the same element.
            int index2 = this.index - 1;
            this.index = index2;
            return getElement(index2);
        }
        ResponseDispatcher.throwNoSuchElement();
        return null;
    }

    public final int previousIndex() {
        return this.index - 1;
    }

    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
