/*
 * Handles the reply to a record rating. The edited event returned by the server replaces its copy
 * in the controller's pager, and a success event with its id is posted. onFinished posts
 * ActivityEventEditedEvent with false and no id.
 */
package com.brirelor.android.controllers;

import android.content.Context;

import com.brirelor.android.events.ActivityEventEditedEvent;
import com.brirelor.android.model.activity.ActivityEvent;
import com.brirelor.android.network.DefaultRequestListener;

import timber.log.Timber;

class RateRecordListener extends DefaultRequestListener {
    final ActivityController controller;

    RateRecordListener(ActivityController controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    protected void onSuccess(Object object) {
        onEventEdited((ActivityEvent) object);
    }

    protected void onEventEdited(final ActivityEvent result) {
        Timber.d("ActivityEvent updated: %s", new Object[]{result});
        // The pager is updated before the post, so subscribers handling the event synchronously
        // read the new rating.
        controller.pager.replaceItem(result);
        controller.bus.post(new ActivityEventEditedEvent(true, result.getId()));
    }

    @Override
    protected void onFinished() {
        controller.bus.post(new ActivityEventEditedEvent(false));
    }
}
