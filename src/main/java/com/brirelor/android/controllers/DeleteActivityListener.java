/*
 * Handles a successful delete. The reply carries no data, so the event id captured when the
 * request was made is used to remove the item from the pager and to announce the deletion on the
 * bus.
 */
package com.brirelor.android.controllers;

import android.content.Context;

import com.brirelor.android.events.ActivityEventDeletedEvent;
import com.brirelor.android.network.DefaultRequestListener;

class DeleteActivityListener extends DefaultRequestListener {
    final ActivityController controller;
    final int eventId;

    DeleteActivityListener(ActivityController controller, Context context, int eventId) {
        super(context);
        this.controller = controller;
        this.eventId = eventId;
    }

    @Override
    protected void onSuccess(Object result) {
        onActivityDeleted((Void) result);
    }

    protected void onActivityDeleted(Void result) {
        // The pager is updated before the post, so subscribers handling the event synchronously no
        // longer see the item.
        controller.pager.removeItem(eventId);
        controller.bus.post(new ActivityEventDeletedEvent(eventId));
    }
}
