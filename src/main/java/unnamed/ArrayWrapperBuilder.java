/*
 * Builds a list by handing its current contents array and size to ImmutableListWrapper.wrap.
 */
package unnamed;

public final class ArrayWrapperBuilder extends ArrayCollectionBuilder {

    public ArrayWrapperBuilder(int capacity) {
        super(capacity);
    }

    public final ArrayBackedList buildArray() {
        // Flags the array as shared first.
        shared = true;
        Object[] items = this.contents;
        int count = size;
        ArrayBackedList wrapArray = ImmutableListWrapper.wrap(count, items);
        return wrapArray;
    }
}
