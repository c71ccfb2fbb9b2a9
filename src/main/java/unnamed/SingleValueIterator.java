/*
 * Iterates over exactly one element. The first call to next returns it and sets the consumed flag;
 * after that hasNext is false and next reports that no element remains.
 */
package unnamed;

public final class SingleValueIterator extends BaseIterator {
    public final Object element;
    public boolean consumed;

    public SingleValueIterator(Object element) {
        super(3);
        this.element = element;
    }

    @Override
    public final boolean hasNext() {
        return !consumed;
    }

    @Override
    public final Object next() {
        if (consumed) {
            ResponseDispatcher.throwNoSuchElement();
            return null;
        }
        consumed = true;
        return element;
    }
}
