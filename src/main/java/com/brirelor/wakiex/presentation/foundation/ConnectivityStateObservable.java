/*
 * Turns connection events into a connectivity status held in a BehaviorSubject that starts at
 * NORMAL and replays its latest value to each new subscriber. CONNECTING arms a one-shot 7 second
 * timer that publishes CONNECTION_TIMEOUT unless CONNECTED arrives first. CONNECTED cancels that
 * timer; if the status was CONNECTION_TIMEOUT or CONNECTING, it publishes JUST_CONNECTED and then
 * NORMAL one second later. Both timers deliver on the Android main thread.
 */
package com.brirelor.wakiex.presentation.foundation;

import com.brirelor.wakiex.domain.model.connection.ConnectionState;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.Subscriptions;

public class ConnectivityStateObservable {

    private BehaviorSubject<ConnectivityState> subject = BehaviorSubject.create(ConnectivityState.NORMAL);
    /**
     * Starts unsubscribed so that the first CONNECTING passes the isUnsubscribed check and arms
     * the timeout.
     */
    private Subscription subscription = Subscriptions.unsubscribed();
    private Subscription connectedSubscription = Subscriptions.empty();

    public void setState(ConnectionState connectionState) {
        // Any other ConnectionState value falls through this switch and changes nothing.
        switch (connectionState) {
            case CONNECTING:
                // A timeout that is already pending is left alone, so repeated CONNECTING events
                // do not push the deadline back.
                if (subscription.isUnsubscribed()) {
                    startTimer();
                }
                break;
            case CONNECTED:
                stopTimer();

                final ConnectivityState connectivityState = subject.getValue();
                // A NORMAL or JUST_CONNECTED status publishes nothing, so a CONNECTED that arrives
                // while the status is NORMAL stays silent.
                if (connectivityState == ConnectivityState.CONNECTION_TIMEOUT
                        || connectivityState == ConnectivityState.CONNECTING) {
                    subject.onNext(ConnectivityState.JUST_CONNECTED);
                    startJustConnectedTimer();
                }
                break;
        }
    }

    /**
     * Publishes CONNECTING at once and cancels any pending timeout; the 7 second timer is re-armed
     * only by a later setState(CONNECTING).
     */
    public void setConnectivityConnecting() {
        subject.onNext(ConnectivityState.CONNECTING);

        stopTimer();
    }

    public Subscription subscribe(Action1<ConnectivityState> onNext) {
        return subject.subscribe(onNext);
    }

    public void stop() {
        stopTimer();
    }

    private void startTimer() {
        subscription = Observable.interval(7000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> subject.onNext(ConnectivityState.CONNECTION_TIMEOUT));
    }

    private void stopTimer() {
        subscription.unsubscribe();
    }

    private void startJustConnectedTimer() {
        connectedSubscription.unsubscribe();
        connectedSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    // Reads the status again so that a status published during that second is not
                    // overwritten with NORMAL.
                    final ConnectivityState connectivityState = subject.getValue();
                    if (connectivityState == ConnectivityState.JUST_CONNECTED) {
                        subject.onNext(ConnectivityState.NORMAL);
                    }
                });
    }
}
