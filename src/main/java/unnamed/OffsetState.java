/*
 * Records raw offsets exactly as given and derives effective offsets from them, swapping the axes
 * when isRtl is set.
 */
package unnamed;

public final class OffsetState {

    public int offsetX;
    public int offsetY;
    public int rawX;
    public int rawY;
    public int prevX;
    public int prevY;
    public boolean isRtl;
    public boolean hasSetOffsets;

    public final void setRawOffsets(int x, int y) {
        this.rawX = x;
        this.rawY = y;
        this.hasSetOffsets = true;
        if (this.isRtl) {
            // Integer.MIN_VALUE means keep the current value: with isRtl set, setRawOffsets(5,
            // MIN_VALUE) sets offsetY to 5 and leaves offsetX unchanged.
            if (y != Integer.MIN_VALUE) {
                this.offsetX = y;
            }
            if (x != Integer.MIN_VALUE) {
                this.offsetY = x;
                return;
            }
            return;
        }
        if (x != Integer.MIN_VALUE) {
            this.offsetX = x;
        }
        if (y != Integer.MIN_VALUE) {
            this.offsetY = y;
        }
    }
}
