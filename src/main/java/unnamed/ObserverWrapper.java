/*
 * Base for wrappers that pair a LiveData with an Observer and track whether that observer counts
 * as active. Subclasses decide activity in isActiveNow, and setActive keeps the LiveData's active
 * count in step.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public abstract class ObserverWrapper {

    public final LiveData liveData;
    public final Observer observer;
    public int version = -1;

    public boolean active;

    public ObserverWrapper(LiveData liveData, Observer observer) {
        this.liveData = liveData;

        this.observer = observer;

    }

    public void onActive() {
        return;
    }

    public boolean onChanged(eb3 lifecycleOwner) {
        return false;
    }

    public abstract boolean isActiveNow();

    /**
     * Updates the active state and the LiveData's active count, calling e() when the
     * count rises from zero and f() when it drops to zero.
     */
    public final void setActive(boolean activationState) {
        boolean activationChanged = activationState != this.active;
        // Setting the same state twice returns here, so one observer never shifts the count twice.
        if (!activationChanged) {
            return;
        }

        this.active = activationState;

        int counterChange = this.active ? 1 : -1;
        int activeCountBefore = this.liveData.c;
        this.liveData.c = activeCountBefore + counterChange;

        // If the flag is already set, an outer call is inside this loop and will see the new
        // count, so this call only adjusts it.
        if (!this.liveData.d) {
            this.liveData.d = true;

            // Repeat while the count changes during a callback.
            while (true) {
                try {
                    int activeCountNow = this.liveData.c;

                    // Example: the count goes from 0 to 1 and e() runs; if e() drops it back to 0,
                    // the next pass sees 1 to 0 and runs f().
                    if (activeCountBefore != activeCountNow) {
                        boolean shouldActivate = activeCountBefore == 0 && activeCountNow > 0;
                        boolean shouldDeactivate = activeCountBefore > 0 && activeCountNow == 0;

                        if (shouldActivate) {
                            this.liveData.e();
                        } else if (shouldDeactivate) {
                            this.liveData.f();
                        }

                        activeCountBefore = activeCountNow;
                        continue;
                    }
                } catch (Throwable t) {
                    // The flag is cleared before rethrowing so that a failed callback does not
                    // block later updates.
                    this.liveData.d = false;
                    throw t;
                }
                break;
            }

            this.liveData.d = false;
        }

        if (this.active) {
            this.liveData.c(this);
        }
    }
}
