/*
 * Handles the reply for the first feed page. It replaces the pager contents with the returned
 * items and posts a success refresh event carrying whether more pages exist. onFinished posts a
 * refresh event with false.
 */
package com.brirelor.android.controllers;

import android.content.Context;

import com.brirelor.android.events.ActivityRefreshedEvent;
import com.brirelor.android.model.requests.ActivityResponse;
import com.brirelor.android.network.DefaultRequestListener;

class FetchActivitiesListener extends DefaultRequestListener {
    final ActivityController controller;

    FetchActivitiesListener(ActivityController controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    protected void onSuccess(Object object) {
        onActivitiesLoaded((ActivityResponse) object);
    }

    protected void onActivitiesLoaded(final ActivityResponse response) {
        // Clearing first makes this a full reload, unlike FetchMoreActivitiesListener, which
        // appends.
        controller.pager.clear();
        // hasMore is stored in the pager, and the controller's producer reads it back through
        // getHasMore.
        controller.pager.addPage(response.getItems(), response.hasMore());
        controller.bus.post(new ActivityRefreshedEvent(true, response.hasMore()));
    }

    @Override
    protected void onFinished() {
        controller.bus.post(new ActivityRefreshedEvent(false));
    }
}
