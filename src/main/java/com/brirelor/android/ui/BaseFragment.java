/*
 * Base fragment that injects dependencies in onCreate, binds views when its view is created and
 * unbinds them when it is destroyed, and keeps itself on the bus only from onResume to onPause.
 * setLoading() drives the host activity's progress bar and passes the inverted state to
 * onLoadingChanged().
 */
package com.brirelor.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.brirelor.android.BrirelorApp;
import com.brirelor.android.analytics.Analytics;

import javax.inject.Inject;

public class BaseFragment extends android.app.Fragment {

    @Inject Bus bus;
    @Inject protected Analytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logLifecycle("onCreate");

        // bus and analytics are null until here, so subclasses use them only after
        // super.onCreate().
        BrirelorApp.getInstance().injectObject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logLifecycle("onViewCreated");

        ButterKnife.inject(this, view);
    }

    @Override
    public void onDestroyView() {
        // Views are unbound before the platform tears the view down.
        ButterKnife.reset(this);
        logLifecycle("onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        logLifecycle("onResume");

        // Registering after super and unregistering before super keeps subscribers active only
        // while resumed.
        bus.register(this);
    }

    @Override
    public void onPause() {
        bus.unregister(this);
        logLifecycle("onPause");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        logLifecycle("onDestroy");
        super.onDestroy();
    }

    private void logLifecycle(String callback) {
        // no-op
    }

    /* Loading */

    public void setLoading(boolean loading) {
        Activity activity = getActivity();
        // A detached fragment has no activity, so the progress bar is skipped but the hook still
        // runs; setLoading(false) calls onLoadingChanged(true).
        if (activity != null) {
            activity.setProgressBarVisibility(loading);
        }
        onLoadingChanged(!loading);
    }

    public void onLoadingChanged(boolean loaded) {
        // to be overridden
    }

}
