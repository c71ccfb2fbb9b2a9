/*
 * Drives the AI-bot screens in Robolectric against a test backend that the class starts once,
 * adding the bot Tom and the user Bob, while each test signs Ann in. One test follows Tom's
 * profile to the bot list and reads the names its rows show. The other opens the dialer from a
 * call intent while no call is going on and checks that it closes with one toast.
 */
package com.brirelor.wakiex.presentation.ui.activity.aibot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.Views;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity;
import com.brirelor.wakiex.presentation.ui.activity.talk.AiDialerActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import unnamed.AiTalkData;
import unnamed.Injector;

/**
 * Job 13: the AI-bot list screen, opened by the more button of a bot's profile (its bot promo row), shows the bots
 * the backend lists (ai_bot.get_list).
 */
@RunWith(RobolectricTestRunner.class)
public class AiBotJobTest {
    /**
     * Shared by every test in the class and set once in startBackend.
     */
    private static Backend backend;
    private static String ann;
    private static String tom;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("aibot");
        ann = AppRun.signedUp(backend, "Ann", "female");
        tom = backend.addBot("Tutor Tom", "I help you practise English");
        // Bob is a plain user, so the exact list content below proves that only bots are listed.
        backend.addUser("Bob");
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
    public void theBotListShowsTheBackendsBots() throws Exception {
        MainActivity main = AppRun.signedIn();
        UserProfileActivity.start(main, tom);
        // Robolectric does not start activities itself, so the profile is built from the intent
        // that main was found to start.
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                AppRun.started(main, UserProfileActivity.class)).setup().get();
        Views.shownText(profile, "Tutor Tom");
        // scrolledTo scrolls the profile's list row by row until a shown view with this id
        // appears.
        Views.scrolledTo(profile, R.id.recyclerView, R.id.button).performClick(); // the bot promo row's more button
        AiBotListHolderActivity screen = Robolectric.buildActivity(AiBotListHolderActivity.class,
                AppRun.started(profile, AiBotListHolderActivity.class)).setup().get();
        String[] names = new String[1];
        // waitFor may read several times; names[0] keeps the last read so the assertion checks
        // that same string.
        AppRun.waitFor("the bot in the list", () -> (names[0] = botNames(screen)).contains("Tutor Tom"));
        // only the bot: Bob is no bot
        assertEquals("Tutor Tom|", names[0]);
    }

    @Test
    public void theDialerReopenedWithNoCallSaysCallFinishedOnce() throws Exception {
        MainActivity main = AppRun.signedIn();
        // The profile reply is parsed with the app's own Gson, so the User matches what the app
        // itself would build.
        User bot = Injector.getAppComponent(main).getGson().fromJson(backend.request(ann, "user.get_profile", "id", tom), User.class);
        // Clears earlier toasts so that the count below holds only the dialer's.
        ShadowToast.reset();
        // the ongoing-call notification's intent, with no call with Tom going on: the dialer closes, saying so once
        AiDialerActivity dialer = Robolectric.buildActivity(AiDialerActivity.class,
                AiDialerActivity.createCallActivityIntent(main, new AiTalkData(bot))).setup().get();
        assertTrue(dialer.isFinishing());
        assertEquals(dialer.getString(R.string.call_finished), ShadowToast.getTextOfLatestToast());
        // Exactly one toast shows the message is said once.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** The names the list's bot rows show in the screen's window, each followed by '|'. */
    private static String botNames(AiBotListHolderActivity screen) {
        // Lets a frame pass so the list lays out rows bound since the last look.
        Views.layout(screen);
        RecyclerView list = screen.findViewById(android.R.id.list);
        // Before the list is inflated an empty string is returned, which keeps waitFor polling.
        if (list == null) return "";
        StringBuilder names = new StringBuilder();
        // Only attached children count; one bot row gives "Tutor Tom|".
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            if (name != null) names.append(name.getText()).append('|');
        }
        return names.toString();
    }
}
