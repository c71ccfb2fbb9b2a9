package com.brirelor.wakiex.presentation.ui.activity.aibot;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.AppRun;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * Job 13: the AI-bot list screen (opened by the program with a plain intent, as the carousel's expanded profile
 * and the profile actions do) shows the bots the backend lists (ai_bot.get_list).
 */
@RunWith(RobolectricTestRunner.class)
public class AiBotJobTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("aibot");
        AppRun.signedUp(backend, "Ann", "female");
        backend.addBot("Tutor Tom", "I help you practise English");
        backend.addUser("Bob");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    @Test
    public void theBotListShowsTheBackendsBots() throws Exception {
        AppRun.signedIn();
        AiBotListHolderActivity screen = Robolectric.buildActivity(AiBotListHolderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AiBotListHolderActivity.class)).setup().get();
        String[] names = new String[1];
        AppRun.waitFor("the bot in the list", () -> (names[0] = botNames(screen)).contains("Tutor Tom"));
        // only the bot: Bob is no bot
        assertEquals("Tutor Tom|", names[0]);
    }

    /** The names the list's bot rows show, each followed by '|' (the list is laid out first). */
    private static String botNames(AiBotListHolderActivity screen) {
        RecyclerView list = screen.findViewById(android.R.id.list);
        if (list == null) return "";
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            if (name != null) names.append(name.getText()).append('|');
        }
        return names.toString();
    }
}
