package com.brirelor.wakiex.presentation.ui.activity.gifts;

import kotterknife.KotterKnifeKt;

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

import com.appsflyer.internal.h;
import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.pay.CoinTopupType;
import com.brirelor.wakiex.domain.model.pay.Gift;
import com.brirelor.wakiex.domain.model.users.User;

import java.util.Locale;
import java.util.Objects;

import androidx.appcompat.app.ActionBar;
import unnamed.AppCallbacks;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import unnamed.BaseToolbarActivity;
import unnamed.BranchErrors;
import unnamed.CompositeHelper;
import unnamed.DependencyProvider3;
import unnamed.DependencyProvider4;
import unnamed.FactoryProvider;
import unnamed.GiftSenderArgs;
import unnamed.GiftSenderPresenter;
import kotlin.reflect.KProperty;
import unnamed.MiscUtils;
import unnamed.MvpActivity;
import unnamed.MvpPresenter;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.ScopedProvider;
import unnamed.SenderMode;
import unnamed.StringConcat;
import unnamed.StringUtils;
import kotlin.properties.ReadOnlyProperty;

/**
 * Gift-sending screen. It shows the coin balance in the toolbar subtitle and lets the presenter
 * switch between SENDER and CHOOSER modes.
 */
public final class GiftSenderActivity extends BaseToolbarActivity {
    /**
     * Only the scenario is required; the screen reads the other extras as null or false.
     */
    public static Intent createIntent(Context context, String giftId, Gift gift, boolean fromWishlist, String userId,
                                      User user, boolean isStartingChat, String icebreakerId, String scenario) {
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
        fragment.startActivityForResult(createIntent(fragment.requireContext(), null, gift, false, null, user, false,
                null, analyticsPurchaseFlow), requestCode);
    }

    public static final CompositeHelper helperFactory = new CompositeHelper(8);
    public static final KProperty[] $$delegatedProperties = new KProperty[]{new PropertyReference1Impl(GiftSenderActivity.class, "contentView", "getContentView()Landroid/view/ViewGroup;", 0), new PropertyReference1Impl(GiftSenderActivity.class, "toolbarTitleView", "getToolbarTitleView()Landroid/widget/TextView;", 0), new PropertyReference1Impl(GiftSenderActivity.class, "toolbarSubtitleContainer", "getToolbarSubtitleContainer()Landroid/view/View;", 0), new PropertyReference1Impl(GiftSenderActivity.class, "toolbarSubtitleView", "getToolbarSubtitleView()Landroid/widget/TextView;", 0), new PropertyReference1Impl(GiftSenderActivity.class, "toolbarBalanceView", "getToolbarBalanceView()Landroid/widget/TextView;", 0), new PropertyReference1Impl(GiftSenderActivity.class, "giftListHintView", "getGiftListHintView()Landroid/view/View;", 0)};
    public MenuItem giftListMenuItem;
    public boolean giftListVisible;
    public final ReadOnlyProperty contentView$delegate = KotterKnifeKt.bindView(this, R.id.content);
    public final ReadOnlyProperty toolbarTitleView$delegate = KotterKnifeKt.bindView(this, R.id.ab_title);
    public final ReadOnlyProperty toolbarSubtitleContainer$delegate = KotterKnifeKt.bindView(this, R.id.subtitle_container);
    public final ReadOnlyProperty toolbarSubtitleView$delegate = KotterKnifeKt.bindView(this, R.id.ab_subtitle);
    public final ReadOnlyProperty toolbarBalanceView$delegate = KotterKnifeKt.bindView(this, R.id.ab_balance);
    public final ReadOnlyProperty giftListHintView$delegate = KotterKnifeKt.bindView(this, R.id.gift_list_hint);

    /**
     * Reveals the subtitle row, which onCreate hides, and prints the balance with the device's
     * default locale.
     */
    public final void showBalance(int balance) {
        ((View) this.toolbarSubtitleContainer$delegate.getValue(this, $$delegatedProperties[2])).setVisibility(0);
        TextView balanceView = (TextView) this.toolbarBalanceView$delegate.getValue(this, $$delegatedProperties[4]);
        Locale locale = Locale.getDefault();
        StringUtils.setFormattedText(new Object[]{balance}, 1, locale, "%d", balanceView);
    }

    public final void setGiftListHintVisible(boolean isVisible) {
        ((View) this.giftListHintView$delegate.getValue(this, $$delegatedProperties[5])).setVisibility(isVisible ? 0 : 8);
    }

    @Override
    public final MvpPresenter getPresenterHost() {
        String giftId = getIntent().getStringExtra("ARG_GIFT_ID");
        Gift gift = (Gift) getIntent().getParcelableExtra("ARG_GIFT");
        boolean fromWishlist = getIntent().getBooleanExtra("ARG_FROM_WISHLIST", false);
        String userId = getIntent().getStringExtra("ARG_USER_ID");
        User user = (User) getIntent().getParcelableExtra("ARG_USER");
        boolean isStartingChat = getIntent().getBooleanExtra("ARG_IS_STARTING_CHAT", false);
        String icebreakerId = getIntent().getStringExtra("ARG_ICEBREAKER_ID");
        String scenario = getIntent().getStringExtra("ARG_SCENARIO");
        // The scenario is the only required extra. Without it this throws before the presenter is
        // built. The other extras fall back to null or false.
        Objects.requireNonNull(scenario);
        AppComponent appComponent = MiscUtils.getAppComponent(this);
        GiftSenderArgs args = new GiftSenderArgs();
        args.giftId = giftId;
        args.gift = gift;
        args.fromWishlist = fromWishlist;
        args.userId = userId;
        args.user = user;
        args.isStartingChat = isStartingChat;
        args.icebreakerId = icebreakerId;
        args.scenario = scenario;
        DependencyProvider3 provider = new DependencyProvider3(appComponent, 28);
        DependencyProvider4 provider2 = new DependencyProvider4(appComponent, 0);
        DependencyProvider3 provider3 = new DependencyProvider3(appComponent, 29);
        return (GiftSenderPresenter) ((ScopedProvider) ScopedProvider.create(new FactoryProvider(args, provider, provider2, provider3, 3))).get();
    }

    @Override
    public final Object getPresenterKey() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_sender);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle("");
        }
        ((View) this.toolbarSubtitleContainer$delegate.getValue(this, $$delegatedProperties[2])).setVisibility(8);
        ((TextView) this.toolbarSubtitleView$delegate.getValue(this, $$delegatedProperties[3])).setText(R.string.send_gift_screen_subtitle_balance_new);
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
        setToolbarElevation(false);
        addConnectivityView((ViewGroup) this.contentView$delegate.getValue(this, $$delegatedProperties[0]));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_send_gift, menu);
        this.giftListMenuItem = menu.findItem(R.id.action_gift_list);
        MenuItem menuItem = this.giftListMenuItem;
        // The item is null if the menu lacks it. Its visibility comes from giftListVisible,
        // because the flag can be set before the menu exists.
        if (menuItem != null) {
            menuItem.setVisible(this.giftListVisible);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != R.id.action_add_coins) {
            if (itemId != R.id.action_gift_list) {
                if (itemId != android.R.id.home) {
                    return super.onOptionsItemSelected(item);
                }
                // Hides the keyboard through both the view's window token and the application
                // window token before leaving.
                View giftListHintView = (View) this.giftListHintView$delegate.getValue(this, $$delegatedProperties[5]);
                InputMethodManager inputMethodManager = (InputMethodManager) giftListHintView.getContext().getSystemService("input_method");
                inputMethodManager.hideSoftInputFromWindow(giftListHintView.getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(giftListHintView.getApplicationWindowToken(), 0);
                onBackPressed();
            } else {
                GiftSenderPresenter presenter = (GiftSenderPresenter) getPresenter().presenter;
                if (presenter != null) {
                    SenderMode chooser = SenderMode.CHOOSER;
                    // updateMode runs only on an actual change of mode.
                    if (presenter.mode != chooser) {
                        presenter.mode = chooser;
                        presenter.updateMode();
                    }
                    // Persists that the hint was dismissed, and then hides it right away.
                    h.f(presenter.storage.preferences, "gift_list_hint_was_closed", true);
                    GiftSenderActivity view = (GiftSenderActivity) presenter.view;
                    if (view != null) {
                        view.setGiftListHintVisible(false);
                    }
                }
            }
        } else {
            GiftSenderPresenter presenter = (GiftSenderPresenter) getPresenter().presenter;
            if (presenter != null) {
                MvpActivity view = (GiftSenderActivity) presenter.view;
                if (view != null) {
                    Gift gift = presenter.gift;
                    String giftId = gift != null ? gift.getId() : null;
                    // The suffix is added only in SENDER mode for a wishlist gift. For example,
                    // the scenario "profile" becomes "profile_wishlist".
                    String source = StringConcat.concat(presenter.scenario, presenter.mode == SenderMode.SENDER && presenter.fromWishlist ? "_wishlist" : "");
                    // Request code 111 identifies this result when the top-up screen returns. The
                    // gift id is null when no gift is set.
                    view.startActivityForResult(AppCallbacks.createPayIntent(view, CoinTopupType.PERSONAL_GIFTS, 0, source).putExtra("ARG_GIFT_ID", giftId), 111);
                    return true;
                }
            }
        }
        // Coin and gift-list items report handled even when the presenter or its view is null.
        return true;
    }

    // Back steps from the secondary mode to the starting one before closing the screen
    @Override
    public final void onBackPressed() {
        // This never calls super.onBackPressed(). The screen closes only through finish() on the
        // presenter's view. With no presenter, Back does nothing.
        GiftSenderPresenter presenter = (GiftSenderPresenter) getPresenter().presenter;
        if (presenter != null) {
            boolean senderFirst = presenter.senderFirst;
            SenderMode mode = presenter.mode;
            // With senderFirst, ordinal 0 closes the screen and ordinal 1 returns to SENDER.
            // Otherwise ordinal 0 returns to CHOOSER and ordinal 1 closes.
            if (senderFirst) {
                int ordinal = mode.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        // Any ordinal other than 0 or 1 is treated as impossible.
                        BranchErrors.unreachable();
                        return;
                    }
                    SenderMode sender = SenderMode.SENDER;
                    if (presenter.mode != sender) {
                        presenter.mode = sender;
                        presenter.updateMode();
                        return;
                    }
                } else {
                    Activity view = (GiftSenderActivity) presenter.view;
                    if (view != null) {
                        view.finish();
                        return;
                    }
                }
            } else {
                int ordinal = mode.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        BranchErrors.unreachable();
                        return;
                    }
                    Activity view = (GiftSenderActivity) presenter.view;
                    if (view != null) {
                        view.finish();
                        return;
                    }
                } else {
                    SenderMode chooser = SenderMode.CHOOSER;
                    if (presenter.mode != chooser) {
                        presenter.mode = chooser;
                        presenter.updateMode();
                    }
                }
            }
        }
    }
}
