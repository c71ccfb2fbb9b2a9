/*
 * Presenter for a gender-selection screen. It holds the chosen gender, mirrors it onto two toggle
 * buttons and a next menu item when the view attaches, and reports the first selection to
 * analytics. Each selection cancels any earlier timer and starts a single-shot 1150 ms timer. The
 * result of that timer is delivered on the main thread to a callback holding this presenter and
 * the chosen gender. destroy cancels any pending timer.
 */
package unnamed;

import rx.Observable;
import android.view.MenuItem;

import com.brirelor.wakiex.domain.model.users.Gender;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import rx.Subscription;

public final class GenderPresenter extends BaseLoadableState {
    public final AppPreferences preferences;
    public final AnalyticsSender analytics;
    /**
     * Copied onto the view on every attach to decide whether the toolbar shows the home-as-up
     * control.
     */
    public final boolean homeAsUpEnabled;

    /**
     * The pending delayed-selection timer, or null before the first selection. It is replaced on
     * each selectGender.
     */
    public Subscription subscription;
    /**
     * Null until a gender is chosen, unless an initial gender was passed in. While it is null, the
     * next item is hidden.
     */
    public Gender gender;

    public GenderPresenter(
            AppPreferences preferences,
            AnalyticsSender analytics,
            Gender initialGender,
            boolean homeAsUpEnabled) {

        this.preferences = preferences;
        this.analytics = analytics;
        this.gender = initialGender;
        this.homeAsUpEnabled = homeAsUpEnabled;
    }

    @Override
    public final void destroy() {
        // Unsubscribing stops the delayed callback from reaching this presenter after teardown.
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }

        super.destroy();
    }

    @Override
    public final void onViewAttached() {
        // Computed up front, so the next item's visibility depends only on whether a gender is
        // held: MALE gives true, null gives false.
        boolean hasSelectedGender = this.gender != null;

        // The attached view may be absent; each block below rechecks it and does nothing without
        // one.
        InputRequiredGenderContract$View view = (InputRequiredGenderContract$View)super.value;
        if(view != null) {
            if(this.gender == null) {
                view.getFemaleButton().setActivated(false);
                view.getMaleButton().setActivated(false);
            } else {
                switch (this.gender) {
                    case FEMALE:
                        view.getFemaleButton().setActivated(true);
                        view.getMaleButton().setActivated(false);
                        break;
                    case MALE:
                        view.getFemaleButton().setActivated(false);
                        view.getMaleButton().setActivated(true);
                        break;
                    // Any other enum value leaves both buttons inactive, the same as having no
                    // selection.
                    default:
                        view.getFemaleButton().setActivated(false);
                        view.getMaleButton().setActivated(false);
                        break;
                }
            }
        }

        if(view != null) {
            // Stored on the view and also applied to the menu item, but only when that item
            // already exists.
            view.nextItemVisible = hasSelectedGender;
            MenuItem nextItem = view.nextMenuItem;
            if (nextItem != null) {
                nextItem.setVisible(hasSelectedGender);
            }
        }
        if(view != null) {
            view.homeAsUpEnabled = this.homeAsUpEnabled;
            ScreenActionBar actionBar = view.getToolbarActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpEnabled(view.homeAsUpEnabled);
            }
        }
    }

    public final void selectGender(Gender gender) {
        // Analytics is sent only for a selection made while no gender is held, and only if
        // preferences allow registration analytics. Later changes are not reported.
        if (this.gender == null) {
            Map analyticsParams = com.appsflyer.internal.h.e("action", "selected");
            AppPreferences appPreferences = this.preferences;
            if (appPreferences.shouldSendRegAnalytics()) {
                RequestExecutor.execute(this.analytics.sendAnalytics("registration", "onboarding", "select_gender", analyticsParams));
            }
        }

        this.gender = gender;

        // Cancels the timer from an earlier tap, so only the latest choice fires: two taps within
        // 1150 ms deliver only the second gender.
        if (this.subscription != null)
            this.subscription.unsubscribe();

        // Emits once after 1150 ms and continues on the main thread.
        this.subscription = Observable.interval(1150L, 1150L, TimeUnit.MILLISECONDS, RxSchedulers.getInstance().defaultScheduler)
                .take(1)
                .map(TickMapper.INSTANCE).observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new EventCallback( 0, new MultiCallback(this, 1, gender)));
    }
}
