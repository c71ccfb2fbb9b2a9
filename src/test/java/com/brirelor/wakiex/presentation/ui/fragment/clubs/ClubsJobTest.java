package com.brirelor.wakiex.presentation.ui.fragment.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.ClubsTab;
import com.brirelor.wakiex.presentation.Views;
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity;
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubCreateActivity;
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubInfoActivity;
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubNotificationsActivity;
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubQuestionAnswerActivity;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;
import com.brirelor.wakiex.presentation.ui.adapter.clubs.ClubPagerAdapter;
import com.brirelor.wakiex.presentation.ui.widget.reactions.ReactionButton;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

/**
 * Job 9, clubs: the clubs tab lists the backend's clubs; a person joins one (the public club's question screen) and
 * writes in its chat; creates a club through the create screens; a private club takes a request instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubsJobTest {
    private static Backend backend;
    private static String me;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("clubs");
        me = AppRun.signedUp(backend, "Ann", "female");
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
    public void aPersonFindsAClubInTheClubsTabJoinsItAndWritesInItsChat() throws Exception {
        String clubId = backend.seedClub("Bob", "Chess lovers", "public");
        backend.request(backend.clubOwner(clubId), "club.chat.message_send", "id", clubId, "text", "Welcome, all");
        String rulesId = backend.request(backend.clubOwner(clubId), "club.chat.message_send", "id", clubId, "text", "Rules: be kind")
                .getAsJsonObject().get("id").getAsString();
        MainActivity main = AppRun.signedIn();
        ClubsDiscoveryFragment discovery = openClubsTab(main);

        View row = ClubsTab.waitForRow(discovery.getView().findViewById(android.R.id.list), "Chess lovers");
        row.performClick();
        Intent intent = AppRun.nextStarted(main);
        ClubActivity club = Robolectric.buildActivity(ClubActivity.class, intent).setup().get();
        TextView join = club.findViewById(R.id.join_btn);
        AppRun.waitFor("the join button", () -> join.getVisibility() == View.VISIBLE);
        join.performClick();
        ClubQuestionAnswerActivity answer = Robolectric.buildActivity(ClubQuestionAnswerActivity.class, AppRun.nextStarted(club)).setup().get();
        // the person answers once the question has loaded (its loader gone); the send button shows for the answer
        AppRun.waitFor("the club's question", () -> answer.getAnsweringStateView().isShown() && answer.getLoaderView().getVisibility() == View.GONE);
        answer.getInputView().setText("I play every day");
        assertTrue(answer.findViewById(R.id.send).isShown());
        answer.findViewById(R.id.send).performClick();
        AppRun.waitFor("the membership", () -> "member".equals(backend.clubRole(clubId, me)));
        AppRun.waitFor("the join button to go", () -> join.getVisibility() == View.GONE);

        ClubChatFragment chat = ClubsTab.fragment(club.getSupportFragmentManager(), ClubChatFragment.class);
        AppRun.waitFor("the chat", () -> chat.getView() != null);
        // the hidden fave suggestion, which keeps above the chat's input, does not lie over the input (and take its taps)
        Rect input = new Rect(), fave = new Rect();
        AppRun.waitFor("the chat's input", () -> chat.getView().findViewById(R.id.input_container).getGlobalVisibleRect(input));
        assertFalse(club.findViewById(R.id.suggested_fave).getGlobalVisibleRect(fave) && Rect.intersects(input, fave));
        ((EditText) chat.getView().findViewById(R.id.text_input)).setText("Hello, chess lovers");
        chat.getView().findViewById(R.id.send).performClick();
        AppRun.waitFor("the message in the backend", () -> backend.clubChatTexts(clubId).contains("Hello, chess lovers"));
        RecyclerView list = chat.getView().findViewById(android.R.id.list);
        assertNotNull(waitForText(list, "Hello, chess lovers"));
        // the chat reads oldest at the top
        assertTrue(Views.top(Views.find(list, "Welcome, all")) < Views.top(Views.find(list, "Rules: be kind")));

        // Ann likes Bob's rules (her first like picks from the reactions tutor): bound again (as the app binds a row on any
        // update of it), the row shows her like chosen, and a tap on it takes the like back
        Views.find(Views.row(Views.find(list, "Rules: be kind")), v -> v.getId() == R.id.likeButton).performClick();
        Views.firstReactionOfThePopup();
        AppRun.waitFor("Ann's like on the backend, and on the rules bound again as her own", () -> likers(rulesId) == 1
                && Views.ownReaction(rebound(list, "Rules: be kind")) != null);
        Views.ownReaction(Views.row(Views.find(list, "Rules: be kind"))).performClick();
        AppRun.waitFor("the like taken back on the backend and on the row", () -> likers(rulesId) == 0
                && Views.ownReaction(rebound(list, "Rules: be kind")) == null);
    }

    @Test
    public void aPersonCreatesAClubThroughTheCreateScreens() throws Exception {
        MainActivity main = AppRun.signedIn();
        openClubsTab(main);
        Shadows.shadowOf(main).clickMenuItem(R.id.action_create);
        ClubCreateActivity create = Robolectric.buildActivity(ClubCreateActivity.class, AppRun.nextStarted(main)).setup().get();

        Fragment step = waitForStep(create, ClubCreateNameAndTypeFragment.class);
        ((EditText) step.getView().findViewById(R.id.input_text)).setText("Night owls");
        // the name field spans the page inside its margins; the club type beneath reads as a chooser: as wide, boxed with its arrow, tap-high
        Views.layout(create);
        View name = step.getView().findViewById(R.id.input_text), type = step.getView().findViewById(R.id.type_spinner);
        assertTrue(name.getLeft() > 0 && name.getWidth() == ((View) name.getParent()).getWidth() - 2 * name.getLeft());
        assertTrue(type.getLeft() == name.getLeft() && type.getWidth() == name.getWidth() && type.getBackground() != null
                && type.getHeight() >= 48 * create.getResources().getDisplayMetrics().density);
        Shadows.shadowOf(create).clickMenuItem(R.id.action_next);
        step = waitForStep(create, ClubCreateDescriptionFragment.class);
        ((EditText) step.getView().findViewById(R.id.input_text)).setText("We talk at night");
        Shadows.shadowOf(create).clickMenuItem(R.id.action_next);

        Intent info = AppRun.nextStarted(create);
        assertEquals(ClubInfoActivity.class.getName(), info.getComponent().getClassName());
        String clubId = backend.clubByTitle("Night owls");
        assertNotNull(clubId);
        assertEquals(clubId, info.getStringExtra("ARG_CLUB_ID"));
        assertEquals("owner", backend.clubRole(clubId, me));
        assertTrue(create.isFinishing());
        // the new club's info: each row holds its title and value and has its height (the screen scrolls to the lower
        // ones); the retry shows only with the error
        ClubInfoActivity infoScreen = Robolectric.buildActivity(ClubInfoActivity.class, info).setup().get();
        View privacy = Views.shownView(infoScreen, R.id.privacy);
        assertTrue(privacy.getHeight() > 0 && infoScreen.findViewById(R.id.privacy_title).getParent() == privacy);
        assertFalse(infoScreen.findViewById(R.id.retry_btn).isShown());

        // back in the clubs tab, the person's own clubs show the new one
        TabLayout myClubsTabs = ClubsTab.fragment(main.getSupportFragmentManager(), ClubsTabFragment.class).getView().findViewById(R.id.tab_layout);
        AppRun.waitFor("the my-clubs tab", () -> myClubsTabs.getVisibility() == View.VISIBLE);
        myClubsTabs.getTabAt(0).view.performClick();
        ClubsFragment mine = ClubsTab.fragment(main.getSupportFragmentManager(), ClubsFragment.class);
        assertNotNull(ClubsTab.waitForRow(mine.getView().findViewById(android.R.id.list), "Night owls"));
    }

    /** Ann sends her answer to a public club's question, then taps edit: her answer stays in the input and the send button shows for it at once. */
    @Test
    public void anAnswerOpenedAgainWithEditCanBeSentAtOnce() throws Exception {
        String clubId = backend.seedClub("Gus", "Go players", "public");
        try {
            MainActivity main = AppRun.signedIn();
            ClubActivity club = Robolectric.buildActivity(ClubActivity.class,
                    ClubActivity.Companion.createIntent(main, clubId, null, ClubPagerAdapter.Tab.CHAT, null, false)).setup().get();
            TextView join = club.findViewById(R.id.join_btn);
            AppRun.waitFor("the join button", () -> join.getVisibility() == View.VISIBLE);
            join.performClick();
            ClubQuestionAnswerActivity answer = Robolectric.buildActivity(ClubQuestionAnswerActivity.class, AppRun.nextStarted(club)).setup().get();
            AppRun.waitFor("the club's question", () -> answer.getAnsweringStateView().isShown() && answer.getLoaderView().getVisibility() == View.GONE);
            answer.getInputView().setText("I play on weekends");
            answer.findViewById(R.id.send).performClick();
            AppRun.waitFor("the answer sent", () -> answer.getSentStateView().isShown());
            answer.findViewById(R.id.edit).performClick();
            assertEquals("I play on weekends", answer.getInputView().getText().toString());
            assertTrue(answer.findViewById(R.id.send).isShown());
        } finally {
            backend.request(me, "club.member.remove", "club_id", clubId, "user_id", me); // Ann's other tests list her clubs
        }
    }

    @Test
    public void aClubCreateScreenTurnedOnItsLastStepStillCreatesTheClub() throws Exception {
        MainActivity main = AppRun.signedIn();
        openClubsTab(main);
        Shadows.shadowOf(main).clickMenuItem(R.id.action_create);
        ActivityController<ClubCreateActivity> screen = Robolectric.buildActivity(ClubCreateActivity.class, AppRun.nextStarted(main)).setup();
        Fragment step = waitForStep(screen.get(), ClubCreateNameAndTypeFragment.class);
        ((EditText) step.getView().findViewById(R.id.input_text)).setText("Early birds");
        Shadows.shadowOf(screen.get()).clickMenuItem(R.id.action_next);
        waitForStep(screen.get(), ClubCreateDescriptionFragment.class);
        // the person turns the phone on the description step; Next then creates the club
        ClubCreateActivity create = screen.recreate().get();
        step = waitForStep(create, ClubCreateDescriptionFragment.class);
        ((EditText) step.getView().findViewById(R.id.input_text)).setText("We talk at dawn");
        Shadows.shadowOf(create).clickMenuItem(R.id.action_next);

        Intent info = AppRun.nextStarted(create);
        assertEquals(ClubInfoActivity.class.getName(), info.getComponent().getClassName());
        assertNotNull(backend.clubByTitle("Early birds"));
    }

    /**
     * Ann, already a member of a club (her clubs tab opens on her own clubs), creates one through the create screens: her own
     * clubs list it (the backend adds it with club.item.created) beside the club she is in.
     */
    @Test
    public void aMemberOfAClubCreatesAnotherAndSeesItInHerOwnClubs() throws Exception {
        String joined = backend.seedClub("Eve", "Book nook", "public");
        backend.request(me, "club.member.request", "club_id", joined);
        MainActivity main = AppRun.signedIn();
        openClubsTab(main);
        ClubsFragment mine = ClubsTab.fragment(main.getSupportFragmentManager(), ClubsFragment.class);
        assertNotNull(ClubsTab.waitForRow(mine.getView().findViewById(android.R.id.list), "Book nook"));

        Shadows.shadowOf(main).clickMenuItem(R.id.action_create);
        ClubCreateActivity create = Robolectric.buildActivity(ClubCreateActivity.class, AppRun.nextStarted(main)).setup().get();
        Fragment step = waitForStep(create, ClubCreateNameAndTypeFragment.class);
        ((EditText) step.getView().findViewById(R.id.input_text)).setText("Early birds");
        Shadows.shadowOf(create).clickMenuItem(R.id.action_next);
        step = waitForStep(create, ClubCreateDescriptionFragment.class);
        ((EditText) step.getView().findViewById(R.id.input_text)).setText("We talk at dawn");
        Shadows.shadowOf(create).clickMenuItem(R.id.action_next);
        assertEquals(ClubInfoActivity.class.getName(), AppRun.nextStarted(create).getComponent().getClassName());
        assertEquals("owner", backend.clubRole(backend.clubByTitle("Early birds"), me));

        assertNotNull(ClubsTab.waitForRow(mine.getView().findViewById(android.R.id.list), "Early birds"));
        assertNotNull(ClubsTab.waitForRow(mine.getView().findViewById(android.R.id.list), "Book nook"));
    }

    @Test
    public void aPrivateClubTakesAJoinRequestThatWaitsForItsAdmins() throws Exception {
        String clubId = backend.seedClub("Dan", "Secret garden", "private");
        MainActivity main = AppRun.signedIn();
        ClubsTab.waitForRow(openClubsTab(main).getView().findViewById(android.R.id.list), "Secret garden").performClick();
        ClubActivity club = Robolectric.buildActivity(ClubActivity.class, AppRun.nextStarted(main)).setup().get();
        TextView join = club.findViewById(R.id.join_btn);
        AppRun.waitFor("the join button", () -> join.getVisibility() == View.VISIBLE);
        join.performClick();
        AppRun.waitFor("the request in the backend", () -> backend.hasClubRequest(clubId, me));
        AppRun.waitFor("the join button to go", () -> join.getVisibility() == View.GONE);
        assertNull(backend.clubRole(clubId, me));
        // the club's chat, which the screen loads for anyone who opens it, reads empty to a non-member: no error
        ClubChatFragment chat = ClubsTab.fragment(club.getSupportFragmentManager(), ClubChatFragment.class);
        AppRun.waitFor("the empty chat", () -> chat.getView() != null && chat.getView().findViewById(android.R.id.empty).isShown());
        assertNotEquals("Not a member", ShadowToast.getTextOfLatestToast());
    }

    /** Reactions issue, item 1: Ann (a member, as Lena) likes Mira's message with the first reaction of the popup: one small reaction shows (it was a blank 280x231 px block). */
    @Test
    public void aLikedClubMessageShowsOneSmallReaction() throws Exception {
        String clubId = backend.seedClub("Mira", "Pottery corner", "public");
        backend.request(backend.clubOwner(clubId), "club.chat.message_send", "id", clubId, "text", "The kiln is hot today");
        backend.request(me, "club.member.request", "club_id", clubId);
        MainActivity main = AppRun.signedIn();
        ClubActivity club = Robolectric.buildActivity(ClubActivity.class,
                ClubActivity.Companion.createIntent(main, clubId, null, ClubPagerAdapter.Tab.CHAT, null, false)).setup().get();
        ClubChatFragment chat = ClubsTab.fragment(club.getSupportFragmentManager(), ClubChatFragment.class);
        AppRun.waitFor("the chat", () -> chat.getView() != null);
        RecyclerView list = chat.getView().findViewById(android.R.id.list);
        Views.row(waitForText(list, "The kiln is hot today")).findViewById(R.id.likeButton).performClick();
        Views.firstReactionOfThePopup();
        Views.assertSmallReaction(club, () -> Views.row(Views.find(list, "The kiln is hot today")));
    }

    /** Reactions issue, item 1 (night): four people like Nell's message and Ann's own; each reaction's count reads (4.5:1) on its bubble by day and at night, and so do (texts-hard-to-read issue) each message's sender, text and time, and the quote of the message each replies to. */
    @Test
    public void clubReactionsCountsReadByDayAndAtNight() throws Exception {
        String clubId = backend.seedClub("Nell", "Quilting bee", "public");
        // both reply to Nell's welcome (the stand-in takes the quoted message's id as client_id), so each row shows a quote
        String welcome = messageId(backend.request(backend.clubOwner(clubId), "club.chat.message_send", "id", clubId, "text", "Welcome to the bee"));
        String nells = messageId(backend.request(backend.clubOwner(clubId), "club.chat.message_send", "id", clubId, "text", "New patterns are in", "client_id", welcome));
        backend.request(me, "club.member.request", "club_id", clubId);
        try {
            String anns = messageId(backend.request(me, "club.chat.message_send", "id", clubId, "text", "I will bring thread", "client_id", welcome));
            for (String name : new String[] {"Jo", "Kai", "Lu", "Mo"}) {
                String liker = backend.account(name, "female", null);
                for (String id : new String[] {nells, anns}) backend.request(liker, "like.set", "content_id", id, "content_type", "club_chat_message");
            }
            MainActivity main = AppRun.signedIn();
            for (String when : new String[] {"day", "night"}) {
                if (when.equals("night")) RuntimeEnvironment.setQualifiers("+night");
                ClubActivity club = Robolectric.buildActivity(ClubActivity.class,
                        ClubActivity.Companion.createIntent(main, clubId, null, ClubPagerAdapter.Tab.CHAT, null, false)).setup().get();
                ClubChatFragment chat = ClubsTab.fragment(club.getSupportFragmentManager(), ClubChatFragment.class);
                AppRun.waitFor("the chat", () -> chat.getView() != null);
                RecyclerView list = chat.getView().findViewById(android.R.id.list);
                for (String text : new String[] {"New patterns are in", "I will bring thread"}) {
                    View[] reaction = new View[1];
                    AppRun.waitFor("the count under " + text + " by " + when, () -> {
                        View found = Views.find(list, text);
                        return found != null && (reaction[0] = Views.find(Views.row(found), v -> v instanceof ReactionButton && v.isShown())) != null;
                    });
                    Views.layout(club);
                    double contrast = Views.countContrast(reaction[0]);
                    assertTrue(text + ": the count " + contrast + ":1 by " + when, contrast >= 4.5);
                    // Texts-hard-to-read issue: the sender's name, the text and the time read (4.5:1) on the message's bubble
                    View bubble = Views.row(Views.find(list, text)).findViewById(R.id.bubble);
                    int fill = Views.fillBehind(bubble);
                    for (int id : new int[] {R.id.name, R.id.text, R.id.message_time}) {
                        TextView part = bubble.findViewById(id);
                        double reads = ColorUtils.calculateContrast(ColorUtils.compositeColors(part.getCurrentTextColor(), fill), fill);
                        assertTrue(text + ": " + club.getResources().getResourceEntryName(id) + " " + reads + ":1 by " + when, reads >= 4.5);
                    }
                    // ... and the quoted sender and text on what they are drawn on: the quote's own background, else the bubble
                    View quote = bubble.findViewById(R.id.quote);
                    assertTrue(text + ": the quote shows by " + when, quote.isShown());
                    int under = quote.getBackground() == null ? fill : ColorUtils.compositeColors(((ColorDrawable) quote.getBackground()).getColor(), fill);
                    for (int id : new int[] {R.id.quote_name, R.id.quote_text}) {
                        TextView part = quote.findViewById(id);
                        double reads = ColorUtils.calculateContrast(ColorUtils.compositeColors(part.getCurrentTextColor(), under), under);
                        assertTrue(text + ": " + club.getResources().getResourceEntryName(id) + " " + reads + ":1 by " + when, reads >= 4.5);
                    }
                }
            }
        } finally {
            backend.request(me, "club.member.remove", "club_id", clubId, "user_id", me); // Ann's other tests list her clubs
        }
    }

    /** Reactions issue, item 3: Ann's message is open in her club's chat when Otto (its owner) likes it: his like shows under it (not as hers) while she stays. */
    @Test
    public void aLikeOfAnnsClubMessageShowsInHerOpenClubChat() throws Exception {
        String clubId = backend.seedClub("Otto", "Jazz nights", "public");
        backend.request(me, "club.member.request", "club_id", clubId);
        try {
            String anns = messageId(backend.request(me, "club.chat.message_send", "id", clubId, "text", "Who plays tonight?"));
            MainActivity main = AppRun.signedIn();
            ClubActivity club = Robolectric.buildActivity(ClubActivity.class,
                    ClubActivity.Companion.createIntent(main, clubId, null, ClubPagerAdapter.Tab.CHAT, null, false)).setup().get();
            ClubChatFragment chat = ClubsTab.fragment(club.getSupportFragmentManager(), ClubChatFragment.class);
            AppRun.waitFor("the chat", () -> chat.getView() != null);
            RecyclerView list = chat.getView().findViewById(android.R.id.list);
            waitForText(list, "Who plays tonight?");
            backend.request(backend.clubOwner(clubId), "like.set", "content_id", anns, "content_type", "club_chat_message", "reaction_type", "red_heart");
            View[] reaction = new View[1];
            AppRun.waitFor("Otto's like under Ann's message", () -> {
                View found = Views.find(list, "Who plays tonight?");
                return found != null && (reaction[0] = Views.find(Views.row(found), v -> v instanceof ReactionButton && v.isShown())) != null;
            });
            assertFalse(reaction[0].isActivated());
        } finally {
            backend.request(me, "club.member.remove", "club_id", clubId, "user_id", me); // Ann's other tests list her clubs
        }
    }

    /** Ann turns her club's chat notifications off while the backend fails the update: the switch goes back on, as the server kept it. */
    @Test
    public void aNotificationSettingTheBackendFailsToSaveSwitchesBack() throws Exception {
        String clubId = backend.seedClub("Pia", "Birdwatchers", "public");
        backend.request(me, "club.member.request", "club_id", clubId);
        backend.failCalls("club.user_club.update", "internal_error");
        try {
            MainActivity main = AppRun.signedIn();
            ClubActivity club = Robolectric.buildActivity(ClubActivity.class,
                    ClubActivity.Companion.createIntent(main, clubId, null, ClubPagerAdapter.Tab.CHAT, null, false)).setup().get();
            // the club's menu opens its notification settings once the club has loaded
            AppRun.waitFor("the notifications screen", () -> {
                Shadows.shadowOf(club).clickMenuItem(R.id.action_notifications);
                return Shadows.shadowOf(club).peekNextStartedActivity() != null;
            });
            ClubNotificationsActivity settings = Robolectric.buildActivity(ClubNotificationsActivity.class, AppRun.nextStarted(club)).setup().get();
            SwitchCompat chatSwitch = settings.getNotificationChatSwitchView();
            AppRun.waitFor("the chat switch on", chatSwitch::isChecked);
            chatSwitch.performClick();
            AppRun.waitFor("the turn-off question", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppRun.waitFor("the chat switch back on after the failed update", chatSwitch::isChecked);
        } finally {
            backend.failCalls("club.user_club.update", null);
            backend.request(me, "club.member.remove", "club_id", clubId, "user_id", me); // Ann's other tests list her clubs
        }
    }

    private static String messageId(com.google.gson.JsonElement sent) {
        return sent.getAsJsonObject().get("id").getAsString();
    }

    /** The home tab's feed pager switches to its clubs tab (a click on the tab); returns the discovery page. */
    private static ClubsDiscoveryFragment openClubsTab(MainActivity main) throws Exception {
        return ClubsTab.open(main, ClubsDiscoveryFragment.class);
    }

    private static Fragment waitForStep(FragmentActivity activity, Class<? extends Fragment> cls) throws Exception {
        AppRun.waitFor(cls.getSimpleName(), () -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG");
            return cls.isInstance(f) && f.getView() != null;
        });
        // the step focuses its input 150 ms after it shows, before the person types
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG");
    }

    private static View waitForText(RecyclerView list, String text) throws Exception {
        View[] found = new View[1];
        AppRun.waitFor("the text " + text, () -> (found[0] = Views.find(list, text)) != null);
        return found[0];
    }

    /** The row of the chat's message with the text, after the chat's list binds its rows again. */
    private static View rebound(RecyclerView list, String text) {
        list.getAdapter().notifyDataSetChanged();
        return Views.row(Views.find(list, text));
    }

    private static int likers(String contentId) {
        return backend.request(me, "like.get_likers", "content_id", contentId).getAsJsonObject().get("count").getAsInt();
    }
}
