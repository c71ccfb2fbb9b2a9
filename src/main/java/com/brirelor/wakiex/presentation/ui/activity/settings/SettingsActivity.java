/*
 * Shows the app settings list, whose rows each forward their tap to a presenter built through
 * Dagger. The presenter answers through the view methods here, which fill row values, toggle
 * sections, show dialogs and toasts, and open other screens. Each view getter runs findViewById on
 * every call, so the getters only return views once onCreate has set the layout. Each
 * dialog-showing method here keeps its dialog in one shared field, replacing the earlier one, and
 * onDestroy dismisses whichever dialog that field last held. The presenter is told to refresh in
 * onResume, and the theme title is re-read then too.
 */
package com.brirelor.wakiex.presentation.ui.activity.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.pay.Payment;
import com.brirelor.wakiex.domain.model.users.profile.DefaultTopicType;
import com.brirelor.wakiex.domain.model.users.profile.StartupScreenSetting;
import com.brirelor.wakiex.presentation.dagger.component.settings.DaggerSettingsComponent;
import com.brirelor.wakiex.presentation.dagger.module.settings.SettingsModule;
import com.brirelor.wakiex.presentation.mvp.contract.settings.SettingsContract.ISettingsPresenter;
import com.brirelor.wakiex.presentation.mvp.contract.settings.SettingsContract.ISettingsView;
import com.brirelor.wakiex.presentation.service.WsService;
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity;
import com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity;
import com.brirelor.wakiex.presentation.ui.activity.auth.SplashActivity;
import com.brirelor.wakiex.presentation.ui.activity.profile.ProfileContactsActivity;

import io.intercom.android.sdk.Intercom;
import zendesk.support.requestlist.RequestListActivity;

public final class SettingsActivity extends BaseActivity<ISettingsView, ISettingsPresenter> implements ISettingsView {
    /**
     * A null context is ignored; the screen takes no extras.
     */
    public static void start(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    /**
     * Only the most recently shown dialog is held here; showing a new one replaces the reference.
     */
    public AlertDialog dialog;

    /**
     * Each getter repeats the lookup and does no caching; the result is null before setContentView
     * or when the layout lacks the id.
     */
    private final View getContentLayoutView() {
        return findViewById(R.id.contentLayout);
    }

    private final View getColorThemeSectionView() {
        return findViewById(R.id.color_theme_section);
    }

    private final View getColorThemeView() {
        return findViewById(R.id.color_theme);
    }

    private final TextView getColorThemeValueView() {
        return findViewById(R.id.color_theme_value);
    }

    private final View getCopyOwnProfileLinkSectionView() {
        return findViewById(R.id.copy_own_profile_link_section);
    }

    private final View getCopyOwnProfileLinkView() {
        return findViewById(R.id.copy_own_profile_link);
    }

    private final View getLanguagesView() {
        return findViewById(R.id.languages);
    }

    private final View getPrivacyView() {
        return findViewById(R.id.privacy);
    }

    private final View getProfileSettingsView() {
        return findViewById(R.id.profile_settings);
    }

    private final View getProfileContactsView() {
        return findViewById(R.id.profile_contacts);
    }

    private final View getModApplicationView() {
        return findViewById(R.id.mod_application);
    }

    private final TextView getLeaveFeedbackView() {
        return findViewById(R.id.leave_feedback);
    }

    private final View getStartupScreenView() {
        return findViewById(R.id.startup_screen);
    }

    private final View getFilterView() {
        return findViewById(R.id.filter_18p);
    }

    private final TextView getBlockedUsersView() {
        return findViewById(R.id.blocked_users);
    }

    private final View getBlockedUsersDividerView() {
        return findViewById(R.id.blocked_users_divider);
    }

    private final TextView getMutedUsersView() {
        return findViewById(R.id.muted_users);
    }

    private final View getEulaView() {
        return findViewById(R.id.eula);
    }

    private final View getEulaDividerView() {
        return findViewById(R.id.eula_divider);
    }

    private final View getFaqView() {
        return findViewById(R.id.faq);
    }

    private final View getFaqDividerView() {
        return findViewById(R.id.faq_divider);
    }

    private final View getMastermindGuidelinesView() {
        return findViewById(R.id.mastermind_guidelines);
    }

    private final View getRestorePurchasesView() {
        return findViewById(R.id.restore_purchase);
    }

    private final View getRestorePurchasesDividerView() {
        return findViewById(R.id.restore_purchase_divider);
    }

    private final View getEnterPromocodeView() {
        return findViewById(R.id.enter_promocode);
    }

    private final View getSupportView() {
        return findViewById(R.id.support);
    }

    private final View getSupportDividerView() {
        return findViewById(R.id.support_divider);
    }

    private final View getTermsView() {
        return findViewById(R.id.terms);
    }

    private final View getTermsDividerView() {
        return findViewById(R.id.terms_divider);
    }

    private final View getPrivacyPolicyView() {
        return findViewById(R.id.privacy_policy);
    }

    private final TextView getAppInfoView() {
        return findViewById(R.id.app_info);
    }

    private final View getLogoutView() {
        return findViewById(R.id.logout);
    }

    @Override
    public final void openUrl(final String url) {
        // The getClass call throws NullPointerException for a null url before any intent is built,
        // outside the try block.
        url.getClass();
        // Failures from startActivity, such as ActivityNotFoundException when no app handles the
        // URL, are printed and swallowed.
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            this.startActivity(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The OK button has no listener, so it only dismisses the dialog.
     */
    public final void showMessageDialog(final String text) {
        this.dialog = new AlertDialog.Builder(this)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public final ISettingsPresenter initializePresenter() {
        // The module takes no arguments, and the presenter comes from the component built on the
        // app component.
        return DaggerSettingsComponent.builder()
                .appComponent(getAppComponent())
                .settingsModule(new SettingsModule())
                .build()
                .getPresenter();
    }

    @Override
    public final ISettingsView provideView() {
        return this;
    }

    /**
     * Bottom padding is the larger of the system-bar and keyboard bottom insets. For example, 48
     * and 0 give 48, and 48 with an open keyboard of 700 gives 700, keeping the list above
     * whichever is taller. Left, top and right padding are kept as they are.
     */
    private void onApplyInsets(final WindowInsetsCompat insets) {
        final Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        final Insets edgeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        final int max = Math.max(systemInsets.bottom, edgeInsets.bottom);
        final View contentLayoutView = this.getContentLayoutView();
        contentLayoutView.setPadding(contentLayoutView.getPaddingLeft(), contentLayoutView.getPaddingTop(), contentLayoutView.getPaddingRight(), max);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any of the getters above are used.
        this.setContentView(com.brirelor.android.R.layout.activity_settings);
        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(com.brirelor.android.R.string.screen_title_settings);
        }
        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The app info row shows the app name followed by a fixed version suffix.
        this.getAppInfoView().setText(this.getString(com.brirelor.android.R.string.app_name) + ", 6.35.5");
        final TextView leaveFeedbackView = this.getLeaveFeedbackView();
        // U+1F4AC, speech balloon emoji
        final char[] chars = Character.toChars(128172);
        // The string's placeholder is filled with the emoji's string form.
        leaveFeedbackView.setText(this.getString(com.brirelor.android.R.string.settings_title_leave_feedback, new String(chars)));
        // The theme row shows the title of the current night mode; onResume sets it again so a
        // change made elsewhere shows on return.
        this.getColorThemeValueView().setText(getNightMode().getTitleRes());
        this.getColorThemeSectionView().setVisibility(View.VISIBLE);
        this.getEulaView().setVisibility(View.VISIBLE);
        // Each divider copies the visibility just given to its row, so the divider and row always
        // match.
        this.getEulaDividerView().setVisibility(this.getEulaView().getVisibility());
        this.getFaqView().setVisibility(View.VISIBLE);
        this.getFaqDividerView().setVisibility(this.getFaqView().getVisibility());
        this.getRestorePurchasesView().setVisibility(View.VISIBLE);
        this.getRestorePurchasesDividerView().setVisibility(this.getRestorePurchasesView().getVisibility());
        this.getSupportView().setVisibility(View.VISIBLE);
        this.getSupportDividerView().setVisibility(this.getSupportView().getVisibility());
        this.getFilterView().setVisibility(View.VISIBLE);
        this.getCopyOwnProfileLinkSectionView().setVisibility(View.VISIBLE);
        // Terms and privacy policy rows are hidden. Their click listeners are still set below but
        // cannot be tapped while the rows are gone.
        this.getTermsView().setVisibility(View.GONE);
        this.getTermsDividerView().setVisibility(this.getTermsView().getVisibility());
        this.getPrivacyPolicyView().setVisibility(View.GONE);
        this.getBlockedUsersDividerView().setVisibility(View.VISIBLE);
        this.getMutedUsersView().setVisibility(View.VISIBLE);
        // The insets are returned unconsumed, so child views still receive them after the padding
        // is applied.
        ViewCompat.setOnApplyWindowInsetsListener(this.getContentLayoutView(), (v, insets) -> {
            onApplyInsets(insets);
            return insets;
        });
        // Each row reports its own click to the presenter.
        this.getColorThemeView().setOnClickListener(v -> { if (getPresenter() != null) getPresenter().onColorThemeClick(); });
        // Like the rest, this listener does nothing when the presenter is null.
        this.getCopyOwnProfileLinkView().setOnClickListener(v -> { if (getPresenter() != null) getPresenter().onCopyOwnProfileLinkClick(); });
        this.getLanguagesView().setOnClickListener(v -> { if (getPresenter() != null) getPresenter().onLanguageSettingsClick(); });
        this.getPrivacyView().setOnClickListener(v -> { if (getPresenter() != null) getPresenter().onPrivacySettingsClick(); });
        this.getProfileSettingsView().setOnClickListener(v -> { if (getPresenter() != null) getPresenter().onProfileSettingsClick(); });
        this.getProfileContactsView().setOnClickListener(v -> { if (getPresenter() != null) getPresenter().onProfileContactsClick(); });
        this.getStartupScreenView().setOnClickListener(v -> { if (getPresenter() != null) getPresenter().onSwitchStartupScreenSettingsClick(); });
        this.getFilterView().setOnClickListener(v -> { if (getPresenter() != null) getPresenter().onFilter18SettingClick(); });
        this.getEulaView().setOnClickListener(v -> { if (getPresenter() != null) getPresenter().onCommunityGuidelinesClick(); });
        this.getMastermindGuidelinesView().setOnClickListener(v -> { if (getPresenter() != null) getPresenter().onMastermindGuidelinesClick(); });
        this.getFaqView().setOnClickListener(v -> { if (getPresenter() != null) getPresenter().onFaqClick(); });
        this.getRestorePurchasesView().setOnClickListener(v -> { if (getPresenter() != null) getPresenter().onRestorePurchasesClick(); });
        this.getEnterPromocodeView().setOnClickListener(v -> { if (getPresenter() != null) getPresenter().onEnterPromocodeClick(); });
        this.getSupportView().setOnClickListener(v -> { if (getPresenter() != null) getPresenter().onSupportClick(); });
        this.getTermsView().setOnClickListener(v -> { if (getPresenter() != null) getPresenter().onTermsClick(); });
        this.getPrivacyPolicyView().setOnClickListener(v -> { if (getPresenter() != null) getPresenter().onPrivacyPolicyClick(); });
        this.getLogoutView().setOnClickListener(v -> { if (getPresenter() != null) getPresenter().onLogoutClick(); });
        this.getBlockedUsersView().setOnClickListener(v -> { if (getPresenter() != null) getPresenter().onBlockedUsersClick(); });
        this.getMutedUsersView().setOnClickListener(v -> { if (getPresenter() != null) getPresenter().onMutedUsersClick(); });
        this.getLeaveFeedbackView().setOnClickListener(v -> { if (getPresenter() != null) getPresenter().onLeaveFeedbackClick(); });
        this.getModApplicationView().setOnClickListener(v -> { if (getPresenter() != null) getPresenter().onModApplicationClick(); });
    }

    @Override
    public final void onDestroy() {
        // Dismissing the held dialog after the activity is destroyed keeps its window from
        // outliving the activity.
        super.onDestroy();
        final AlertDialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // The getClass call throws early on a null item.
        item.getClass();
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like Back here, so the normal back handling decides what happens next.
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        final ISettingsPresenter settingsPresenter = this.getPresenter();
        if (settingsPresenter != null) {
            // The presenter is asked to refresh each time the screen returns to the foreground.
            settingsPresenter.onResume();
        }
        this.getColorThemeValueView().setText(getNightMode().getTitleRes());
    }

    /**
     * Builds a dialog from a message resource and a positive button with its listener; Cancel only
     * dismisses. The dialog is kept in the shared field.
     */
    private void showDialog(int message, int positiveButton, DialogInterface.OnClickListener positive) {
        this.dialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(positiveButton, positive)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public final void openProfileSettingsScreen() {
        ProfileSettingsActivity.Companion.start(this);
    }

    @Override
    public final void openPrivacySettingsScreen() {
        PrivacySettingsActivity.Companion.start(this);
    }

    @Override
    public final void openLanguagesEditScreen() {
        // The input screen is opened with the integer extra "ARG_ACTION" set to 4.
        startActivity(new Intent(this, InputUserInfoActivity.class).putExtra("ARG_ACTION", 4));
    }

    @Override
    public final void openAuthScreen() {
        // Finishing removes the settings screen once the splash screen is started.
        SplashActivity.start(this);
        finish();
    }

    @Override
    public final void openIntercomChat() {
        Intercom.client().displayMessenger();
    }

    /**
     * This screen has no row for the default topic type, so its value is not shown here.
     */
    @Override
    public final void changeVoiceSettingsValue(DefaultTopicType settingsValue) {
    }

    @Override
    public final void openBlockedUsersScreen() {
        startActivity(new Intent(this, BlockedUsersActivity.class));
    }

    @Override
    public final void updateBlockedUsersCount(int count) {
        // The count is passed as a string into the row's format string.
        getBlockedUsersView().setText(getString(R.string.setting_title_blocked_users, String.valueOf(count)));
    }

    /**
     * The value text view is looked up each call and shows the enabled or disabled label.
     */
    @Override
    public final void changeFilterValue(boolean enabled) {
        ((TextView) findViewById(R.id.filter_18p_value)).setText(enabled ? R.string.setting_value_enabled : R.string.setting_value_disabled);
    }

    // With 18+ content enabled the button turns the filter on; otherwise it turns it off. Both
    // confirm through the same presenter call.
    @Override
    public final void showEnableFilter18Dialog() {
        // Both 18+ dialogs use the same message and confirmation call; only the positive button
        // label differs.
        showDialog(R.string.dialog_message_filter_18, R.string.dialog_button_enable, (d, which) -> {
            if (getPresenter() != null) getPresenter().onFilter18SettingClickOk();
        });
    }

    @Override
    public final void showDisableFilter18Dialog() {
        showDialog(R.string.dialog_message_filter_18, R.string.dialog_button_disable, (d, which) -> {
            if (getPresenter() != null) getPresenter().onFilter18SettingClickOk();
        });
    }

    /**
     * The default topic type has no row on this screen, so no switch dialog is offered.
     */
    @Override
    public final void showSwitchToVoiceSettingDialog() {
    }

    /**
     * Also empty, so this switch dialog is never shown on this screen.
     */
    @Override
    public final void showSwitchToTextSettingDialog() {
    }

    /**
     * FEED selects the feed label, and any other value, null included, selects the carousel label.
     */
    @Override
    public final void changeStartupScreenSettingsValue(StartupScreenSetting setting) {
        ((TextView) findViewById(R.id.startup_screen_value)).setText(setting == StartupScreenSetting.FEED
                ? R.string.setting_value_startup_screen_feed : R.string.setting_value_startup_screen_carousel);
    }

    @Override
    public final void onPremiumUpdated(boolean isPremium) {
        // The premium info block is shown only for a premium user.
        findViewById(R.id.premium_info).setVisibility(isPremium ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void openDarkModeSettingsScreen() {
        DarkModeSettingsActivity.start(this);
    }

    @Override
    public final void openEnterPromocodeScreen() {
        startActivity(new Intent(this, EnterPromocodeActivity.class));
    }

    @Override
    public final void openLeaveFeedbackScreen() {
        // No "ARG_TAB" extra is added, so the feedback screen reads a null tab and passes it to
        // its module.
        startActivity(new Intent(this, LeaveFeedbackActivity.class));
    }

    @Override
    public final void openMutedUsersScreen() {
        startActivity(new Intent(this, MutedUsersActivity.class));
    }

    @Override
    public final void openProfileContactsScreen() {
        startActivity(new Intent(this, ProfileContactsActivity.class));
    }

    @Override
    public final void openSplashScreen() {
        // Same steps as openAuthScreen: start the splash screen, then finish this one.
        SplashActivity.start(this);
        finish();
    }

    @Override
    public final void openSupportScreen() {
        // Opens the support SDK's request list screen through its builder.
        RequestListActivity.builder().show(this);
    }

    @Override
    public final void ownProfileLinkCopied() {
        Toast.makeText(this, R.string.common_text_copied_to_clipboard, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void restartWsConnection() {
        // The WebSocket service is restarted through its companion with this context.
        WsService.Companion.restart(this);
    }

    @Override
    public final void showLeaveFeedbackRulesDialog() {
        // Only an accept button is offered, and its tap is reported to the presenter. Dismissing
        // the dialog any other way reports nothing.
        this.dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_leave_feedback_rules_title)
                .setMessage(R.string.dialog_leave_feedback_rules_message)
                .setPositiveButton(R.string.dialog_leave_feedback_rules_button, (d, which) -> {
                    if (getPresenter() != null) getPresenter().onLeaveFeedbackRulesAccept();
                })
                .show();
    }

    @Override
    public final void showLeaveFeedbackSection(boolean leaveFeedbackEnabled, boolean modApplicationEnabled) {
        // The section shows if either item is enabled. For example, (true, false) shows the
        // section, feedback row and hint, and hides the mod row and its divider; (false, false)
        // hides the whole section.
        findViewById(R.id.leave_feedback_section).setVisibility(leaveFeedbackEnabled || modApplicationEnabled ? View.VISIBLE : View.GONE);
        getLeaveFeedbackView().setVisibility(leaveFeedbackEnabled ? View.VISIBLE : View.GONE);
        findViewById(R.id.leave_feedback_hint).setVisibility(leaveFeedbackEnabled ? View.VISIBLE : View.GONE);
        getModApplicationView().setVisibility(modApplicationEnabled ? View.VISIBLE : View.GONE);
        findViewById(R.id.mod_application_divider).setVisibility(modApplicationEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showLoader(boolean show) {
        // Loader visibility is delegated to the base activity's updating indicator.
        setUpdating(show);
    }

    // Yes keeps the login for the next sign-in, no clears the data; the neutral button only
    // dismisses.
    @Override
    public final void showLogoutDialog() {
        this.dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.dialog_logout_message)
                .setPositiveButton(R.string.dialog_logout_button_yes, (d, which) -> {
                    // The positive button passes false to logout and the negative button passes
                    // true.
                    if (getPresenter() != null) getPresenter().logout(false);
                })
                .setNegativeButton(R.string.dialog_logout_button_no, (d, which) -> {
                    if (getPresenter() != null) getPresenter().logout(true);
                })
                .setNeutralButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public final void showMastermindGuidelines(boolean show) {
        getMastermindGuidelinesView().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showNoPurchasesError() {
        // Like the other message dialogs, this one has only an OK button that dismisses it.
        showMessageDialog(getString(R.string.dialog_message_no_purchases));
    }

    @Override
    public final void showProfileContacts(boolean show) {
        getProfileContactsView().setVisibility(show ? View.VISIBLE : View.GONE);
        // The divider follows the contacts row's visibility.
        findViewById(R.id.profile_contacts_divider).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showPurchasesRestoredToast() {
        Toast.makeText(this, R.string.toast_restore_gifts_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showRestorePurchasesError(String message) {
        // The server-supplied message is shown as is in an OK-only dialog.
        showMessageDialog(message);
    }

    @Override
    public final void showRestorePurchasesNetworkError() {
        showMessageDialog(getString(R.string.network_error_try_later));
    }

    @Override
    public final void showStartupScreenSection(boolean show) {
        // The whole startup screen section, not just its row, is shown or hidden.
        findViewById(R.id.startup_section).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showSubTransferDialog(String message, Payment payment) {
        // The payment is captured by the button listener and handed to the presenter only if the
        // user confirms; Cancel sends nothing.
        this.dialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.sub_transfer_dialog_button, (d, which) -> {
                    if (getPresenter() != null) getPresenter().transferSubscription(payment);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public final void showSubTransferSuccessToast() {
        Toast.makeText(this, R.string.sub_transfer_success_toast, Toast.LENGTH_SHORT).show();
    }

    // FEED offers the carousel, and any other value offers the feed.
    @Override
    public final void showSwitchToStartupCarouselSettingDialog() {
        // Both startup-screen dialogs confirm through the same presenter call and differ only in
        // their title and button text.
        showDialog(R.string.dialog_startup_screen_switch_to_carousel_title, R.string.dialog_startup_screen_switch_to_carousel_button, (d, which) -> {
            if (getPresenter() != null) getPresenter().onSwitchStartupScreenSettingsClickOk();
        });
    }

    @Override
    public final void showSwitchToStartupFeedSettingDialog() {
        showDialog(R.string.dialog_startup_screen_switch_to_feed_title, R.string.dialog_startup_screen_switch_to_feed_button, (d, which) -> {
            if (getPresenter() != null) getPresenter().onSwitchStartupScreenSettingsClickOk();
        });
    }

    @Override
    public final void updateMutedUsersCount(int count) {
        // The plural form is chosen from the count, and the count is also passed as the format
        // argument; for example, 1 picks the singular form in English.
        getMutedUsersView().setText(getResources().getQuantityString(R.plurals.muted_users_title, count, String.valueOf(count)));
    }
}
