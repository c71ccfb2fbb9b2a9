/*
 * Hosts the gift-sending flow. A presenter built from the intent extras decides what the screen
 * shows. Through the view interface, the presenter swaps a sender fragment or a chooser fragment
 * into the content container, updates the coin balance and the gift-list hint, toggles the
 * gift-list menu item, opens the coin top-up popup and sets the result. User input flows the other
 * way: menu items, Back and the callbacks from the fragments all go to the presenter, and each is
 * dropped when no presenter exists. The giftListVisible flag and giftListMenuItem let menu
 * visibility be requested before or after the menu is created.
 */
package com.brirelor.wakiex.presentation.ui.activity.gifts;

import androidx.fragment.app.Fragment;
import android.content.Intent;
import android.content.Context;
import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.pay.CoinTopupType;
import com.brirelor.wakiex.domain.model.pay.Gift;
import com.brirelor.wakiex.domain.model.users.User;

import java.util.Locale;
import java.util.Objects;

import androidx.appcompat.app.ActionBar;
import android.widget.Toast;

import com.brirelor.wakiex.presentation.dagger.component.gifts.DaggerGiftSenderComponent;
import com.brirelor.wakiex.presentation.dagger.module.gifts.GiftSenderModule;
import com.brirelor.wakiex.presentation.mvp.contract.gifts.GiftSenderContract.IGiftSenderPresenter;
import com.brirelor.wakiex.presentation.mvp.contract.gifts.GiftSenderContract.IGiftSenderView;
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity;
import com.brirelor.wakiex.presentation.ui.activity.pay.InappPayPopupActivity;
import com.brirelor.wakiex.presentation.ui.fragment.gift.ChooseGiftFragment;
import com.brirelor.wakiex.presentation.ui.fragment.gift.MultisendGiftFragment;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotterknife.KotterKnifeKt;
import me.drakeet.support.toast.ToastCompat;

/**
 * Gift-sending screen. It shows the coin balance in the toolbar subtitle and lets the presenter
 * switch between the sender and chooser fragments.
 */
public final class GiftSenderActivity extends BaseActivity<IGiftSenderView, IGiftSenderPresenter> implements IGiftSenderView {
    /**
     * Only the scenario is required; the screen reads the other extras as null or false.
     */
    public static Intent createIntent(Context context, String giftId, Gift gift, boolean fromWishlist, String userId,
                                      User user, boolean isStartingChat, String icebreakerId, String scenario) {
        // These extra keys must match the ones initializePresenter reads. Null strings and
        // parcelables are stored as null extras.
        return new Intent(context, GiftSenderActivity.class)
                .putExtra("ARG_GIFT_ID", giftId)
                .putExtra("ARG_GIFT", gift)
                .putExtra("ARG_FROM_WISHLIST", fromWishlist)
                .putExtra("ARG_USER_ID", userId)
                .putExtra("ARG_USER", user)
                .putExtra("ARG_IS_STARTING_CHAT", isStartingChat)
                .putExtra("ARG_ICEBREAKER_ID", icebreakerId)
                .putExtra("ARG_SCENARIO", scenario);
    }

    /**
     * Callers pass an anonymous-gift option, an archive flag and a tracking source the screen
     * does not read; the purchase flow is its scenario.
     */
    public static void startForResult(Fragment fragment, int requestCode, Gift gift, boolean showAnonymousGiftOption,
                                      User user, boolean isArchiveGift, String trackingSource, String analyticsPurchaseFlow) {
        // Only the gift, the user and the scenario reach the screen. The gift id, user id and
        // icebreaker id go in as null, and both boolean flags as false.
        fragment.startActivityForResult(createIntent(fragment.requireContext(), null, gift, false, null, user, false,
                null, analyticsPurchaseFlow), requestCode);
    }

    /**
     * Each index ties one delegate to its view: 0 content, 1 title, 2 subtitle container, 3
     * subtitle, 4 balance and 5 gift-list hint.
     */
    public static final KProperty[] $$delegatedProperties = new KProperty[]{new PropertyReference1Impl(GiftSenderActivity.class, "contentView", "getContentView()Landroid/view/ViewGroup;", 0), new PropertyReference1Impl(GiftSenderActivity.class, "toolbarTitleView", "getToolbarTitleView()Landroid/widget/TextView;", 0), new PropertyReference1Impl(GiftSenderActivity.class, "toolbarSubtitleContainer", "getToolbarSubtitleContainer()Landroid/view/View;", 0), new PropertyReference1Impl(GiftSenderActivity.class, "toolbarSubtitleView", "getToolbarSubtitleView()Landroid/widget/TextView;", 0), new PropertyReference1Impl(GiftSenderActivity.class, "toolbarBalanceView", "getToolbarBalanceView()Landroid/widget/TextView;", 0), new PropertyReference1Impl(GiftSenderActivity.class, "giftListHintView", "getGiftListHintView()Landroid/view/View;", 0)};
    /**
     * Stays null until onCreateOptionsMenu finds the item.
     */
    public MenuItem giftListMenuItem;
    /**
     * Holds the last visibility the presenter requested, so the item can be shown or hidden when
     * the menu is built later. It defaults to false, so the item starts hidden.
     */
    public boolean giftListVisible;
    public final ReadOnlyProperty contentView$delegate = KotterKnifeKt.bindView(this, R.id.content);
    public final ReadOnlyProperty toolbarTitleView$delegate = KotterKnifeKt.bindView(this, R.id.ab_title);
    public final ReadOnlyProperty toolbarSubtitleContainer$delegate = KotterKnifeKt.bindView(this, R.id.subtitle_container);
    public final ReadOnlyProperty toolbarSubtitleView$delegate = KotterKnifeKt.bindView(this, R.id.ab_subtitle);
    public final ReadOnlyProperty toolbarBalanceView$delegate = KotterKnifeKt.bindView(this, R.id.ab_balance);
    public final ReadOnlyProperty giftListHintView$delegate = KotterKnifeKt.bindView(this, R.id.gift_list_hint);

    /**
     * The subtitle container is hidden in onCreate and appears with the first balance.
     */
    public final void showBalance(int balance) {
        ((View) this.toolbarSubtitleContainer$delegate.getValue(this, $$delegatedProperties[2])).setVisibility(View.VISIBLE);
        TextView balanceView = (TextView) this.toolbarBalanceView$delegate.getValue(this, $$delegatedProperties[4]);
        // Formats with the device locale and no grouping flag, so a balance of 1250 prints as 1250
        // in that locale's digits.
        balanceView.setText(String.format(Locale.getDefault(), "%d", balance));
    }

    public final void setGiftListHintVisible(boolean isVisible) {
        ((View) this.giftListHintView$delegate.getValue(this, $$delegatedProperties[5])).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public IGiftSenderPresenter initializePresenter() {
        // A missing string or parcelable extra reads as null, and a missing boolean as false.
        String giftId = getIntent().getStringExtra("ARG_GIFT_ID");
        Gift gift = (Gift) getIntent().getParcelableExtra("ARG_GIFT");
        boolean fromWishlist = getIntent().getBooleanExtra("ARG_FROM_WISHLIST", false);
        String userId = getIntent().getStringExtra("ARG_USER_ID");
        User user = (User) getIntent().getParcelableExtra("ARG_USER");
        boolean isStartingChat = getIntent().getBooleanExtra("ARG_IS_STARTING_CHAT", false);
        String icebreakerId = getIntent().getStringExtra("ARG_ICEBREAKER_ID");
        String scenario = getIntent().getStringExtra("ARG_SCENARIO");
        // If the scenario extra is missing, this throws NullPointerException before the presenter
        // is built.
        Objects.requireNonNull(scenario);
        return DaggerGiftSenderComponent.builder()
                .appComponent(getAppComponent())
                .giftSenderModule(new GiftSenderModule(giftId, gift, fromWishlist, userId, user, isStartingChat, icebreakerId, scenario))
                .build()
                .getPresenter();
    }

    @Override
    public IGiftSenderView provideView() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views below come from this layout, so they can only be read after this call.
        setContentView(R.layout.activity_gift_sender);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The action bar title is blanked; the layout's own title view shows the screen name
            // instead.
            supportActionBar.setTitle("");
        }
        ((View) this.toolbarSubtitleContainer$delegate.getValue(this, $$delegatedProperties[2])).setVisibility(View.GONE);
        ((TextView) this.toolbarSubtitleView$delegate.getValue(this, $$delegatedProperties[3])).setText(R.string.send_gift_screen_subtitle_balance_new);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        showToolbarShadow(false);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_send_gift, menu);
        // If the menu has no gift-list item, this stays null and visibility changes only update
        // the flag.
        this.giftListMenuItem = menu.findItem(R.id.action_gift_list);
        MenuItem menuItem = this.giftListMenuItem;
        if (menuItem != null) {
            // Applies any visibility the presenter asked for before the menu existed.
            menuItem.setVisible(this.giftListVisible);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Routing: add coins calls buyClicked, gift list calls giftListClicked, Up hides the
        // keyboard and then goes back, and any other item goes to super.
        if (itemId != R.id.action_add_coins) {
            if (itemId != R.id.action_gift_list) {
                if (itemId != android.R.id.home) {
                    return super.onOptionsItemSelected(item);
                }
                View giftListHintView = (View) this.giftListHintView$delegate.getValue(this, $$delegatedProperties[5]);
                InputMethodManager inputMethodManager = (InputMethodManager) giftListHintView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(giftListHintView.getWindowToken(), 0);
                // The keyboard is asked to hide with both the view's window token and its
                // application window token.
                inputMethodManager.hideSoftInputFromWindow(giftListHintView.getApplicationWindowToken(), 0);
                // This goes through the overridden onBackPressed, so the presenter handles Up as
                // well.
                onBackPressed();
            } else {
                IGiftSenderPresenter presenter = getPresenter();
                if (presenter != null) {
                    presenter.giftListClicked();
                }
            }
        } else {
            IGiftSenderPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.buyClicked();
            }
        }
        // Coin and gift-list items report handled even when the presenter is null.
        return true;
    }

    /**
     * Back steps from the secondary mode to the starting one before closing the screen; the
     * presenter decides which. With no presenter, Back does nothing.
     */
    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so only the presenter can close the screen.
        IGiftSenderPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.backPressed();
        }
    }

    /** The chooser fragment reports the picked gift here. */
    public final void newGiftSelected(Gift gift, boolean isGiftFromWishlist) {
        IGiftSenderPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.newGiftSelected(gift, isGiftFromWishlist);
        }
    }

    /** The sender fragment reports the gift it loaded from its id. */
    public final void giftLoaded(Gift gift) {
        IGiftSenderPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.giftLoaded(gift);
        }
    }

    /**
     * Like the other fragment callbacks, this is dropped when there is no presenter.
     */
    public final void giftSentSuccessfully() {
        IGiftSenderPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.giftSentSuccessfully();
        }
    }

    @Override
    public void setResultOk() {
        // Sets RESULT_OK without a data intent, for callers that started the screen through
        // startForResult.
        setResult(RESULT_OK);
    }

    private void showFragment(Fragment fragment) {
        // Replaces whatever fragment is shown without adding it to the back stack, so only one
        // mode is present at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    @Override
    public void showGiftSender(Gift gift, boolean fromWishlist, String userId, String scenario, String icebreakerId, String screenKey) {
        ((TextView) this.toolbarTitleView$delegate.getValue(this, $$delegatedProperties[1])).setText(R.string.multisend_gift_screen_title);
        // This overload takes a loaded Gift; the next one takes only an id. Both show the same
        // title.
        showFragment(MultisendGiftFragment.Companion.newInstance(gift, fromWishlist, userId, scenario, icebreakerId, screenKey));
    }

    @Override
    public void showGiftSender(String giftId, boolean fromWishlist, String userId, String scenario, String icebreakerId, String screenKey) {
        ((TextView) this.toolbarTitleView$delegate.getValue(this, $$delegatedProperties[1])).setText(R.string.multisend_gift_screen_title);
        showFragment(MultisendGiftFragment.Companion.newInstance(giftId, fromWishlist, userId, scenario, icebreakerId, screenKey));
    }

    @Override
    public void showGiftChooser(User user, boolean isStartingChat, String screenKey, String scenario) {
        ((TextView) this.toolbarTitleView$delegate.getValue(this, $$delegatedProperties[1])).setText(R.string.send_gift_screen_title_select);
        // The chooser gets its own selection title.
        showFragment(ChooseGiftFragment.Companion.newInstance(user, isStartingChat, screenKey, scenario));
    }

    @Override
    public void showUnsupportedLinkError() {
        // A short toast reports that the link could not be loaded.
        ToastCompat.makeText(this, R.string.error_cannot_load, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showGiftListHint(boolean show) {
        setGiftListHintVisible(show);
    }

    @Override
    public void coinBalanceChanged(int coinBalance) {
        // The balance goes through showBalance, which also reveals the hidden subtitle container.
        showBalance(coinBalance);
    }

    /** The flag is kept because the menu may not exist yet. */
    @Override
    public void changeGiftListMenuVisibility(boolean visible) {
        this.giftListVisible = visible;
        if (this.giftListMenuItem != null) {
            // The stored flag is still applied later in onCreateOptionsMenu if the menu is
            // rebuilt.
            this.giftListMenuItem.setVisible(visible);
        }
    }

    /** Request code 111 identifies this result when the top-up screen returns. */
    @Override
    public void openGiftsPayPopup(int purchaseAmount, String giftId, String source) {
        // The amount, gift id and source pass unchanged to the top-up popup's starter.
        InappPayPopupActivity.Companion.startForResultGifts(this, 111, purchaseAmount, giftId, source);
    }
}
