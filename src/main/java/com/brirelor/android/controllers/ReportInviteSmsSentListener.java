/*
 * Handles the reply to the SMS-invite-sent report. A success is cast to Void and passed to
 * onSentReported, which does nothing. showToast is overridden with an empty body, so no message
 * appears.
 */
package com.brirelor.android.controllers;

import android.content.Context;

import com.brirelor.android.network.DefaultRequestListener;

class ReportInviteSmsSentListener extends DefaultRequestListener {

    ReportInviteSmsSentListener(final InvitesController controller, final Context context) {
        super(context);
        this.controller = controller;
    }

    private final InvitesController controller;

    @Override
    protected void onSuccess(Object result) {
        onSentReported((Void) result);
    }

    @Override
    protected void showToast(String message) {
        // Intentionally empty.
    }

    protected void onSentReported(Void result) {
    }
}
