/*
 * Binds a back callback to a lifecycle. At the stage's opening event it adds the callback to the
 * dispatcher's list, at the matching closing event it removes it, and on ON_DESTROY it unregisters
 * it. Each add or remove is followed by the dispatcher's onCallbacksChanged runnable. Stage
 * ordinals 2, 3 and 4 pair with create/destroy, start/stop and resume/pause.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ObserverBinding implements LifecycleEventCallback {

    public final BackDispatcher dispatcher;
    public final LifecycleStage state;
    public final BackCallback observer;

    public ObserverBinding(BackDispatcher dispatcher, LifecycleStage state, BackCallback observer) {
        this.dispatcher = dispatcher;
        this.state = state;
        this.observer = observer;
    }

    @Override // unnamed.LifecycleEventCallback
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        BackDispatcher dispatcher = this.dispatcher;
        dispatcher.getClass();
        Runnable runnable = dispatcher.onCallbacksChanged;
        CopyOnWriteArrayList<BackCallback> onBackPressedCallbacks = dispatcher.callbacks;
        LifecycleEvent.Companion companion = LifecycleEvent.Companion;
        LifecycleStage state = this.state;
        companion.getClass();
        int ordinal = state.ordinal();
        LifecycleEvent closingEvent = null;
        // Stage ordinal 2 gives ON_CREATE, 3 gives ON_START and 4 gives ON_RESUME. Other stages
        // give null, which no delivered event matches, so the callback is never added for them.
        LifecycleEvent targetEvent = ordinal != 2 ? ordinal != 3 ? ordinal != 4 ? null : LifecycleEvent.ON_RESUME : LifecycleEvent.ON_START : LifecycleEvent.ON_CREATE;
        BackCallback callback = this.observer;
        if (event == targetEvent) {
            onBackPressedCallbacks.add(callback);
            runnable.run();
            return;
        }
        LifecycleEvent destroyEvent = LifecycleEvent.ON_DESTROY;
        // Checked before the closing event, so for stage ordinal 2, whose closing event is
        // ON_DESTROY as well, destruction goes through unregister and not a plain remove.
        if (event == destroyEvent) {
            dispatcher.unregister(callback);
            return;
        }
        int ordinal2 = state.ordinal();
        // For example, with stage ordinal 3, ON_START adds the callback, ON_STOP removes it and
        // ON_DESTROY unregisters it.
        if (ordinal2 == 2) {
            closingEvent = destroyEvent;
        } else if (ordinal2 != 3) {
            if (ordinal2 == 4) {
                closingEvent = LifecycleEvent.ON_PAUSE;
            }
        } else {
            closingEvent = LifecycleEvent.ON_STOP;
        }
        if (event == closingEvent) {
            onBackPressedCallbacks.remove(callback);
            runnable.run();
        }
    }
}
