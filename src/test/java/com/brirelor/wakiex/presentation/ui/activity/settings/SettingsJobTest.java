package com.brirelor.wakiex.presentation.ui.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.ColorUtils;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.App;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.Views;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import backend.Backend;
import com.brirelor.wakiex.presentation.service.WsService;
import com.brirelor.wakiex.presentation.ui.activity.auth.NoAuthSignUpActivity;
import com.brirelor.wakiex.presentation.ui.activity.auth.SplashActivity;
import com.brirelor.wakiex.presentation.ui.activity.feed.FeedSettingsActivity;
import com.brirelor.wakiex.presentation.ui.activity.languages.LanguagesActivity;
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity;

/** Settings: the hub from the More tab's menu, languages, online status (privacy), blocked users, logout to the sign-up screen; the feed settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    private static Backend backend;
    private static String ann;
    private static String bob;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("settings");
        ann = AppRun.signedUp(backend, "Ann", "female");
        bob = backend.account("Bob", "male", null);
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
    public void theLanguagesScreenListsHerNativeLanguage() throws Exception {
        backend.request(ann, "user.update", "user_languages", com.google.gson.JsonParser.parseString("[{\"code\":\"en\",\"title\":\"English\",\"title_orig\":\"English\",\"title_en\":\"English\",\"level\":\"native\",\"is_enabled\":true},{\"code\":\"es\",\"title\":\"Spanish\",\"title_orig\":\"Español\",\"title_en\":\"Spanish\",\"level\":\"speak\",\"is_enabled\":true}]"));
        MainActivity main = AppRun.signedIn();
        main.findViewById(R.id.tab_profile).performClick();
        Views.shownText(main, "Ann");
        Shadows.shadowOf(main).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, AppRun.started(main, SettingsActivity.class)).setup().get();
        row(settings, R.id.languages, R.string.setting_title_languages).performClick();
        Activity languages = Robolectric.buildActivity(com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity.class,
                AppRun.started(settings, com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity.class)).setup().get();
        // her native language heads the list; tapping it lists the native languages to choose from
        Views.shownText(languages, "English");
        // her second language reads as a row: its name above its levels, hers checked
        Views.shownText(languages, "Español");
        assertTrue(((android.widget.CheckedTextView) row(languages, R.id.level_speak, R.string.required_fields_language_level_speak)).isChecked());
        // the loaded list shows no retry beside it, nor the sign-up's next button (Done is in the toolbar)
        assertNull(Views.find(Views.layout(languages), v -> v.getId() == R.id.retry_btn && v.isShown()));
        assertNull(Views.find(Views.layout(languages), v -> v.getId() == R.id.next_text && v.isShown()));
        // adding a language lists the others row under row, without the error's retry
        Views.textView(languages, languages.getString(R.string.language_add_button)).performClick();
        Activity add = Robolectric.buildActivity(LanguagesActivity.class, AppRun.started(languages, LanguagesActivity.class)).setup().get();
        for (String name : new String[] {"German", "French", "Arabic"}) Views.shownText(add, name);
        assertNull(Views.find(Views.layout(add), v -> (v.getId() == R.id.retry_btn || v.getId() == R.id.retry_text) && v.isShown()));
        // her native language reads on the screen's own background, and a tap on its row beside the name opens the list
        TextView nativeLanguage = Views.textView(languages, "English");
        assertReadable(nativeLanguage);
        tap(Views.row(nativeLanguage), 0.9f);
        android.widget.CheckedTextView[] english = new android.widget.CheckedTextView[1];
        AppRun.waitFor("English as a native language row", () -> (english[0] = (android.widget.CheckedTextView) Views.find(Views.layout(languages),
                v -> v instanceof android.widget.CheckedTextView && v.isShown() && ((TextView) v).getText().toString().equals("English"))) != null);
        assertTrue(english[0].getHeight() >= 48 * languages.getResources().getDisplayMetrics().density);
        assertReadable(english[0]);
        english[0].performClick();
        assertTrue(english[0].isChecked());
    }

    @Test
    public void aPersonChangesOnlineStatusBlocksSomeoneAndLogsOut() throws Exception {
        MainActivity main = AppRun.signedIn();
        runStartedWsService();
        main.findViewById(R.id.tab_profile).performClick();
        Views.shownText(main, "Ann");
        Shadows.shadowOf(main).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, AppRun.started(main, SettingsActivity.class)).setup().get();

        row(settings, R.id.privacy, R.string.setting_title_privacy).performClick();
        PrivacySettingsActivity privacy = Robolectric.buildActivity(PrivacySettingsActivity.class,
                AppRun.started(settings, PrivacySettingsActivity.class)).setup().get();
        row(privacy, R.id.show_online_status, R.string.setting_title_online_status_new).performClick();
        OnlineStatusSettingsActivity onlineStatus = Robolectric.buildActivity(OnlineStatusSettingsActivity.class,
                AppRun.started(privacy, OnlineStatusSettingsActivity.class)).setup().get();
        row(onlineStatus, R.id.online_status_everyone, R.string.setting_title_online_status_everyone).performClick();
        AppRun.waitFor("show_online everyone in the backend",
                () -> backend.stored(ann, "profile").contains("\"show_online\":\"everyone\""));

        UserProfileActivity.start(main, bob);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, AppRun.started(main, UserProfileActivity.class)).setup().get();
        Views.shownText(profile, "Bob");
        Shadows.shadowOf(profile).clickMenuItem(R.id.action_block_user);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor("Bob blocked in the backend", () -> backend.stored(ann, "blocks").contains(bob));
        AppRun.waitFor("the device's profile counts the block", () -> App.get().getComponent().getProfileRepository()
                .getLocalProfile().toBlocking().first().getParams().getBlockedUsersCount() == 1);

        // the list's refresh of her profile fails (a poor connection): it counts from the profile stored on the device
        backend.failCalls("user.get_own_profile", "unknown");
        Views.shownView(settings, R.id.blocked_users).performClick();
        BlockedUsersActivity blocked = Robolectric.buildActivity(BlockedUsersActivity.class,
                AppRun.started(settings, BlockedUsersActivity.class)).setup().get();
        Views.shownText(blocked, "Bob");
        // the title counts the people blocked, as the profile's params count them
        Views.shownText(blocked, blocked.getString(R.string.setting_title_blocked_users, "1"));
        Views.shownView(blocked, R.id.menu_anchor).performClick();
        ListView menu = (ListView) Views.find(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView(), v -> v instanceof ListView);
        menu.performItemClick(null, 0, 0); // Unblock, the one item of a blocked person's menu
        AppRun.waitFor("Bob unblocked in the backend", () -> !backend.stored(ann, "blocks").contains(bob));
        // the backend's profile update (0 blocked) reaches that stored profile; Bob's unblocked row is not taken off it again
        Views.shownText(blocked, blocked.getString(R.string.setting_title_blocked_users, "0"));
        backend.failCalls("user.get_own_profile", null);
        // his row's "unblocked" status reads on the list
        TextView status = Views.textView(blocked, blocked.getString(R.string.blocked_users_unblocked));
        assertReadable(status, ((Spanned) status.getText()).getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());

        row(settings, R.id.logout, R.string.settings_logout_title).performClick();
        // she keeps her saved login (Yes): the logout still ends the device's login
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // logout restarts the connection through WsService: the host stops the service and starts it again
        AppRun.waitFor("WsService stopped", () -> isWsService(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()));
        wsService.destroy();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        runStartedWsService();
        Intent signUp = AppRun.nextStarted(Robolectric.buildActivity(SplashActivity.class, AppRun.started(settings, SplashActivity.class)).setup().get());
        assertEquals(NoAuthSignUpActivity.class.getName(), signUp.getComponent().getClassName());
    }

    @Test
    public void darkModeTurnsTheScreensDark() throws Exception {
        // A new process holds no screens: earlier tests' screens stay in AppCompat's list (Robolectric never destroys
        // them), and the night-mode change would recreate them in this test's app.
        ((java.util.Collection<?>) ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
        MainActivity main = AppRun.signedIn();
        main.findViewById(R.id.tab_profile).performClick();
        Views.shownText(main, "Ann");
        Shadows.shadowOf(main).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, AppRun.started(main, SettingsActivity.class)).setup().get();
        row(settings, R.id.color_theme, R.string.setting_title_color_theme).performClick();
        Activity theme = Robolectric.buildActivity(DarkModeSettingsActivity.class, AppRun.started(settings, DarkModeSettingsActivity.class)).setup().get();
        theme.findViewById(R.id.dark_mode_night).performClick();
        // the next screen is drawn on a dark window, its texts light
        Activity next = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(Color.luminance(Views.themeColor(next, android.R.attr.colorBackground)) < 0.5f);
        assertTrue(Color.luminance(next.getColor(R.color.text_primary)) > 0.5f);
        // the game invitation's panel turns dark too, so its light text reads
        View invitation = next.getLayoutInflater().inflate(R.layout.bytesun_game_invitation, null);
        float panel = Color.luminance(((ColorDrawable) invitation.findViewById(R.id.popup).getBackground()).getColor());
        assertTrue(panel < 0.5f);
        // its primary-coloured Decline stands apart from the panel, and white still reads on the primary colour (toolbars)
        float decline = Color.luminance(((TextView) invitation.findViewById(R.id.declineButton)).getCurrentTextColor());
        assertTrue((decline + 0.05f) / (panel + 0.05f) >= 3);
        assertTrue(ColorUtils.calculateContrast(Color.WHITE, next.getColor(R.color.primary)) >= 3);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM); // the default again for the next tests
    }

    @Test
    public void feedSettingsShowEachTitleAboveItsOptions() throws Exception {
        MainActivity main = AppRun.signedIn();
        Views.shownView(main, R.id.action_filter).performClick();
        FeedSettingsActivity feed = Robolectric.buildActivity(FeedSettingsActivity.class, AppRun.started(FeedSettingsActivity.class)).setup().get();
        int[] title = new int[2], option = new int[2];
        Views.shownView(feed, R.id.gender_title).getLocationInWindow(title);
        Views.shownView(feed, R.id.gender_male).getLocationInWindow(option);
        assertTrue("gender title at " + title[1] + ", its first option at " + option[1], title[1] < option[1]);
        assertTrue(feed.findViewById(R.id.gender_male).getHeight() >= 48 * feed.getResources().getDisplayMetrics().density);
        row(feed, R.id.rating_3, R.string.feed_settings_rating_3).getLocationInWindow(option);
        feed.findViewById(R.id.rating_title).getLocationInWindow(title);
        assertTrue("rating title at " + title[1] + ", its first option at " + option[1], title[1] < option[1]);
        row(feed, R.id.rating_4, R.string.feed_settings_rating_4);
        // the paid filters are headed, the countries row says it edits, and the languages end in a worded edit row
        Views.shownText(feed, feed.getString(R.string.feed_settings_extended_filters));
        row(feed, R.id.countries, R.string.feed_settings_countries_edit);
        row(feed, R.id.edit_languages, R.string.feed_settings_languages_edit).performClick();
        // back from editing the languages, the list is filled again: each language once, the edit row still last
        Shadows.shadowOf(feed).receiveResult(AppRun.started(feed, com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity.class), Activity.RESULT_OK, null);
        android.view.ViewGroup languages = (android.view.ViewGroup) Views.shownView(feed, R.id.languages_layout);
        AppRun.waitFor("the languages filled again", () -> languages.getChildAt(languages.getChildCount() - 1).getId() == R.id.edit_languages);
        int english = 0;
        for (int i = 0; i < languages.getChildCount(); i++) if ("English".equals(((TextView) languages.getChildAt(i)).getText().toString())) english++;
        assertEquals(1, english);
    }

    /** The row a person reads and taps: its title shown in it, the row in the window (scrolled to) and tall enough to tap. */
    private static View row(Activity activity, int id, int title) throws InterruptedException {
        View row = Views.shownView(activity, id);
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        Views.layout(activity);
        assertNotNull(activity.getString(title) + " in the row", Views.find(row, v -> v instanceof TextView && v.isShown()
                && ((TextView) v).getText().toString().equals(activity.getString(title))));
        Rect shown = new Rect();
        assertTrue("row " + activity.getString(title) + " in the window", row.getGlobalVisibleRect(shown)
                && shown.height() >= 48 * activity.getResources().getDisplayMetrics().density);
        return row;
    }

    /** A person's tap at that part of the view's width, at its middle: the touch goes through the window as a finger's does. */
    private static void tap(View view, float across) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() * across, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The text's colour stands apart from the colour behind it (the nearest background colour up its views, the window's at last). */
    private static void assertReadable(TextView text) { assertReadable(text, text.getCurrentTextColor()); }

    private static void assertReadable(TextView text, int color) {
        View behind = text;
        while (!(behind.getBackground() instanceof ColorDrawable)) behind = (View) behind.getParent();
        int back = ((ColorDrawable) behind.getBackground()).getColor();
        assertTrue(String.format("\"%s\" in #%08x on #%08x", text.getText(), color, back),
                Math.abs(Color.luminance(color) - Color.luminance(back)) > 0.5f);
    }

    /** The host's part (Robolectric records a started service and runs none): the app's WsService runs. */
    private ServiceController<WsService> wsService;

    private void runStartedWsService() throws InterruptedException {
        Intent[] started = new Intent[1];
        AppRun.waitFor("WsService started", () -> isWsService(started[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()));
        wsService = Robolectric.buildService(WsService.class, started[0]).create().startCommand(0, 1);
    }

    private static boolean isWsService(Intent intent) {
        return intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(WsService.class.getName());
    }
}
