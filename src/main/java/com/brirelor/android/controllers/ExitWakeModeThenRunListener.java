/*
 * Handles the reply to an exit-wake-mode request the same way as ExitWakeModeListener, then runs a
 * Runnable from the caller. WakeModeController.exitWakeMode creates it with the caller's
 * SpiceManager and an exit reason.
 */
package com.brirelor.android.controllers;

import android.content.Context;

import com.brirelor.android.events.WakeModeStateChangedEvent;
import com.brirelor.android.network.DefaultRequestListener;

class ExitWakeModeThenRunListener extends DefaultRequestListener {

    ExitWakeModeThenRunListener(final WakeModeController controller, final Context context, final Runnable onDone) {
        super(context);
        this.onDone = onDone;
        this.controller = controller;
    }

    /**
     * Called after the event in both onExitSuccess and onFinished; it must not be null, because
     * neither call checks it.
     */
    final Runnable onDone;
    private final WakeModeController controller;

    @Override
    protected void onSuccess(Object result) {
        onExitSuccess((Void) result);
    }

    protected void onExitSuccess(Void result) {
        controller.setInWakeMode(false);
        controller.bus.post(new WakeModeStateChangedEvent(true, controller.inWakeMode));
        onDone.run();
    }

    @Override
    protected void onFinished() {
        controller.bus.post(new WakeModeStateChangedEvent(false, controller.inWakeMode));
        onDone.run();
    }
}
