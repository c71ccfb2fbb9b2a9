package com.brirelor.wakiex.presentation.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;


import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.Views;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.Backend;

/** Job 8: a 1:1 chat, opened from the chats tab; a text sent and one received. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {
    private static Backend backend;
    private static String ann;
    private static String bob;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("chat");
        ann = AppRun.signedUp(backend, "Ann", "female");
        bob = backend.account("Bob", "male", null);
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    @Test
    public void annOpensTheChatWithBobSendsATextAndGetsHisAnswer() throws Exception {
        // the app plays a sound for an incoming message: Robolectric's player plays any sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        String chatId = backend.sendChatText(bob, ann, "Hi Ann");
        MainActivity main = AppRun.signedIn();
        main.findViewById(R.id.tab_chats).performClick();
        AppRun.waitFor("the chat with Bob in the chats list", () -> Views.textView(main, "Hi Ann") != null);
        Views.row(Views.textView(main, "Hi Ann")).performClick();

        Intent opened = AppRun.nextStarted(main);
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
        AppRun.waitFor("Bob's text in the chat", () -> Views.textView(chat, "Hi Ann") != null);

        ((EditText) chat.findViewById(R.id.text_input)).setText("Hello Bob");
        chat.findViewById(R.id.send).performClick();
        AppRun.waitFor("the text in the backend's chat", () -> backend.chatTexts(chatId).contains("Hello Bob"));
        AppRun.waitFor("the sent text in the chat", () -> Views.textView(chat, "Hello Bob") != null);

        backend.sendChatText(bob, ann, "How are you?");
        AppRun.waitFor("Bob's answer in the chat", () -> Views.textView(chat, "How are you?") != null);
    }

    @Test
    public void aChatRequestFromAStrangerIsAcceptedBeforeAnswering() throws Exception {
        String chatId = backend.requestChat(backend.account("Carl", "male", null), ann, "Can we talk?");
        MainActivity main = AppRun.signedIn();
        main.findViewById(R.id.tab_chats).performClick();
        AppRun.waitFor("Carl's request in the chats list", () -> Views.textView(main, "Can we talk?") != null);
        Views.row(Views.textView(main, "Can we talk?")).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, AppRun.nextStarted(main)).setup().get();
        AppRun.waitFor("Carl's request in the chat", () -> Views.textView(chat, "Can we talk?") != null);
        AppRun.waitFor("the invitation's buttons", () -> chat.findViewById(R.id.invitation_actions_panel).isShown());
        assertFalse(chat.findViewById(R.id.input_container).isShown());

        chat.findViewById(R.id.accept).performClick();
        AppRun.waitFor("the chat accepted on the backend", () -> "accepted".equals(backend.chatStatus(chatId)));
        AppRun.waitFor("the text input", () -> chat.findViewById(R.id.input_container).isShown());
        assertFalse(chat.findViewById(R.id.invitation_actions_panel).isShown());
    }
}
