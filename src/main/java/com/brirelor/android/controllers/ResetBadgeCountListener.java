/*
 * Handles a successful badge reset on the server. It sets the controller's count to 0, which also
 * stores it, posts a zero ActivityBadgeResponse and suppresses error toasts.
 */
package com.brirelor.android.controllers;

import android.content.Context;

import com.brirelor.android.model.requests.ActivityBadgeResponse;
import com.brirelor.android.network.DefaultRequestListener;

class ResetBadgeCountListener extends DefaultRequestListener {
    final ActivityController controller;

    ResetBadgeCountListener(ActivityController controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    protected void onSuccess(Object object) {
        onBadgeReset((Void) object);
    }

    protected void onBadgeReset(Void result) {
        // Unlike FetchBadgeCountListener, this posts even when the count was already 0.
        controller.setBadgeCount(0);
        controller.bus.post(new ActivityBadgeResponse(0));
    }

    @Override
    protected void showToast(String message) {
        // Do not show any error messages
    }
}
