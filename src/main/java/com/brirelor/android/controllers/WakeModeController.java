/*
 * Singleton holding wake-mode state: an inWakeMode flag mirrored to the is-in-wake-mode
 * preference, and the last live-sleepies response. Both are offered to new Otto subscribers
 * through @Produce methods. It sends wake-mode and call-data commands through the SpiceManager,
 * and the listener classes write results back through the package-visible fields. The request
 * methods for entering, exiting and call data send only when checkResumed is true.
 */
package com.brirelor.android.controllers;

import android.content.SharedPreferences;

import com.octo.android.robospice.SpiceManager;
import com.squareup.otto.Bus;
import com.squareup.otto.Produce;
import com.brirelor.android.events.WakeModeStateChangedEvent;
import com.brirelor.android.model.requests.CallDataRequest;
import com.brirelor.android.model.requests.ExitWakeModeRequest;
import com.brirelor.android.model.requests.LiveSleepiesResponse;
import com.brirelor.android.network.api.wakemode.EnterWakeModeCommand;
import com.brirelor.android.network.api.wakemode.ExitWakeModeCommand;
import com.brirelor.android.network.api.wakemode.GetCallDataCommand;
import com.brirelor.android.network.api.wakemode.GetLiveSleepiesCommand;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WakeModeController extends BaseController {

    private final SharedPreferences prefs;

    @Inject
    public WakeModeController(SpiceManager spiceManager, Bus bus, SharedPreferences sharedPreferences) {
        super(spiceManager, bus);
        this.prefs = sharedPreferences;
        // Reads the saved flag so the state outlasts a process restart; it is false when the key
        // is not set.
        inWakeMode = prefs.getBoolean("is-in-wake-mode", false);
    }

    public void resetState() {
        // Removing the key leaves the constructor's default of false for the next load.
        prefs.edit().remove("is-in-wake-mode").apply();
        inWakeMode = false;
        liveSleepies = null;
    }

    /**
     * Package-visible so the listeners can read it when building events. Set it through
     * setInWakeMode so the preference stays in step with it.
     */
    boolean inWakeMode;
    LiveSleepiesResponse liveSleepies;

    public boolean isInWakeMode() {
        return inWakeMode;
    }

    public void setInWakeMode(boolean inWakeMode) {
        this.inWakeMode = inWakeMode;
        // The field changes immediately; apply writes the preference in the background.
        prefs.edit().putBoolean("is-in-wake-mode", inWakeMode).apply();
    }

    @Produce
    public WakeModeStateChangedEvent produceWakeModeStateChangedEvent() {
        return new WakeModeStateChangedEvent(false, inWakeMode);
    }

    @Produce
    public LiveSleepiesResponse produceLiveSleepiesEvent() {
        // Returns null until a live-sleepies response arrives, and again after resetState.
        return liveSleepies;
    }

    public void requestLiveSleepies() {
        // Unlike the enter, exit and call-data request methods, this one does not check
        // checkResumed before sending.
        spiceManager.execute(new GetLiveSleepiesCommand(), new FetchLiveSleepiesListener(this, context));
    }

    public void toggleWakeMode() {
        // Chooses based on the flag held here; the exit path uses the default reason.
        if (inWakeMode) {
            requestExitWakeMode();
        } else {
            requestEnterWakeMode();
        }
    }

    /**
     * Uses the caller's SpiceManager instead of this controller's and skips checkResumed. onDone
     * runs from both the success and finish callbacks of the listener.
     */
    public void enterWakeMode(SpiceManager callerSpiceManager, Runnable onDone) {
        callerSpiceManager.execute(new EnterWakeModeCommand(), new EnterWakeModeThenRunListener(this, context, onDone));
    }

    public void exitWakeMode(SpiceManager callerSpiceManager, Runnable onDone, ExitWakeModeRequest.Reason reason) {
        callerSpiceManager.execute(new ExitWakeModeCommand(reason), new ExitWakeModeThenRunListener(this, context, onDone));
    }

    public void requestEnterWakeMode() {
        if (checkResumed()) {
            spiceManager.execute(new EnterWakeModeCommand(), new EnterWakeModeListener(this, context));
        }
    }



    public void requestExitWakeMode() {
        // Same as requestExitWakeModeWithReason with ExitWakeModeRequest.Reason.getDefault().
        requestExitWakeModeWithReason(ExitWakeModeRequest.Reason.getDefault());
    }

    public void requestExitWakeModeWithReason(ExitWakeModeRequest.Reason reason) {
        if (checkResumed()) {
            spiceManager.execute(new ExitWakeModeCommand(reason), new ExitWakeModeListener(this, context));
        }
    }

    public void requestSleepyCallData() {
        // false builds CallDataRequest.from(false), and the request's finishing event is then a
        // SleepyCallDataEvent.
        requestCallData(false);
    }

    public void requestBrirelorCallData() {
        requestCallData(true);
    }

    public void requestCallData(final boolean sleepy) {
        if (checkResumed()) {
            // The same sleepy value goes to both the request and the listener, which uses it to
            // choose the finishing event type.
            spiceManager.execute(new GetCallDataCommand(CallDataRequest.from(sleepy)), new FetchCallDataListener(this, context, sleepy));
        }
    }
}
