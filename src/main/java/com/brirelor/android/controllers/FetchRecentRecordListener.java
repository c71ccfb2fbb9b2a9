/*
 * Handles the reply for the most recent record by posting its first item as a bare ActivityEvent;
 * the pager is left untouched.
 */
package com.brirelor.android.controllers;

import android.content.Context;

import com.brirelor.android.model.activity.ActivityEvent;
import com.brirelor.android.model.requests.ActivityResponse;
import com.brirelor.android.network.DefaultRequestListener;

import java.util.List;

class FetchRecentRecordListener extends DefaultRequestListener {
    final ActivityController controller;

    FetchRecentRecordListener(ActivityController controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    protected void onSuccess(Object object) {
        onLatestLoaded((ActivityResponse) object);
    }

    protected void onLatestLoaded(final ActivityResponse result) {
        List<ActivityEvent> items = result.getItems();
        // An empty reply posts nothing, so subscribers receive no event for it.
        if (!items.isEmpty()) {
            controller.bus.post(items.get(0));
        }
    }
}
