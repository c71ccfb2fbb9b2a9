/*
 * Applies a live-sleepies response to the WakeModeController. The response's isBudist value
 * becomes the wake-mode flag and is saved to preferences, the response is cached on the
 * controller, and it is then posted to the bus unchanged.
 */
package com.brirelor.android.controllers;

import android.content.Context;

import com.brirelor.android.model.requests.LiveSleepiesResponse;
import com.brirelor.android.network.DefaultRequestListener;

class FetchLiveSleepiesListener extends DefaultRequestListener {

    FetchLiveSleepiesListener(final WakeModeController controller, final Context context) {
        super(context);
        this.controller = controller;
    }

    private final WakeModeController controller;

    @Override
    protected void onSuccess(Object result) {
        handleLiveSleepies((LiveSleepiesResponse) result);
    }

    /**
     * Overridden with an empty body, so no toast message is shown for this request.
     */
    @Override
    protected void showToast(String message) {
        // Intentionally empty.
    }

    protected void handleLiveSleepies(LiveSleepiesResponse result) {
        controller.setInWakeMode(result.isBudist());
        // Cached before posting, so subscribers that register later receive the same response from
        // produceLiveSleepiesEvent.
        controller.liveSleepies = result;
        controller.bus.post(result);
    }
}
