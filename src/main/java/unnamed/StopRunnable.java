/*
 * Runnable that calls stop() on its StoppableService when run; index 0 and every other index take
 * the same path.
 */
package unnamed;

public final class StopRunnable implements Runnable {
    public final int index;
    public final StoppableService service;

    public StopRunnable(StoppableService stoppableService, int i) {
        this.index = i;
        this.service = stoppableService;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                this.service.stop();
                break;
            default:
                this.service.stop();
                break;
        }
    }
}
