package com.brirelor.wakiex.presentation.ui.activity.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.widget.TextView;


import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.ClubsTab;
import com.brirelor.wakiex.presentation.Views;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;
import com.brirelor.wakiex.presentation.ui.fragment.clubs.ClubsTabFragment;
import com.brirelor.wakiex.presentation.ui.widget.club.AirSpeakRequestGridItemView;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import backend.Backend;

/**
 * Job 10, club air: the airs discovery lists a live air; the person listens in, asks to speak and leaves. The call's audio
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

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    @Test
    public void aPersonListensToALiveAirAndAsksToSpeak() throws Exception {
        String clubId = backend.seedClub("Cleo", "Jazz talk", "public");
        backend.startAir(clubId);
        MainActivity main = AppRun.signedIn();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        ClubsTabFragment clubsTab = ClubsTab.open(main, ClubsTabFragment.class);
        clubsTab.getView().findViewById(R.id.explore_more).performClick();
        ClubAirsDiscoveryActivity airs = Robolectric.buildActivity(ClubAirsDiscoveryActivity.class, AppRun.nextStarted(main)).setup().get();
        ClubsTab.waitForRow(airs.findViewById(android.R.id.list), "Jazz talk").performClick();

        ClubActivity club = Robolectric.buildActivity(ClubActivity.class, AppRun.nextStarted(airs)).setup().get();
        AppRun.waitFor("listening in the air", () -> backend.airUser(clubId, me) != null);
        JsonObject listener = backend.airUser(clubId, me);
        assertFalse(listener.get("speaker").getAsBoolean());

        AirSpeakRequestGridItemView[] request = new AirSpeakRequestGridItemView[1];
        AppRun.waitFor("the speak request tile", () -> (request[0] = (AirSpeakRequestGridItemView) Views.find(club.findViewById(R.id.club_air), AirSpeakRequestGridItemView.class::isInstance)) != null);
        request[0].performClick();
        AppRun.waitFor("the speak request in the backend", () -> backend.airUser(clubId, me).get("requested").getAsBoolean());
        AppRun.waitFor("the tile showing the request", () -> {
            AirSpeakRequestGridItemView tile = (AirSpeakRequestGridItemView) Views.find(club.findViewById(R.id.club_air), AirSpeakRequestGridItemView.class::isInstance);
            return tile != null && club.getString(R.string.club_air_speak_status_requested)
                    .equals(((TextView) tile.findViewById(R.id.title)).getText().toString());
        });

        club.findViewById(R.id.airActionButton).performClick();
        AppRun.waitFor("leaving the air", () -> backend.airUser(clubId, me) == null);
    }
}
