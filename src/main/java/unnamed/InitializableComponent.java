/*
 * Counts components on the shared MeasurementService at construction. initialize() may run only
 * once, and a second call goes to throwIllegalState. initialize() bumps initializedCount and sets
 * the flag only when isReady() is false.
 */
package unnamed;

public abstract class InitializableComponent extends PaidFeatureType {
    public boolean initialized;

    public InitializableComponent(MeasurementService measurementService) {
        super(measurementService);
        ((MeasurementService) this.service).componentCount++;
    }

    public abstract boolean isReady();

    /**
     * When isReady() is true, initialized stays false, so a later initialize() call is still
     * allowed.
     */
    public final void initialize() {
        if (!initialized) {
            if (!isReady()) {
                ((MeasurementService) this.service).initializedCount.incrementAndGet();
                initialized = true;
            }
            return;
        }
        ThrowingDispatcher.throwIllegalState("Can't initialize twice");
    }

    public final void checkInitialized() {
        if (!initialized) {
            ThrowingDispatcher.throwIllegalState("Not initialized");
        }
    }
}
