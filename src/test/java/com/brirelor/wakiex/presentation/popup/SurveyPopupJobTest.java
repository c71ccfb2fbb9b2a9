package com.brirelor.wakiex.presentation.popup;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * Job 12 (as far as the program goes: the in-talk mini-game managers are used by no built screen; the survey popup
 * is): the server's survey popup shows over the person's screen, and the answer picked reaches the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyPopupJobTest {
    private static Backend backend;
    private static String ann;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("survey");
        ann = AppRun.signedUp(backend, "Ann", "female");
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
    public void aSurveyAnswerReachesTheBackend() throws Exception {
        MainActivity main = AppRun.signedIn();
        backend.showSurveyPopup(ann, "s1", "How was your talk?", "good", "Good", "bad", "Bad");
        View[] good = new View[1];
        AppRun.waitFor("the survey's Good button", () -> (good[0] = button(main, "Good")) != null);
        assertEquals("How was your talk?", ((TextView) main.findViewById(R.id.surveyTitle)).getText().toString());
        // the question and its answers are the survey container's, which the popup switches
        assertEquals(main.findViewById(R.id.surveyContainer), main.findViewById(R.id.surveyTitle).getParent());
        assertEquals(main.findViewById(R.id.surveyContainer), main.findViewById(R.id.surveyButtonsWrapper).getParent());

        good[0].performClick();
        AppRun.waitFor("the answer on the backend", () -> backend.lastSent(ann, "survey.popup.answer") != null);
        JsonObject answer = backend.lastSent(ann, "survey.popup.answer").getAsJsonObject();
        assertEquals("s1", answer.get("message_id").getAsString());
        assertEquals("good", answer.get("option_id").getAsString());
    }

    /** The survey popup's answer button with the title, or null while none is shown. */
    private static View button(MainActivity main, String title) {
        ViewGroup buttons = main.findViewById(R.id.surveyButtonsWrapper);
        if (buttons == null) return null;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View b = buttons.getChildAt(i);
            if (b instanceof TextView && title.contentEquals(((TextView) b).getText())) return b;
        }
        return null;
    }
}
