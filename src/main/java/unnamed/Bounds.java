/*
 * Holds four mutable edge coordinates of a rectangle and derives width and height by subtracting
 * opposite edges.
 */
package unnamed;

public final class Bounds {

    public int top;

    public int bottom;

    public int left;

    public int right;

    public final int getWidth() {
        return this.right - this.left;
    }

    public final int getHeight() {
        return this.bottom - this.top;
    }
}
