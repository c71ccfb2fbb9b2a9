/*
 * Holds mutable paging state for one Cursor2 on behalf of a FeaturePagerAdapter; the class itself
 * only sets the starting values.
 */
package unnamed;

public final class PagingCursorState implements Sequence2 {

    public final Cursor2 currentCursor;
    public int position;
    public int count;
    public boolean started;
    public boolean exhausted;
    public final FeaturePagerAdapter parent;
    public final Cursor2 cursor;

    public PagingCursorState(FeaturePagerAdapter parent, Cursor2 cursor) {

        super();

        this.parent = parent;
        this.cursor = cursor;
        // -1 marks that no element has been reached yet.
        position = -1;
        currentCursor = cursor;
    }
}
