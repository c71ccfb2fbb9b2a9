/*
 * Robolectric tests of the paywall and the promo-code screen against a backend started once per
 * class, with one signed-up account that every test shares. Each test signs in and then reaches
 * its screen through `open`, which replays an app link through the link handler and the router
 * before it builds the target screen. The paid popup is built separately, from the intent that
 * `AppRun.started` returns. Tests that change the account's offers or entitlement put them back in
 * `finally`, so the tests after them see the default state.
 */
package com.brirelor.wakiex.presentation.ui.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.viewpager.widget.ViewPager;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.Views;
import com.brirelor.wakiex.presentation.ui.activity.RouterActivity;
import com.brirelor.wakiex.presentation.ui.activity.feed.FeedSettingsActivity;
import com.brirelor.wakiex.presentation.ui.activity.links.LinkHandlerActivity;
import com.brirelor.wakiex.presentation.ui.activity.settings.EnterPromocodeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

import backend.Backend;

/** Pay: a paid feature's gate opens the subscription popup and nothing is granted; a promo code goes to the backend, which decides. */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest {
    /**
     * shared by every test in the class; created in startBackend and closed in stopBackend.
     */
    private static Backend backend;
    /**
     * the id `signedUp` returns for Ann; every backend query and setting in these tests is keyed
     * by it.
     */
    private static String me;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("pay");
        me = AppRun.signedUp(backend, "Ann", "female");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    @After
    public void leave() {
        // runs after every test, including one whose assertion failed.
        AppRun.leave();
    }

    @Test
    public void theExtendedFilterGateOpensTheSubscriptionPopup() throws Exception {
        AppRun.signedIn();
        FeedSettingsActivity settings = open("brirelor://feed_filter", FeedSettingsActivity.class);
        // with no entitlement for extended_feed_filter, choosing the male filter is expected to
        // start the subscription popup instead of checking the box.
        settings.findViewById(R.id.gender_male).performClick();

        SubscriptionPayPopupActivity popup = Robolectric.buildActivity(SubscriptionPayPopupActivity.class,
                AppRun.started(SubscriptionPayPopupActivity.class)).setup().get();
        // the product loads after the popup is set up, so the test waits until the pay button is
        // enabled and visible before reading the popup.
        AppRun.waitFor("the product's pay button", () -> {
            View pay = popup.findViewById(R.id.pay_button);
            return pay != null && pay.isEnabled() && pay.getVisibility() == View.VISIBLE;
        });
        // the feature pager shows the subscription's features, a page each, in dark words on the white popup
        ViewPager features = (ViewPager) Views.shownView(popup, R.id.feature_pager);
        TextView feature = features.getChildAt(0).findViewById(R.id.text);
        assertTrue(features.getAdapter().getCount() > 1 && feature.getText().length() > 0
                && feature.getCurrentTextColor() == popup.getColor(R.color.black_87p));
        // the pay button's words read white on the popup's deep purple
        assertEquals(Color.WHITE, ((TextView) popup.findViewById(R.id.pay_button)).getCurrentTextColor());
        // the popup's title shows, and its close button stands clear of the pay button
        assertTrue(Views.shownView(popup, R.id.title).getWidth() > 0);
        // getLocationInWindow fills {x, y}; only y is compared, e.g. close at y=100 with height 48
        // ends at 148, which must not pass the pay button's top.
        int[] close = new int[2];
        int[] pay = new int[2];
        popup.findViewById(R.id.pay_close_btn).getLocationInWindow(close);
        popup.findViewById(R.id.pay_button).getLocationInWindow(pay);
        assertTrue(close[1] + popup.findViewById(R.id.pay_close_btn).getHeight() <= pay[1]);
        // the test's store never completes a purchase.
        popup.findViewById(R.id.pay_button).performClick(); // the store stays unpaid
        // a second of main-looper time lets whatever the click posted run before the popup and the
        // backend are checked.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(popup.isFinishing());
        // the backend still reports the feature unpaid after the click.
        assertEquals("payment_required", backend.paidStatus(me, "extended_feed_filter"));
    }

    @Test
    public void aFeatureWithSeveralOffersShowsOneRowEach() throws Exception {
        // two ISO-8601 periods, a month and a year, give the feature two offers.
        backend.setSubPeriods(me, "extended_feed_filter", "P1M", "P1Y");
        try {
            AppRun.signedIn();
            open("brirelor://feed_filter", FeedSettingsActivity.class).findViewById(R.id.gender_male).performClick();
            SubscriptionPayPopupActivity popup = Robolectric.buildActivity(SubscriptionPayPopupActivity.class,
                    AppRun.started(SubscriptionPayPopupActivity.class)).setup().get();
            // the multichoice popup: a row a period, stacked, the monthly one chosen; tapping the yearly one chooses it
            android.view.ViewGroup products = (android.view.ViewGroup) Views.shownView(popup, R.id.product_container);
            assertEquals(2, products.getChildCount());
            View month = products.getChildAt(0);
            View year = products.getChildAt(1);
            // the rows' tops and bottoms are compared only after the popup is laid out.
            Views.layout(popup);
            assertTrue(year.getTop() >= month.getBottom() && month.getHeight() > 0 && year.isShown());
            // the first row, the monthly one, starts activated, and activation moves with the tap.
            assertTrue(month.isActivated() && !year.isActivated());
            year.performClick();
            assertTrue(year.isActivated() && !month.isActivated());
            assertTrue(Views.shownView(popup, R.id.pay_button).getWidth() > 0);
            // three offers come as the vertical rows, stacked too
            backend.setSubPeriods(me, "extended_feed_filter", "P1M", "P6M", "P1Y");
            open("brirelor://feed_filter", FeedSettingsActivity.class).findViewById(R.id.gender_male).performClick();
            // a fresh popup is built, so the row count reflects the three offers just set.
            popup = Robolectric.buildActivity(SubscriptionPayPopupActivity.class, AppRun.started(SubscriptionPayPopupActivity.class)).setup().get();
            products = (android.view.ViewGroup) Views.shownView(popup, R.id.product_container);
            assertEquals(3, products.getChildCount());
            Views.layout(popup);
            // i runs 1 and 2; each row must start at or below the bottom of the row before it, and
            // that row must have height.
            for (int i = 1; i < 3; i++) {
                assertTrue(products.getChildAt(i).getTop() >= products.getChildAt(i - 1).getBottom() && products.getChildAt(i - 1).getHeight() > 0);
            }
        } finally {
            // called with no periods, and run even if an assertion fails, so the class's other
            // tests see the feature's default offers.
            backend.setSubPeriods(me, "extended_feed_filter");
        }
    }

    @Test
    public void theBackendsEntitlementOpensTheGate() throws Exception {
        // the entitlement comes from the backend, so this test grants it there.
        backend.setPaid(me, "extended_feed_filter", true);
        try {
            AppRun.signedIn();
            FeedSettingsActivity settings = open("brirelor://feed_filter", FeedSettingsActivity.class);
            settings.findViewById(R.id.gender_male).performClick();
            assertTrue(((CheckedTextView) settings.findViewById(R.id.gender_male)).isChecked());
            // the gate let the choice through, so no activity, the popup included, was started.
            assertNull(Shadows.shadowOf(settings).getNextStartedActivity());
        } finally {
            // takes the entitlement back, so the gate tests that share this account still see it
            // unpaid.
            backend.setPaid(me, "extended_feed_filter", false);
        }
    }

    @Test
    public void aWrongPromoCodeShowsTheBackendsError() throws Exception {
        AppRun.signedIn();
        // the code arrives as the link's code parameter, so the field is filled without typing.
        EnterPromocodeActivity promo = open("brirelor://enter_promocode?code=WRONG1", EnterPromocodeActivity.class);
        AppRun.waitFor("the submit button", () -> promo.findViewById(R.id.submit_btn).isEnabled());
        assertHintReads(promo);
        promo.findViewById(R.id.submit_btn).performClick();

        TextView error = promo.findViewById(R.id.error);
        // the error is set only once the backend answers the submit, so the test waits for
        // non-empty text.
        AppRun.waitFor("the error", () -> error.getText().length() > 0);
        assertEquals("The code WRONG1 is not valid", error.getText().toString());
        assertFalse(promo.findViewById(R.id.success_container).getVisibility() == View.VISIBLE);
        assertFalse(promo.findViewById(R.id.success_text).isShown());
        // at night too the field says what goes in it, readable on the popup
        RuntimeEnvironment.setQualifiers("+night");
        assertHintReads(open("brirelor://enter_promocode", EnterPromocodeActivity.class));
    }

    @Test
    public void aPromoLinkWithAWordAsItsSourceCodeStillOpensThePromoScreen() throws Exception {
        AppRun.signedIn();
        // the sgo parameter holds a word, yet the link must still lead to the promo screen.
        assertNotNull(open("brirelor://enter_promocode?sgo=spring", EnterPromocodeActivity.class));
    }

    /** The promo code field's hint names what goes in it and reads on the popup. */
    private static void assertHintReads(Activity promo) {
        EditText field = promo.findViewById(R.id.input_promocode);
        assertEquals(promo.getString(R.string.setting_title_enter_promocode), String.valueOf(field.getHint()));
        // the popup's background is expected to be a plain ColorDrawable; any other drawable fails
        // the cast.
        int popup = ((ColorDrawable) promo.findViewById(R.id.popup).getBackground()).getColor();
        // 4.5:1 is the WCAG AA contrast minimum for normal-size text.
        assertTrue(ColorUtils.calculateContrast(field.getCurrentHintTextColor(), popup) >= 4.5);
    }

    /** The person opens an app link: the link handler and the router (both finish in onCreate) open the screen. */
    private static <T extends Activity> T open(String link, Class<T> screen) throws InterruptedException {
        // an explicit ACTION_VIEW intent, as a tapped link would deliver; only onCreate runs.
        Robolectric.buildActivity(LinkHandlerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), LinkHandlerActivity.class)).create();
        Robolectric.buildActivity(RouterActivity.class, AppRun.started(RouterActivity.class)).create();
        // setup runs the lifecycle through resume and returns the screen for inspection.
        return Robolectric.buildActivity(screen, AppRun.started(screen)).setup().get();
    }
}
