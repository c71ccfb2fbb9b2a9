/*
 * Handles the reply for a further feed page. The items are added to the pager without clearing,
 * and a refresh event reports whether more pages exist.
 */
package com.brirelor.android.controllers;

import android.content.Context;

import com.brirelor.android.events.ActivityRefreshedEvent;
import com.brirelor.android.model.requests.ActivityResponse;
import com.brirelor.android.network.DefaultRequestListener;

class FetchMoreActivitiesListener extends DefaultRequestListener {
    final ActivityController controller;

    FetchMoreActivitiesListener(ActivityController controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object object) {
        onMoreActivitiesLoaded((ActivityResponse) object);
    }

    public void onMoreActivitiesLoaded(final ActivityResponse response) {
        // hasMore replaces the pager's flag, so the last page fetched decides whether refresh is
        // offered again.
        controller.pager.addPage(response.getItems(), response.hasMore());
        controller.bus.post(new ActivityRefreshedEvent(true, response.hasMore()));
    }

    @Override
    protected void onFinished() {
        // onFinished posts the same event type with false, so subscribers distinguish it from
        // success by that flag.
        controller.bus.post(new ActivityRefreshedEvent(false));
    }
}
