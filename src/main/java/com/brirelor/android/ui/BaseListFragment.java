/*
 * Base list fragment that injects its own dependencies, binds views and listens on the event bus
 * in step with the fragment lifecycle. Injection runs in onCreate. Views are bound after the view
 * is created and released before it is destroyed. Bus registration covers only the resumed period.
 */
package com.brirelor.android.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.brirelor.android.BrirelorApp;
import com.brirelor.android.analytics.Analytics;

import javax.inject.Inject;

public class BaseListFragment extends LoadingListFragment {

    @Inject Bus bus;
    @Inject protected Analytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logLifecycle("onCreate");
        // Fields are injected here, after super.onCreate, so bus and analytics are set before
        // onResume registers with the bus.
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
        ButterKnife.reset(this);
        logLifecycle("onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        logLifecycle("onResume");
        // Registered in onResume and unregistered in onPause, so subscriber methods run only while
        // the fragment is resumed and registration is not doubled.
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

    protected void scrollToTop() {
        scrollToPosition(0);
    }

    protected void scrollToPosition(final int position) {
        // The selection is posted to run 200 ms later rather than applied at once. Any exception
        // setSelection throws at that point is ignored.
        getListView().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    getListView().setSelection(position);
                } catch (Exception ignored) {
                    // suppress
                }
            }
        }, 200);
    }

    private void logLifecycle(String it) {
    }
}
