/*
 * Loader task that reports to a ScreenStateHolder: a success posts the SUCCESS state, and a result
 * posts its own state, stores its data and records the current wall-clock time as the load time.
 */
package unnamed;

import android.os.Bundle;

public final class ResultCallback2 extends BaseLoaderTask {

    public final ScreenStateHolder owner;

    public ResultCallback2(ScreenStateHolder owner, int loadId, Bundle arguments) {
        super(owner, loadId, arguments);
        this.owner = owner;
    }

    @Override
    public final boolean handleSuccess() {
        this.owner.loadStates.post(LoadState2.SUCCESS);
        return true;
    }

    @Override
    public final void handleResult(LoadState2 state) {
        owner.loadStates.post(state);
        owner.currentData = state.data;
        owner.currentDataLoadedAt = System.currentTimeMillis();
    }
}
