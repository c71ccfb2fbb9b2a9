/*
 * Handles a successful unsubscribe. The reply carries nothing, so the topic id captured when the
 * request was made is posted in an UnsubscribedFromTopicEvent; neither the pager nor the badge
 * changes.
 */
package com.brirelor.android.controllers;

import android.content.Context;

import com.brirelor.android.events.UnsubscribedFromTopicEvent;
import com.brirelor.android.network.DefaultRequestListener;

class UnsubscribeFromTopicListener extends DefaultRequestListener {
    final ActivityController controller;
    final int topicId;

    UnsubscribeFromTopicListener(ActivityController controller, Context context, int topicId) {
        super(context);
        this.controller = controller;
        this.topicId = topicId;
    }

    @Override
    protected void onSuccess(Object obj) {
        onUnsubscribed((Void) obj);
    }

    protected void onUnsubscribed(Void result) {
        controller.bus.post(new UnsubscribedFromTopicEvent(topicId));
    }
}
