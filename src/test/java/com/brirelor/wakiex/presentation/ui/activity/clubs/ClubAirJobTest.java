package com.brirelor.wakiex.presentation.ui.activity.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.ClubsTab;
import com.brirelor.wakiex.presentation.Views;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;
import com.brirelor.wakiex.presentation.ui.adapter.clubs.ClubPagerAdapter;
import com.brirelor.wakiex.presentation.ui.fragment.clubs.ClubsTabFragment;
import com.brirelor.wakiex.presentation.ui.widget.club.AirSpeakRequestGridItemView;
import com.brirelor.wakiex.presentation.ui.widget.club.AirSpeakerGridItemView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/**
 * Job 10, club air: the airs discovery lists a live air; the person listens in, asks to speak, joins the mic when the owner
 * invites them, mutes it when the owner asks, and leaves. The call's audio
 * is pjsua2's stand-in (stubs/org/pjsip); the VoIP classes are instrumented so that their System.loadLibrary of the
 * native pjsua2 is Robolectric's no-op.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.brirelor.wakiex.presentation.talk.voip")
public class ClubAirJobTest {
    private static Backend backend;
    private static String me;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("clubair");
        me = AppRun.signedUp(backend, "Ann", "female");
    }

    /** The person's own speak tile in the air panel, once it shows this status. */
    private static AirSpeakRequestGridItemView waitForTile(ClubActivity club, int status) throws Exception {
        AirSpeakRequestGridItemView[] tile = new AirSpeakRequestGridItemView[1];
        AppRun.waitFor("the tile showing " + club.getString(status), () -> {
            tile[0] = (AirSpeakRequestGridItemView) Views.find(club.findViewById(R.id.club_air), v -> v instanceof AirSpeakRequestGridItemView && v.isShown());
            return tile[0] != null && club.getString(status).equals(((TextView) tile[0].findViewById(R.id.title)).getText().toString());
        });
        return tile[0];
    }

    /** The air panel's action button, once it is shown with this text. */
    private static View waitForAction(ClubActivity club, int text) throws Exception {
        View button = club.findViewById(R.id.airActionButton);
        AppRun.waitFor("the air button " + club.getString(text), () -> button.isShown()
                && club.getString(text).equals(((TextView) button.findViewById(R.id.air_action_text)).getText().toString()));
        return button;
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
    public void aPersonListensToALiveAirAndAsksToSpeak() throws Exception {
        String clubId = backend.seedClub("Cleo", "Jazz talk", "public");
        String airId = backend.startAir(clubId);
        MainActivity main = AppRun.signedIn();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        ClubsTabFragment clubsTab = ClubsTab.open(main, ClubsTabFragment.class);
        clubsTab.getView().findViewById(R.id.explore_more).performClick();
        ClubAirsDiscoveryActivity airs = Robolectric.buildActivity(ClubAirsDiscoveryActivity.class, AppRun.nextStarted(main)).setup().get();
        ClubsTab.waitForRow(airs.findViewById(android.R.id.list), "Jazz talk").performClick();

        // the air fails to load: the panel offers Retry, which loads it (and the person listens in)
        backend.failCalls("club.air.get", "internal_error");
        ClubActivity club = Robolectric.buildActivity(ClubActivity.class, AppRun.nextStarted(airs)).setup().get();
        AppRun.waitFor("the air's Retry", () -> club.findViewById(R.id.air_retry_btn).isShown());
        backend.failCalls("club.air.get", null);
        club.findViewById(R.id.air_retry_btn).performClick();
        AppRun.waitFor("listening in the air", () -> backend.airUser(clubId, me) != null);
        JsonObject listener = backend.airUser(clubId, me);
        assertFalse(listener.get("speaker").getAsBoolean());
        // the listeners line counts the person who listens in, and no one once they leave
        TextView listeners = club.findViewById(R.id.listenerCount);
        String one = club.getResources().getQuantityString(R.plurals.club_air_short_listeners_count, 1, 1);
        AppRun.waitFor("one listener on the panel", () -> listeners.isShown() && one.contentEquals(listeners.getText()));

        // a plain listener leaves from the panel, and its "listen in" brings them back on air
        waitForAction(club, R.string.club_air_action_button_leave_call_new).performClick();
        AppRun.waitFor("leaving the air", () -> backend.airUser(clubId, me) == null);
        AppRun.waitFor("no listener on the panel", () -> club.getString(R.string.club_air_short_listeners_empty).contentEquals(listeners.getText()));
        View listenIn = waitForAction(club, R.string.club_air_action_button_listen_in_new);
        // off the air, the grid offers no speak request
        AppRun.waitFor("no speak tile off the air", () -> Views.find(club.findViewById(R.id.club_air), v -> v instanceof AirSpeakRequestGridItemView && v.isShown()) == null);
        listenIn.performClick();
        AppRun.waitFor("listening in again", () -> backend.airUser(clubId, me) != null);

        waitForTile(club, R.string.club_air_speak_status_can_request).performClick();
        AppRun.waitFor("the speak request in the backend", () -> backend.airUser(clubId, me).get("requested").getAsBoolean());
        waitForTile(club, R.string.club_air_speak_status_requested);

        // the owner invites the person to speak: the tile offers to join, and joining turns the mic on as a speaker
        String owner = backend.clubOwner(clubId);
        backend.request(owner, "air.listener.speak_invite", "user_air_id", airId + "_" + me);
        AirSpeakRequestGridItemView join = waitForTile(club, R.string.club_air_speak_status_can_join);
        join.performClick();
        AppRun.waitFor("speaking with the mic on", () -> backend.airUser(clubId, me).get("speaker").getAsBoolean()
                && backend.airUser(clubId, me).get("mic").getAsBoolean());

        // the owner asks the speaker to mute: the person's dialog mutes the mic
        backend.request(owner, "air.speaker.ask_mute_mic", "user_air_id", airId + "_" + me);
        android.view.View[] mute = new android.view.View[1];
        AppRun.waitFor("the mute dialog", () -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.mute_btn) != null) mute[0] = d.findViewById(R.id.mute_btn);
            }
            return mute[0] != null;
        });
        mute[0].performClick();
        AppRun.waitFor("the mic off", () -> !backend.airUser(clubId, me).get("mic").getAsBoolean());
        assertTrue(backend.airUser(clubId, me).get("speaker").getAsBoolean());

        // made a moderator, the speaker's panel shows a new listener's speak request as it arrives
        backend.request(owner, "air.user.set_moder", "user_air_id", airId + "_" + me);
        String bob = backend.addUser("Bob");
        backend.request(bob, "air.get_connection", "content_id", clubId);
        backend.request(bob, "air.listener.speak_request", "air_id", airId);
        String wanna = club.getResources().getQuantityString(R.plurals.club_air_short_listeners_wanna_speak_count, 1, 1, 1);
        AppRun.waitFor("the speak request on the panel", () -> wanna.contentEquals(listeners.getText()));

        // removed from the speakers, the person is a plain listener again: the tile offers a speak request, not "Can join"
        backend.request(owner, "air.speaker.remove", "user_air_id", airId + "_" + me);
        waitForTile(club, R.string.club_air_speak_status_can_request);

        // invited again, the person speaks and leaves: off the speaker grid; listening in again, a speak request is offered
        backend.request(owner, "air.listener.speak_invite", "user_air_id", airId + "_" + me);
        waitForTile(club, R.string.club_air_speak_status_can_join).performClick();
        AppRun.waitFor("speaking again", () -> backend.airUser(clubId, me).get("speaker").getAsBoolean());
        club.findViewById(R.id.airActionButton).performClick();
        AppRun.waitFor("leaving the air", () -> backend.airUser(clubId, me) == null);
        // the screen leaves the air: the button offers to listen in
        View again = waitForAction(club, R.string.club_air_action_button_listen_in_new);
        AppRun.waitFor("Ann off the speaker grid", () -> Views.find(club.findViewById(R.id.club_air), v -> v instanceof AirSpeakerGridItemView
                && v.isShown() && ((TextView) v.findViewById(R.id.name)).getText().toString().contains("Ann")) == null);
        again.performClick();
        waitForTile(club, R.string.club_air_speak_status_can_request);
    }

    /** Bob listens in to the air Ann listens to, and changes his name while Ann has the air's listeners open: his row there shows the new name. */
    @Test
    public void aListenersNewNameShowsOnTheOpenListeners() throws Exception {
        String clubId = backend.seedClub("Dee", "Book talk", "public");
        backend.startAir(clubId);
        String bob = backend.addUser("Bob");
        backend.request(bob, "air.get_connection", "content_id", clubId);
        MainActivity main = AppRun.signedIn();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ClubActivity club = Robolectric.buildActivity(ClubActivity.class,
                ClubActivity.Companion.createIntent(main, clubId, null, ClubPagerAdapter.Tab.CHAT, null, true)).setup().get();
        AppRun.waitFor("listening in the air", () -> backend.airUser(clubId, me) != null);
        TextView listeners = club.findViewById(R.id.listenerCount);
        String two = club.getResources().getQuantityString(R.plurals.club_air_short_listeners_count, 2, 2);
        AppRun.waitFor("two listeners on the panel", () -> listeners.isShown() && two.contentEquals(listeners.getText()));
        club.findViewById(R.id.airListenerLayout).performClick();
        Fragment[] sheet = new Fragment[1];
        AppRun.waitFor("Bob on the listeners", () -> (sheet[0] = club.getSupportFragmentManager().findFragmentByTag("ClubAirListenersFragment")) != null
                && sheet[0].getView() != null && Views.find(sheet[0].getView(), "Bob") != null);
        backend.sendEvent(me, "author.updated", "id", bob, "name", "Robert");
        AppRun.waitFor("Bob's new name on the listeners", () -> Views.find(sheet[0].getView(), "Robert") != null);
    }
}
