/*
 * Handles the reply to the invites-shown report. On success it saves was-invites-shown-report-sent
 * as true in the controller's preferences, so later calls to
 * InvitesController.reportInvitesShownOnce send nothing. showToast is overridden with an empty
 * body.
 */
package com.brirelor.android.controllers;

import android.content.Context;

import com.brirelor.android.network.DefaultRequestListener;

class ReportInvitesShownListener extends DefaultRequestListener {

    ReportInvitesShownListener(final InvitesController controller, final Context context) {
        super(context);
        this.controller = controller;
    }

    private final InvitesController controller;

    @Override
    protected void onSuccess(Object result) {
        onReportSent((Void) result);
    }

    @Override
    protected void showToast(String message) {
        // Intentionally empty.
    }

    protected void onReportSent(Void result) {
        controller.prefs.edit().putBoolean("was-invites-shown-report-sent", true).apply();
    }
}
