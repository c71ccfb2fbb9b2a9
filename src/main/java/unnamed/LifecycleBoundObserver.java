/*
 * Ties a LiveData observer to the lifecycle of a LifecycleProvider owner. The observer is active
 * while the owner's state is at least STARTED. Once the owner reaches DESTROYED, the observer is
 * passed to liveData2.g.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public final class LifecycleBoundObserver extends ObserverWrapperBase implements LifecycleStateObserver {
    public final LifecycleProvider owner;
    public final LiveData liveData2;

    public LifecycleBoundObserver(LiveData liveData, LifecycleProvider owner, Observer observer) {
        super(liveData, observer);
        this.liveData2 = liveData;
        this.owner = owner;
    }

    @Override
    public final void onActive() {
        // Removes this observer from the owner's lifecycle.
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public final boolean onChanged(LifecycleProvider owner) {
        return this.owner == owner;
    }

    @Override
    public final boolean isActiveNow() {
        return ((StatefulLifecycle) owner.getLifecycle()).state.compareTo(LifecycleState.STARTED) >= 0;
    }

    @Override
    public final void onStateChanged(LifecycleProvider source, LifecycleEvent event) {
        LifecycleProvider owner = this.owner;
        LifecycleState state = ((StatefulLifecycle) owner.getLifecycle()).state;
        if (state == LifecycleState.DESTROYED) {
            liveData2.g(observer);
            return;
        }

        LifecycleState prevState = null;
        // Reads the state again after each setActive call and loops until it stays the same, so a
        // change made during that call is still applied.
        while (prevState != state) {
            setActive(isActiveNow());
            prevState = state;
            state = ((StatefulLifecycle) LifecycleBoundObserver.this.owner.getLifecycle()).state;
        }
    }
}
