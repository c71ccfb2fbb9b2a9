/*
 * Base task that counts its construction on the owning MeasurementService and guards a one-time
 * initialize step.
 */
package unnamed;

public abstract class InitializableTask extends BaseTask {
    public boolean initialized;

    /**
     * Raises the owner's startedCount during construction, so each subclass instance is counted.
     */
    public InitializableTask(MeasurementService owner) {
        super(owner);
        ((MeasurementService) this.owner).startedCount += 1;
    }

    public abstract boolean tryInitialize();

    public final void checkInitialized() {
        if (!this.initialized) {
            UtilKt.throwIllegalState("Not initialized");
        }
    }

    /**
     * A second call after initialized is set throws. The flag is set, and initializedCount raised,
     * only when tryInitialize returns false.
     */
    public final void initialize() {
        if (!this.initialized) {
            if (!this.tryInitialize()) {
                ((MeasurementService)this.owner).initializedCount.incrementAndGet();
                this.initialized = true;
            }
        } else {
            UtilKt.throwIllegalState("Can't initialize twice");
        }
    }
}
