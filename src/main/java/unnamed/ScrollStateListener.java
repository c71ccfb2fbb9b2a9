/*
 * Listens to a RecyclerView and acts in one of two modes fixed by the constructor, sharing the
 * pending flag between the two callbacks. In mode 0, every scroll posts carousel update tasks, and
 * any state change before it also makes the fragment update its translation. In mode 1, any scroll
 * with non-zero movement sets pending, and the next change to state 0 clears it and calls onIdle
 * once.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener with two modes: mode 0 refreshes the carousel on every scroll,
 * mode 1 notifies a callback once a scroll has settled.
 */
public final class ScrollStateListener extends ScrollListener {
    public final int mode;
    public final Object target;
    public boolean pending;

    public ScrollStateListener(CarouselRequestsFragment carousel) {
        super();
        mode = 0;
        // pending starts as false by field default and in this mode is only ever set to true.
        target = carousel;
    }

    public ScrollStateListener(ScrollIdleCallback callback) {
        super();
        mode = 1;
        target = callback;
        pending = false;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (mode) {
            case 0:
                pending = true;
                break;
            default:
                // Requiring pending means a state change to 0 without any movement in between
                // fires no callback, and clearing it first stops a repeated state-0 event from
                // firing twice.
                if (newState == 0 && pending) {
                    pending = false;
                    ((ScrollIdleCallback) target).onIdle();
                }
                break;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (mode) {
            case 0: {
                CarouselRequestsFragment carouselRequestsFragment = (CarouselRequestsFragment) target;
                ViewHelper companion = CarouselRequestsFragment.companionPool;
                // The task with argument 0 is always posted first and the task with argument 1
                // last, and the translation update only runs in between once a state change has
                // been seen.
                carouselRequestsFragment.getNotAvailableView2()
                        .post(new CarouselUpdateTask(carouselRequestsFragment, 0));
                if (pending) {
                    carouselRequestsFragment.updateCarouselTranslation();
                    carouselRequestsFragment.getNotAvailableView2()
                            .post(new CarouselUpdateTask(carouselRequestsFragment, 1));
                    break;
                } else {
                    carouselRequestsFragment.getNotAvailableView2()
                            .post(new CarouselUpdateTask(carouselRequestsFragment, 1));
                    break;
                }
            }
            default:
                // A zero-distance scroll event does not count as movement, so it cannot arm the
                // idle callback.
                if (dx == 0) {
                    if (dy == 0) {
                        return;
                    }
                }
                pending = true;
                break;
        }
    }
}
