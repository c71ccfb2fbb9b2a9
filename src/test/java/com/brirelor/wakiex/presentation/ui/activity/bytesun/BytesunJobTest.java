/*
 * Robolectric end-to-end test that drives the app against a backend started once for the whole
 * class, whose accounts and static fields are shared by every test. The single test walks Ann from
 * the chats tab into Bob's chat, opens the game chooser from the toolbar, fails and retries an
 * invitation, then sends it and has Bob accept. It then checks the started game intent, the dark
 * tint of an invitation inflated under the dark theme, and the contrast of the game screen's
 * toolbar text at night. Each step depends on the screen the one before it opened, so their order
 * matters.
 */
package com.brirelor.wakiex.presentation.ui.activity.bytesun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.graphics.ColorUtils;
import com.google.android.material.shape.MaterialShapeDrawable;


import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.bytesun.BytesunGameData;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.Views;
import com.brirelor.wakiex.presentation.ui.activity.chat.ChatActivity;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;
import com.brirelor.wakiex.presentation.ui.widget.bytesun.BytesunGameInvitationView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Backend;

/** Job 24: from a chat, Ann picks a Bytesun game, Bob is invited to it; once he accepts, the game screen opens. */
@RunWith(RobolectricTestRunner.class)
public class BytesunJobTest {
    private static Backend backend;
    private static String ann;
    private static String bob;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("bytesun");
        ann = AppRun.signedUp(backend, "Ann", "female");
        bob = backend.account("Bob", "male", null);
        // Ann joins the show_bytesun_game group; the test later waits until the chat shows the
        // game menu item.
        backend.setAbGroups(ann, "show_bytesun_game");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    @After
    public void leave() {
        // Runs after each test, failing ones included, so the next test starts signed out of the
        // app.
        AppRun.leave();
    }

    @Test
    public void annInvitesBobToAGameFromTheirChat() throws Exception {
        // Bob's text creates the chat before Ann signs in, so the chat's row is in her list.
        backend.sendChatText(bob, ann, "Hi Ann");
        MainActivity main = AppRun.signedIn();
        main.findViewById(R.id.tab_chats).performClick();
        AppRun.waitFor("the chat with Bob in the chats list", () -> Views.textView(main, "Hi Ann") != null);
        Views.row(Views.textView(main, "Hi Ann")).performClick();
        // Robolectric does not launch started activities, so the intent main started is taken and
        // the chat is built from it.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, AppRun.nextStarted(main)).setup().get();
        AppRun.waitFor("Bob's text in the chat", () -> Views.textView(chat, "Hi Ann") != null);

        // waitFor retries clickMenuItem until it returns true, that is, until the item is shown
        // and its action ran.
        AppRun.waitFor("the game item of the chat", () -> clickMenuItem(chat, R.id.action_bytesun_game));
        Intent chooserIntent = AppRun.nextStarted(chat);
        assertEquals(BytesunGameChooserActivity.class.getName(), chooserIntent.getComponent().getClassName());
        BytesunGameChooserActivity chooser = Robolectric.buildActivity(BytesunGameChooserActivity.class, chooserIntent).setup().get();
        AppRun.waitFor("the backend's game in the chooser", () -> Views.textView(chooser, "Three in a row") != null);

        // an invitation the backend fails keeps the chooser open, on its error; its retry brings the games back
        backend.failCalls("chat.game.invite", "internal_error");
        ((ViewGroup) chooser.findViewById(R.id.chooseBytesunGameButtonContainer)).getChildAt(0).performClick();
        // The error view shows while the activity keeps running; the next line asserts it is not
        // finishing.
        AppRun.waitFor("the chooser's error", () -> chooser.findViewById(R.id.error_view).isShown());
        assertFalse(chooser.isFinishing());
        // Passing null clears the failure, so both the retry and the next tap reach the backend.
        backend.failCalls("chat.game.invite", null);
        chooser.findViewById(R.id.retry_btn).performClick();
        AppRun.waitFor("the backend's game in the chooser again", () -> chooser.findViewById(R.id.chooseBytesunGameButtonContainer).isShown());

        ((ViewGroup) chooser.findViewById(R.id.chooseBytesunGameButtonContainer)).getChildAt(0).performClick();
        // Exactly one entry is expected, pairing Ann with game id 1, the same id Bob's own
        // invitation sends further down.
        AppRun.waitFor("Bob's invitation on the backend", () -> backend.gameInvitations(bob).equals(List.of(ann + ":1")));

        backend.acceptGame(bob);
        // The accepted game is started from the chat, not from the chooser, which is left as it
        // was.
        Intent game = AppRun.nextStarted(chat);
        assertEquals(BytesunGameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("Bob", ((BytesunGameData) game.getParcelableExtra("ARG_GAME_DATA")).getPartner().getName());
        // the game's preview, loaded as it comes, has its size filled in
        assertFalse(((BytesunGameData) game.getParcelableExtra("ARG_GAME_DATA")).getImageUrl().contains("{size}"));

        // Bob's invitation to Ann reads on a dark-themed screen too: the comma and gender sign dark on the light panel by day
        backend.request(bob, "chat.game.invite", "user_id", ann, "external_game_id", 1, "type", "chat");
        // A one-element array lets the lambda hand the found popup back to the test.
        View[] popup = new View[1];
        AppRun.waitFor("Bob's invitation popup", () -> {
            // The popup may belong to any of the three live screens, so each one is searched.
            for (Activity screen : new Activity[] {chooser, chat, main}) {
                if (screen.findViewById(R.id.popup) != null && screen.findViewById(R.id.popup).isShown()) popup[0] = screen.findViewById(R.id.popup);
            }
            return popup[0] != null;
        });
        // A second invitation view, inflated under the dark theme and given the popup's
        // invitation, takes its colours from that theme alone.
        BytesunGameInvitationView onDark = (BytesunGameInvitationView) LayoutInflater.from(new ContextThemeWrapper(chat, R.style.Theme_BrirelorX_Dark))
                .inflate(R.layout.bytesun_game_invitation, null);
        onDark.showInvitation(((BytesunGameInvitationView) popup[0].getParent()).getInvitation());
        Spanned info = (Spanned) ((TextView) onDark.findViewById(R.id.user_info)).getText();
        ForegroundColorSpan[] tints = info.getSpans(0, info.length(), ForegroundColorSpan.class);
        // Only the first span is checked; a luminance under 0.5 means a dark tint.
        assertTrue(tints.length > 0 && Color.luminance(tints[0].getForegroundColor()) < 0.5f);

        // the game screen's own bar at night: the partner's name reads on it as on the base toolbar
        RuntimeEnvironment.setQualifiers("+night");
        BytesunGameActivity screen = Robolectric.buildActivity(BytesunGameActivity.class, game).setup().get();
        AppRun.waitFor("Bob's name on the game's bar", () -> Views.textView(screen, "Bob") != null);
        Drawable bar = screen.findViewById(R.id.toolbar).getBackground();
        // The toolbar's background is read as a ColorDrawable or else as a MaterialShapeDrawable;
        // any other drawable fails the cast.
        int fill = bar instanceof ColorDrawable ? ((ColorDrawable) bar).getColor() : ((MaterialShapeDrawable) bar).getFillColor().getDefaultColor();
        for (int id : new int[] {R.id.ab_title, R.id.ab_subtitle}) {
            TextView text = screen.findViewById(id);
            // 4.5:1 is the usual minimum contrast for normal-sized text.
            assertTrue(text.getText() + " on the bar", ColorUtils.calculateContrast(text.getCurrentTextColor(), fill) >= 4.5);
        }
    }

    /** Taps the toolbar's menu item once the screen shows it; false while it is not shown. */
    private static boolean clickMenuItem(Activity activity, int id) {
        android.view.MenuItem item = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
        if (item == null || !item.isVisible()) return false;
        // Returns what performIdentifierAction returns, so waitFor keeps retrying while the item
        // is shown but its action is not handled.
        return ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }
}
