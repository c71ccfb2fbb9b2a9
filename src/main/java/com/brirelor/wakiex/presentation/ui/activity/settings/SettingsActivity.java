package com.brirelor.wakiex.presentation.ui.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import unnamed.BaseToolbarActivity;
import unnamed.ClubMembersLogger;
import unnamed.ComponentProvider2;
import unnamed.DarkModeResolver;
import unnamed.LazyProviderFactory;
import unnamed.MediaEventUtils;
import unnamed.MiscUtils;
import unnamed.MvpPresenter;
import unnamed.ProviderWithContext;
import unnamed.RequestExecutor;
import unnamed.SdkHelper;
import unnamed.SettingsClickListener;
import unnamed.SettingsPresenter;
import unnamed.SettingsUpdateHandler;
import unnamed.StringUtils;
import unnamed.WeakScopedLazy;
import unnamed.a44;
import androidx.core.view.WindowInsetsCompat;
import unnamed.ca;
import kotlin.reflect.KProperty;
import dagger.internal.DoubleCheck;
import unnamed.ga;
import androidx.core.graphics.Insets;
import kotlin.jvm.internal.PropertyReference1Impl;
import androidx.appcompat.app.ActionBar;
import unnamed.ve;

public final class SettingsActivity extends BaseToolbarActivity {
    public static void start(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    /**
     * Getters fetch their entry from this array by position, from contentLayoutView at 0 to
     * logoutView at 41. Inserting or reordering entries here shifts every index used below.
     */
    public static final KProperty[] viewProperties = {new PropertyReference1Impl(SettingsActivity.class, "contentLayoutView", "getContentLayoutView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "colorThemeSectionView", "getColorThemeSectionView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "colorThemeView", "getColorThemeView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "colorThemeValueView", "getColorThemeValueView()Landroid/widget/TextView;", 0), new PropertyReference1Impl(SettingsActivity.class, "premiumInfoView", "getPremiumInfoView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "copyOwnProfileLinkSectionView", "getCopyOwnProfileLinkSectionView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "copyOwnProfileLinkView", "getCopyOwnProfileLinkView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "languagesView", "getLanguagesView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "privacyView", "getPrivacyView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "profileSettingsView", "getProfileSettingsView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "profileContactsView", "getProfileContactsView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "profileContactsDividerView", "getProfileContactsDividerView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "leaveFeedbackSection", "getLeaveFeedbackSection()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "modApplicationView", "getModApplicationView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "modApplicationDividerView", "getModApplicationDividerView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "leaveFeedbackView", "getLeaveFeedbackView()Landroid/widget/TextView;", 0), new PropertyReference1Impl(SettingsActivity.class, "leaveFeedbackHint", "getLeaveFeedbackHint()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "startupSectionView", "getStartupSectionView()Landroid/view/ViewGroup;", 0), new PropertyReference1Impl(SettingsActivity.class, "startupScreenView", "getStartupScreenView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "startupScreenDividerView", "getStartupScreenDividerView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "startupScreenValueView", "getStartupScreenValueView()Landroid/widget/TextView;", 0), new PropertyReference1Impl(SettingsActivity.class, "filterView", "getFilterView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "filterValueView", "getFilterValueView()Landroid/widget/TextView;", 0), new PropertyReference1Impl(SettingsActivity.class, "blockedUsersView", "getBlockedUsersView()Landroid/widget/TextView;", 0), new PropertyReference1Impl(SettingsActivity.class, "blockedUsersDividerView", "getBlockedUsersDividerView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "mutedUsersView", "getMutedUsersView()Landroid/widget/TextView;", 0), new PropertyReference1Impl(SettingsActivity.class, "eulaView", "getEulaView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "eulaDividerView", "getEulaDividerView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "faqView", "getFaqView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "faqDividerView", "getFaqDividerView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "mastermindGuidelinesView", "getMastermindGuidelinesView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "mastermindGuidelinesDividerView", "getMastermindGuidelinesDividerView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "restorePurchasesView", "getRestorePurchasesView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "restorePurchasesDividerView", "getRestorePurchasesDividerView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "enterPromocodeView", "getEnterPromocodeView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "supportView", "getSupportView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "supportDividerView", "getSupportDividerView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "termsView", "getTermsView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "termsDividerView", "getTermsDividerView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "privacyPolicyView", "getPrivacyPolicyView()Landroid/view/View;", 0), new PropertyReference1Impl(SettingsActivity.class, "appInfoView", "getAppInfoView()Landroid/widget/TextView;", 0), new PropertyReference1Impl(SettingsActivity.class, "logoutView", "getLogoutView()Landroid/view/View;", 0)};
    public static final SdkHelper defaultTracker = new SdkHelper(14);
    /**
     * Holds the dialog last shown by showMessageDialog, so that onDestroy can dismiss it. It is
     * null until that method runs.
     */
    public ga dialog;
    public final WeakScopedLazy contentLayoutView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.contentLayout);
    public final WeakScopedLazy colorThemeSectionView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.color_theme_section);
    public final WeakScopedLazy colorThemeView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.color_theme);
    public final WeakScopedLazy colorThemeValueView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.color_theme_value);
    public final WeakScopedLazy premiumInfoView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.premium_info);
    public final WeakScopedLazy copyOwnProfileLinkSectionView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.copy_own_profile_link_section);
    public final WeakScopedLazy copyOwnProfileLinkView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.copy_own_profile_link);
    public final WeakScopedLazy languagesView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.languages);
    public final WeakScopedLazy privacyView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.privacy);
    public final WeakScopedLazy profileSettingsView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.profile_settings);
    public final WeakScopedLazy profileContactsView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.profile_contacts);
    public final WeakScopedLazy profileContactsDividerView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.profile_contacts_divider);
    public final WeakScopedLazy leaveFeedbackSectionView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.leave_feedback_section);
    public final WeakScopedLazy modApplicationView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.mod_application);
    public final WeakScopedLazy modApplicationDividerView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.mod_application_divider);
    public final WeakScopedLazy leaveFeedbackView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.leave_feedback);
    public final WeakScopedLazy leaveFeedbackHintView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.leave_feedback_hint);
    public final WeakScopedLazy startupSectionView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.startup_section);
    public final WeakScopedLazy startupScreenView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.startup_screen);
    public final WeakScopedLazy startupScreenDividerView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.startup_screen_divider);
    public final WeakScopedLazy startupScreenValueView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.startup_screen_value);
    public final WeakScopedLazy filterView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.filter_18p);
    public final WeakScopedLazy filterValueView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.filter_18p_value);
    public final WeakScopedLazy blockedUsersView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.blocked_users);
    public final WeakScopedLazy blockedUsersDividerView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.blocked_users_divider);
    public final WeakScopedLazy mutedUsersView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.muted_users);
    public final WeakScopedLazy eulaView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.eula);
    public final WeakScopedLazy eulaDividerView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.eula_divider);
    public final WeakScopedLazy faqView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.faq);
    public final WeakScopedLazy faqDividerView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.faq_divider);
    public final WeakScopedLazy mastermindGuidelinesView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.mastermind_guidelines);
    public final WeakScopedLazy mastermindGuidelinesDividerView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.mastermind_guidelines);
    public final WeakScopedLazy restorePurchasesView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.restore_purchase);
    public final WeakScopedLazy restorePurchasesDividerView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.restore_purchase_divider);
    public final WeakScopedLazy enterPromocodeView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.enter_promocode);
    public final WeakScopedLazy supportView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.support);
    public final WeakScopedLazy supportDividerView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.support_divider);
    public final WeakScopedLazy termsView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.terms);
    public final WeakScopedLazy termsDividerView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.terms_divider);
    public final WeakScopedLazy privacyPolicyView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.privacy_policy);
    public final WeakScopedLazy appInfoView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.app_info);
    public final WeakScopedLazy logoutView$delegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.logout);

    private final View getContentLayoutView() {
        final KProperty p0 = SettingsActivity.viewProperties[0];
        return (View)this.contentLayoutView$delegate.resolveFor(p0, this);
    }

    private final View getColorThemeSectionView() {
        final KProperty p0 = SettingsActivity.viewProperties[1];
        return (View)this.colorThemeSectionView$delegate.resolveFor(p0, this);
    }

    private final View getColorThemeView() {
        final KProperty p0 = SettingsActivity.viewProperties[2];
        return (View)this.colorThemeView$delegate.resolveFor(p0, this);
    }

    private final TextView getColorThemeValueView() {
        final KProperty p0 = SettingsActivity.viewProperties[3];
        return (TextView)this.colorThemeValueView$delegate.resolveFor(p0, this);
    }

    private final View getCopyOwnProfileLinkSectionView() {
        final KProperty p0 = SettingsActivity.viewProperties[5];
        return (View)this.copyOwnProfileLinkSectionView$delegate.resolveFor(p0, this);
    }

    private final View getCopyOwnProfileLinkView() {
        final KProperty p0 = SettingsActivity.viewProperties[6];
        return (View)this.copyOwnProfileLinkView$delegate.resolveFor(p0, this);
    }

    private final View getLanguagesView() {
        final KProperty p0 = SettingsActivity.viewProperties[7];
        return (View)this.languagesView$delegate.resolveFor(p0, this);
    }

    private final View getPrivacyView() {
        final KProperty p0 = SettingsActivity.viewProperties[8];
        return (View)this.privacyView$delegate.resolveFor(p0, this);
    }

    private final View getProfileSettingsView() {
        final KProperty p0 = SettingsActivity.viewProperties[9];
        return (View)this.profileSettingsView$delegate.resolveFor(p0, this);
    }

    private final View getProfileContactsView() {
        final KProperty p0 = SettingsActivity.viewProperties[10];
        return (View)this.profileContactsView$delegate.resolveFor(p0, this);
    }

    private final View getModApplicationView() {
        final KProperty p0 = SettingsActivity.viewProperties[13];
        return (View)this.modApplicationView$delegate.resolveFor(p0, this);
    }

    private final TextView getLeaveFeedbackView() {
        final KProperty p0 = SettingsActivity.viewProperties[15];
        return (TextView)this.leaveFeedbackView$delegate.resolveFor(p0, this);
    }

    private final View getStartupScreenView() {
        final KProperty p0 = SettingsActivity.viewProperties[18];
        return (View)this.startupScreenView$delegate.resolveFor(p0, this);
    }

    private final View getFilterView() {
        final KProperty p0 = SettingsActivity.viewProperties[21];
        return (View)this.filterView$delegate.resolveFor(p0, this);
    }

    private final TextView getBlockedUsersView() {
        final KProperty p0 = SettingsActivity.viewProperties[23];
        return (TextView)this.blockedUsersView$delegate.resolveFor(p0, this);
    }

    private final View getBlockedUsersDividerView() {
        final KProperty p0 = SettingsActivity.viewProperties[24];
        return (View)this.blockedUsersDividerView$delegate.resolveFor(p0, this);
    }

    private final TextView getMutedUsersView() {
        final KProperty p0 = SettingsActivity.viewProperties[25];
        return (TextView)this.mutedUsersView$delegate.resolveFor(p0, this);
    }

    private final View getEulaView() {
        final KProperty p0 = SettingsActivity.viewProperties[26];
        return (View)this.eulaView$delegate.resolveFor(p0, this);
    }

    private final View getEulaDividerView() {
        final KProperty p0 = SettingsActivity.viewProperties[27];
        return (View)this.eulaDividerView$delegate.resolveFor(p0, this);
    }

    private final View getFaqView() {
        final KProperty p0 = SettingsActivity.viewProperties[28];
        return (View)this.faqView$delegate.resolveFor(p0, this);
    }

    private final View getFaqDividerView() {
        final KProperty p0 = SettingsActivity.viewProperties[29];
        return (View)this.faqDividerView$delegate.resolveFor(p0, this);
    }

    private final View getMastermindGuidelinesView() {
        final KProperty p0 = SettingsActivity.viewProperties[30];
        return (View)this.mastermindGuidelinesView$delegate.resolveFor(p0, this);
    }

    private final View getRestorePurchasesView() {
        final KProperty p0 = SettingsActivity.viewProperties[32];
        return (View)this.restorePurchasesView$delegate.resolveFor(p0, this);
    }

    private final View getRestorePurchasesDividerView() {
        final KProperty p0 = SettingsActivity.viewProperties[33];
        return (View)this.restorePurchasesDividerView$delegate.resolveFor(p0, this);
    }

    private final View getEnterPromocodeView() {
        final KProperty p0 = SettingsActivity.viewProperties[34];
        return (View)this.enterPromocodeView$delegate.resolveFor(p0, this);
    }

    private final View getSupportView() {
        final KProperty p0 = SettingsActivity.viewProperties[35];
        return (View)this.supportView$delegate.resolveFor(p0, this);
    }

    private final View getSupportDividerView() {
        final KProperty p0 = SettingsActivity.viewProperties[36];
        return (View)this.supportDividerView$delegate.resolveFor(p0, this);
    }

    private final View getTermsView() {
        final KProperty p0 = SettingsActivity.viewProperties[37];
        return (View)this.termsView$delegate.resolveFor(p0, this);
    }

    private final View getTermsDividerView() {
        final KProperty p0 = SettingsActivity.viewProperties[38];
        return (View)this.termsDividerView$delegate.resolveFor(p0, this);
    }

    private final View getPrivacyPolicyView() {
        final KProperty p0 = SettingsActivity.viewProperties[39];
        return (View)this.privacyPolicyView$delegate.resolveFor(p0, this);
    }

    private final TextView getAppInfoView() {
        final KProperty p0 = SettingsActivity.viewProperties[40];
        return (TextView)this.appInfoView$delegate.resolveFor(p0, this);
    }

    private final View getLogoutView() {
        final KProperty p0 = SettingsActivity.viewProperties[41];
        return (View)this.logoutView$delegate.resolveFor(p0, this);
    }

    @Override
    public final boolean isProfileAllowed() {
        return false;
    }

    public final void openUrl(final String url) {
        // getClass() throws on a null url before the try block, so a null reaches the caller
        // instead of being swallowed by the catch.
        url.getClass();
        try {
            final Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            // If the view intent cannot be started, for example because no installed app handles
            // the link, the exception is only printed. The user gets no feedback.
            this.startActivity(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a plain message dialog with one OK button. The null listener means OK only closes it.
     * The result is stored in dialog; a second call overwrites the reference, so only the newest
     * dialog is dismissed in onDestroy.
     */
    public final void showMessageDialog(final String text) {
        final a44 alertDialogBuilder = new a44(this);
        ((ca)alertDialogBuilder.i).f = text;
        alertDialogBuilder.w(android.R.string.ok, null);
        this.dialog = alertDialogBuilder.o();
    }

    @Override
    public final MvpPresenter createPresenter() {
        final AppComponent appComponent = MiscUtils.getAppComponent(this);
        // The providers are positional arguments, so their order must match the parameter order of
        // the factory that receives them.
        return (SettingsPresenter)((DoubleCheck)DoubleCheck.provider(new LazyProviderFactory(new ClubMembersLogger(14), new ComponentProvider2(appComponent, 2), new ComponentProvider2(appComponent, 5), new ComponentProvider2(appComponent, 1), new ProviderWithContext(appComponent, 24), new ProviderWithContext(appComponent, 25), new ComponentProvider2(appComponent, 6), new ProviderWithContext(appComponent, 28), new ProviderWithContext(appComponent, 29), new ProviderWithContext(appComponent, 26), new ComponentProvider2(appComponent, 0), new ProviderWithContext(appComponent, 27), new ComponentProvider2(appComponent, 4), new ComponentProvider2(appComponent, 3), 1))).get();
    }

    @Override
    public final Object getPresenterKey() {
        // Keying the presenter on this instance ties it to this activity object.
        return this;
    }

    @Override
    public final void onApplyInsets(final WindowInsetsCompat event, final Float insetDiff) {
        // getClass() serves as a null check on the event.
        final WindowInsetsCompat insets = event;
        final Insets systemInsets = insets.getInsets(519);
        final Insets edgeInsets = insets.getInsets(8);
        // The larger of the two bottom values wins. For example, 48 and 310 give a bottom padding
        // of 310, and 48 and 0 give 48.
        final int max = Math.max(systemInsets.bottom, edgeInsets.bottom);
        final View contentLayoutView = this.getContentLayoutView();
        // Only the bottom padding changes; left, top and right are carried over. Because the value
        // is set rather than added, repeated inset events do not stack up.
        contentLayoutView.setPadding(contentLayoutView.getPaddingLeft(), contentLayoutView.getPaddingTop(), contentLayoutView.getPaddingRight(), max);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All view getters resolve ids in this layout, so they must run after setContentView.
        this.setContentView(com.brirelor.android.R.layout.activity_settings);
        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(com.brirelor.android.R.string.screen_title_settings);
        }
        final ActionBar supportActionBar2 = this.getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
        // The version shown is a literal appended after the app name; it is not read from the
        // installed package.
        this.getAppInfoView().setText(this.getString(com.brirelor.android.R.string.app_name) + ", 6.35.5");
        final TextView leaveFeedbackView = this.getLeaveFeedbackView();
        // U+1F4AC, speech balloon emoji
        final char[] chars = Character.toChars(128172);
        leaveFeedbackView.setText(this.getString(com.brirelor.android.R.string.settings_title_leave_feedback, new Object[] { StringUtils.toEmojiString(chars, chars) }));
        // The theme label is read once here and again in onResume, so a theme picked on another
        // screen appears on return.
        this.getColorThemeValueView().setText(((DarkModeResolver)this.ppMainLazy.getValue()).currentMode().title);
        this.getColorThemeSectionView().setVisibility(0);
        this.getEulaView().setVisibility(0);
        // Each divider copies its row's visibility at this moment. If the row's visibility changes
        // later, the divider must be updated as well or the two drift apart.
        this.getEulaDividerView().setVisibility(this.getEulaView().getVisibility());
        this.getFaqView().setVisibility(0);
        this.getFaqDividerView().setVisibility(this.getFaqView().getVisibility());
        this.getRestorePurchasesView().setVisibility(0);
        this.getRestorePurchasesDividerView().setVisibility(this.getRestorePurchasesView().getVisibility());
        this.getSupportView().setVisibility(0);
        this.getSupportDividerView().setVisibility(this.getSupportView().getVisibility());
        this.getFilterView().setVisibility(0);
        this.getCopyOwnProfileLinkSectionView().setVisibility(0);
        // 8 is View.GONE. The terms and privacy policy rows are hidden here but still receive
        // click listeners below, so they only become usable once made visible.
        this.getTermsView().setVisibility(8);
        this.getTermsDividerView().setVisibility(this.getTermsView().getVisibility());
        this.getPrivacyPolicyView().setVisibility(8);
        this.getBlockedUsersDividerView().setVisibility(0);
        this.getMutedUsersView().setVisibility(0);
        // Listener indices 0 to 20 each appear exactly once in this block. The index is the only
        // thing that tells the listeners apart, so a reused number would give two rows the same
        // action.
        this.getColorThemeView().setOnClickListener(new SettingsClickListener(this, 0));
        this.getCopyOwnProfileLinkView().setOnClickListener(new SettingsClickListener(this, 2));
        this.getLanguagesView().setOnClickListener(new SettingsClickListener(this, 4));
        this.getPrivacyView().setOnClickListener(new SettingsClickListener(this, 5));
        this.getProfileSettingsView().setOnClickListener(new SettingsClickListener(this, 6));
        this.getProfileContactsView().setOnClickListener(new SettingsClickListener(this, 7));
        this.getStartupScreenView().setOnClickListener(new SettingsClickListener(this, 8));
        this.getFilterView().setOnClickListener(new SettingsClickListener(this, 9));
        this.getEulaView().setOnClickListener(new SettingsClickListener(this, 10));
        this.getMastermindGuidelinesView().setOnClickListener(new SettingsClickListener(this, 11));
        this.getFaqView().setOnClickListener(new SettingsClickListener(this, 12));
        this.getRestorePurchasesView().setOnClickListener(new SettingsClickListener(this, 13));
        this.getEnterPromocodeView().setOnClickListener(new SettingsClickListener(this, 14));
        this.getSupportView().setOnClickListener(new SettingsClickListener(this, 15));
        this.getTermsView().setOnClickListener(new SettingsClickListener(this, 16));
        this.getPrivacyPolicyView().setOnClickListener(new SettingsClickListener(this, 17));
        this.getLogoutView().setOnClickListener(new SettingsClickListener(this, 18));
        this.getBlockedUsersView().setOnClickListener(new SettingsClickListener(this, 19));
        this.getMutedUsersView().setOnClickListener(new SettingsClickListener(this, 20));
        this.getLeaveFeedbackView().setOnClickListener(new SettingsClickListener(this, 1));
        this.getModApplicationView().setOnClickListener(new SettingsClickListener(this, 3));
    }

    @Override
    public final void onDestroy() {
        // Dismissing here keeps a dialog from outliving its destroyed activity, which Android
        // reports as a leaked window. A dialog that was never shown leaves the field null, and the
        // call is skipped.
        super.onDestroy();
        final ve dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        item.getClass();
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed, so it behaves the same as the system back action.
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        final SettingsPresenter settingsPresenter = (SettingsPresenter)this.getPresenter().presenter;
        // Before a presenter is attached the profile refresh is skipped, but the theme label below
        // is still updated.
        if (settingsPresenter != null) {
            // The profile is requested again on every resume, so changes made on screens opened
            // from here show up on return.
            RequestExecutor.execute(settingsPresenter.userRepository.api.getProfile(), new SettingsUpdateHandler(settingsPresenter, 5), null, null, false, false, true, 62);
        }
        this.getColorThemeValueView().setText(((DarkModeResolver)this.ppMainLazy.getValue()).currentMode().title);
    }
}
