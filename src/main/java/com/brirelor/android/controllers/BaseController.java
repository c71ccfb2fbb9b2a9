/*
 * Base for controllers that send network requests. It registers with the Otto bus on construction
 * and holds a context and a resumed flag from onResume to onPause. onPause drops the spice
 * manager, so the next onResume can take a new one, and checkResumed gates requests in between.
 */
package com.brirelor.android.controllers;

import android.content.Context;

import com.octo.android.robospice.SpiceManager;
import com.squareup.otto.Bus;

import timber.log.Timber;

public abstract class BaseController {

    protected SpiceManager spiceManager;
    protected Bus bus;
    protected Context context;

    private boolean resumed;

    public BaseController(@Deprecated SpiceManager spiceManager, Bus bus) {
        this.bus = bus;
        bus.register(this);
    }

    protected boolean checkResumed() {
        if (!isResumed()) {
            Timber.e("Attempt to fire network request after onPause().");
            return false;
        } else {
            return true;
        }
    }

    public boolean isResumed() {
        return resumed;
    }

    /**
     * Does nothing while a spice manager is held, so a second onResume without an onPause keeps
     * the first context and manager. The manager is started only if it is not already running.
     */
    public void onResume(Context context, SpiceManager spiceManager) {
        if (this.spiceManager == null) {
            this.spiceManager = spiceManager;

            if (!this.spiceManager.isStarted()) {
                this.spiceManager.start(context);
            }

            this.context = context;
            resumed = true;
        }
    }

    public void onPause(Context context) {
        this.context = null;

        if (spiceManager != null && spiceManager.isStarted()) {
            spiceManager.shouldStop();
        }

        resumed = false;
        spiceManager = null;
    }
}
