/*
 * Listens for call-data requests started by WakeModeController.requestCallData. A successful
 * response is posted as one of two event types, and onFinished posts the other kind of event with
 * false and no response.
 */
package com.brirelor.android.controllers;

import android.content.Context;

import com.brirelor.android.events.SleepyCallDataEvent;
import com.brirelor.android.events.BrirelorCallDataEvent;
import com.brirelor.android.model.requests.CallDataResponse;
import com.brirelor.android.network.DefaultRequestListener;

/**
 * Turns call-data responses into sleepy or brirelor call-data events on the bus.
 */
class FetchCallDataListener extends DefaultRequestListener {

    FetchCallDataListener(final WakeModeController controller, final Context context, final boolean sleepy) {
        super(context);
        this.controller = controller;
        this.sleepy = sleepy;
    }

    private final WakeModeController controller;
    private final boolean sleepy;

    @Override
    protected void onSuccess(Object result) {
        handleCallData((CallDataResponse) result);
    }

    protected void handleCallData(CallDataResponse result) {
        // Which event is posted depends on the response's own isAboutSleepy value, not on the
        // sleepy field given to the constructor.
        controller.bus.post(result.isAboutSleepy() ? new SleepyCallDataEvent(true, result) : new BrirelorCallDataEvent(true, result));
    }

    @Override
    protected void onFinished() {
        // Here the sleepy field decides. requestSleepyCallData passes false, so !sleepy is true
        // and that request ends with a SleepyCallDataEvent(false, null).
        controller.bus.post(!sleepy ? new SleepyCallDataEvent(false, null) : new BrirelorCallDataEvent(false, null));
    }
}
