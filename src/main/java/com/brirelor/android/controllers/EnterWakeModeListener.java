/*
 * Handles the reply to an enter-wake-mode request for a WakeModeController: on success it sets the
 * controller's flag to true, which also saves it to preferences, and posts a state event;
 * onFinished posts a second event with the flag as it then stands.
 */
package com.brirelor.android.controllers;

import android.content.Context;

import com.brirelor.android.events.WakeModeStateChangedEvent;
import com.brirelor.android.network.DefaultRequestListener;

class EnterWakeModeListener extends DefaultRequestListener {

    EnterWakeModeListener(final WakeModeController controller, final Context context) {
        super(context);
        this.controller = controller;
    }

    private final WakeModeController controller;

    @Override
    protected void onSuccess(Object result) {
        onEnterSuccess((Void) result);
    }

    protected void onEnterSuccess(Void result) {
        controller.setInWakeMode(true);
        // setInWakeMode runs first, so the event's second argument, read from
        // controller.inWakeMode, is already true.
        controller.bus.post(new WakeModeStateChangedEvent(true, controller.inWakeMode));
    }

    @Override
    protected void onFinished() {
        controller.bus.post(new WakeModeStateChangedEvent(false, controller.inWakeMode));
    }
}
