package com.brirelor.wakiex.presentation.ui.activity.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.Views;
import com.brirelor.wakiex.presentation.ui.activity.RouterActivity;
import com.brirelor.wakiex.presentation.ui.activity.links.LinkHandlerActivity;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;
import com.brirelor.wakiex.presentation.ui.activity.pay.InappPayPopupActivity;
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity;
import com.brirelor.wakiex.presentation.ui.widget.gifts.InappProductView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** Gifts: a gift chosen on the gift screen for a fave is sent when the person has the coins; without them the pay popup opens. */
@RunWith(RobolectricTestRunner.class)
public class GiftsJobTest {
    private static Backend backend;
    private static String me;
    private static String bob;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("gifts");
        me = AppRun.signedUp(backend, "Ann", "female");
        bob = backend.addFave(me, "Bob");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    @After
    public void leave() {
        AppRun.leave();
    }

    @Test
    public void aChosenGiftIsSentWithCoinsAndAsksToPayWithout() throws Exception {
        AppRun.signedIn();
        GiftSenderActivity sender = open("brirelor://compliments", GiftSenderActivity.class);

        RecyclerView gifts = list(sender, "the backend's gifts", "GiftsAdapter", 4);
        // the gifts are cells of a grid, not each as tall as the list
        assertTrue(gifts.getChildAt(0).getHeight() < gifts.getHeight() / 2);
        clickFirst(gifts, "GiftViewHolder"); // Rose, 10 coins
        RecyclerView candidates = list(sender, "Bob among the candidates", "CandidatesForGiftAdapter", 2);
        clickFirst(candidates, "UserGridItemViewHolder");

        // the loaded list shows alone: no retry beside it
        assertFalse(find(sender.getWindow().getDecorView(), R.id.retry_btn).isShown());
        sendButton(sender).performClick(); // no coins yet
        InappPayPopupActivity topUp = Robolectric.buildActivity(InappPayPopupActivity.class,
                AppRun.started(InappPayPopupActivity.class)).setup().get(); // the coin top-up popup
        // its product row shows the coins and the price side by side
        Rect coins = new Rect();
        Rect price = new Rect();
        Views.shownView(topUp, R.id.title).getGlobalVisibleRect(coins);
        Views.shownView(topUp, R.id.full_price).getGlobalVisibleRect(price);
        assertFalse(Rect.intersects(coins, price));
        // its top pages the gifts feature's text, dark on the white popup, and the pack it offers holds the Rose's 10 coins
        ViewPager pages = (ViewPager) Views.shownView(topUp, R.id.feature_pager);
        TextView feature = pages.getChildCount() == 0 ? null : pages.getChildAt(0).findViewById(R.id.text);
        assertTrue(feature != null && feature.getText().length() > 0 && feature.getCurrentTextColor() == topUp.getColor(R.color.black_87p));
        InappProductView pack = (InappProductView) Views.find(topUp.getWindow().getDecorView(), v -> v instanceof InappProductView && v.isActivated());
        assertTrue(pack.getFullInappDetails().getInappProduct().getItemCount() >= 10);
        assertEquals(0, backend.giftsReceived(bob));

        backend.setCoins(me, 100);
        AppRun.waitFor("the balance", () -> "100".equals(((TextView) sender.findViewById(R.id.ab_balance)).getText().toString()));
        sendButton(sender).performClick();
        AppRun.waitFor("Bob to receive the gift", () -> backend.giftsReceived(bob) == 1);
        // the confetti screen reads the sent line, not a placeholder
        SingleGiftConfettiActivity confetti = Robolectric.buildActivity(SingleGiftConfettiActivity.class,
                AppRun.started(SingleGiftConfettiActivity.class)).setup().get();
        assertEquals(confetti.getString(R.string.multisend_gift_succsess), ((TextView) Views.shownView(confetti, R.id.text)).getText().toString());
    }

    /** From a fave's profile the chooser heads the gifts with the fave's wishlist; in the no-button top-up group the coin popup is the badged one. */
    @Test
    public void aFavesWishlistHeadsTheChooserAndTheBadgedTopUpShowsItsProducts() throws Exception {
        backend.request(bob, "paidfeatures.gifts.wish", "gift_id", "g2"); // Bob wishes for a Star
        backend.setCoins(me, 0);
        backend.setAbGroups(me, "no_button_topup");
        try {
            MainActivity main = AppRun.signedIn();
            UserProfileActivity.start(main, bob);
            UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                    AppRun.started(main, UserProfileActivity.class)).setup().get();
            Views.shownView(profile, R.id.sendGiftButton).performClick();
            GiftSenderActivity sender = Robolectric.buildActivity(GiftSenderActivity.class,
                    AppRun.started(profile, GiftSenderActivity.class)).setup().get();

            RecyclerView gifts = list(sender, "Bob's wishlist above the gifts", "GiftsAdapter", 5);
            View wishlist = gifts.findViewHolderForAdapterPosition(0).itemView;
            // the wishlist row: Bob's title over his wished gift, a row, not the list's height
            assertTrue(wishlist.isShown() && wishlist.getHeight() < gifts.getHeight() / 2);
            assertTrue(((TextView) wishlist.findViewById(R.id.wishlist_title)).getText().toString().contains("Bob"));
            ((ViewGroup) wishlist.findViewById(R.id.gift_container)).getChildAt(0).performClick(); // the wished Star

            clickFirst(list(sender, "Bob among the candidates", "CandidatesForGiftAdapter", 2), "UserGridItemViewHolder");
            sendButton(sender).performClick(); // no coins
            InappPayPopupActivity topUp = Robolectric.buildActivity(InappPayPopupActivity.class,
                    AppRun.started(InappPayPopupActivity.class)).setup().get();
            // the badged product row shows the coins and the price apart
            Rect coins = new Rect();
            Rect price = new Rect();
            Views.shownView(topUp, R.id.title).getGlobalVisibleRect(coins);
            Views.shownView(topUp, R.id.price).getGlobalVisibleRect(price);
            assertFalse(Rect.intersects(coins, price));
        } finally {
            backend.setAbGroups(me);
        }
    }

    /** The list on screen once its adapter is the one named and holds at least n items. */
    private static RecyclerView list(Activity activity, String what, String adapter, int n) throws InterruptedException {
        RecyclerView[] rv = new RecyclerView[1];
        AppRun.waitFor(what, () -> {
            rv[0] = activity.findViewById(android.R.id.list);
            if (rv[0] == null || rv[0].getAdapter() == null || !rv[0].getAdapter().getClass().getSimpleName().equals(adapter)) return false;
            Views.layout(activity);
            return rv[0].getAdapter().getItemCount() >= n;
        });
        return rv[0];
    }

    /** The sender's send button (the gift header in its list holds views under the same ids). */
    private static View sendButton(Activity activity) {
        View button = find(activity.getWindow().getDecorView(), R.id.send_gift_btn);
        if (button == null) throw new AssertionError("no send button");
        return button;
    }

    private static View find(View view, int id) {
        if (view.getId() == id) return view;
        if (!(view instanceof ViewGroup) || view instanceof RecyclerView) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    private static void clickFirst(RecyclerView rv, String holderClass) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.getClass().getSimpleName().equals(holderClass)) {
                holder.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no " + holderClass + " on screen");
    }

    /** The person opens an app link: the link handler and the router (both finish in onCreate) open the screen. */
    private static <T extends Activity> T open(String link, Class<T> screen) throws InterruptedException {
        Robolectric.buildActivity(LinkHandlerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), LinkHandlerActivity.class)).create();
        Robolectric.buildActivity(RouterActivity.class, AppRun.started(RouterActivity.class)).create();
        return Robolectric.buildActivity(screen, AppRun.started(screen)).setup().get();
    }
}
