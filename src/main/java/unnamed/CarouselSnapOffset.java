/*
 * Returns an integer offset for a carousel. Mode 0 always yields 0; any other mode yields the
 * layout manager's z when its P0() is true, else 0.
 */
package unnamed;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSnapOffset {

    public int mode;
    public CarouselLayoutManager layoutManager;
    public final int kind;

    /**
     * This constructor leaves mode at 0 and layoutManager null, so computeOffset returns 0 without
     * touching the manager.
     */
    public CarouselSnapOffset(int kind) {
        this.kind = kind;
    }

    public CarouselSnapOffset(CarouselLayoutManager layoutManager, int mode) {
        this(mode == 1 ? 0 : 1);
        this.mode = mode;
        this.layoutManager = layoutManager;
    }

    public final int computeOffset() {
        int mode = this.mode;
        CarouselLayoutManager layoutManager;
        switch (mode) {
            case 0:
                return 0;
            default:
                layoutManager = this.layoutManager;
                boolean layoutPara = layoutManager.P0();
                int inverseLayout = layoutPara ? layoutManager.z : 0;
                return inverseLayout;
        }
    }
}
