/*
 * Handles the badge-count reply. It stores and announces a new count only when it differs from the
 * controller's count, and it silences error toasts for this background call.
 */
package com.brirelor.android.controllers;

import android.content.Context;

import com.brirelor.android.model.requests.ActivityBadgeResponse;
import com.brirelor.android.network.DefaultRequestListener;

import timber.log.Timber;

class FetchBadgeCountListener extends DefaultRequestListener {
    final ActivityController controller;

    FetchBadgeCountListener(ActivityController controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    protected void onSuccess(Object object) {
        onBadgeLoaded((ActivityBadgeResponse) object);
    }

    protected void onBadgeLoaded(final ActivityBadgeResponse response) {
        Timber.d("getBadgeCount: %s", new Object[]{response});
        // post the event only if the badge count has changed
        if (controller.getBadgeCount() != response.getBadge()) {
            controller.setBadgeCount(response.getBadge());
            // The server's response object itself is posted, the same type the controller's
            // producer returns.
            controller.bus.post(response);
        }
    }

    /**
     * The empty override drops any message DefaultRequestListener would otherwise show.
     */
    @Override
    protected void showToast(String message) {
        // Do not show any error messages
    }
}
