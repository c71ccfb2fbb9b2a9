/*
 * Handles the reply to an exit-wake-mode request: on success it clears the controller's flag,
 * which saves false to preferences, and posts an event whose first argument is true; onFinished
 * posts one whose first argument is false.
 */
package com.brirelor.android.controllers;

import android.content.Context;

import com.brirelor.android.events.WakeModeStateChangedEvent;
import com.brirelor.android.network.DefaultRequestListener;

class ExitWakeModeListener extends DefaultRequestListener {

    ExitWakeModeListener(final WakeModeController controller, final Context context) {
        super(context);
        this.controller = controller;
    }

    private final WakeModeController controller;

    @Override
    protected void onSuccess(Object result) {
        onExitSuccess((Void) result);
    }

    protected void onExitSuccess(Void result) {
        // Cleared before posting, so the success event's second argument is false.
        controller.setInWakeMode(false);
        controller.bus.post(new WakeModeStateChangedEvent(true, controller.inWakeMode));
    }

    @Override
    protected void onFinished() {
        controller.bus.post(new WakeModeStateChangedEvent(false, controller.inWakeMode));
    }
}
