package com.brirelor.wakiex.presentation.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;
import com.brirelor.wakiex.data.storage.IVoiceMessageStorage;
import com.brirelor.wakiex.data.storage.VoiceMessageStorage;
import com.brirelor.wakiex.domain.interactor.UseCase;
import com.brirelor.wakiex.domain.model.attachment.VoiceMessageFileStatus;
import com.brirelor.wakiex.presentation.App;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.ClubsTab;
import com.brirelor.wakiex.presentation.foundation.ChatPhotoUtils;
import com.brirelor.wakiex.presentation.Views;
import com.brirelor.wakiex.presentation.ui.activity.gifts.GiftSenderActivity;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;
import com.brirelor.wakiex.presentation.ui.activity.talk.DialerActivity;
import com.brirelor.wakiex.presentation.ui.fragment.chat.ChatsFragment;
import com.brirelor.wakiex.presentation.ui.widget.bottomnav.NavigationMenuItemView;
import com.brirelor.wakiex.presentation.ui.widget.chat.message.SystemMessageItemView;
import com.brirelor.wakiex.presentation.ui.widget.reactions.ReactionButton;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.android.material.badge.BadgeDrawable;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import backend.Backend;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.tls.HandshakeCertificates;
import rx.Subscription;

/** Job 8: a 1:1 chat, opened from the chats tab; a text sent and one received, a direct call, the chat reported. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.brirelor.wakiex.presentation.talk.voip"}) // the pjsua2 stand-in, as in TalkJobTest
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

    @After
    public void leave() {
        AppRun.leave();
    }

    @Test
    public void annOpensTheChatWithBobSendsATextAndGetsHisAnswer() throws Exception {
        // the app plays a sound for an incoming message: Robolectric's player plays any sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        String chatId = backend.sendChatText(bob, ann, "Hi Ann");
        backend.request(bob, "topic.boost.start");
        MainActivity main = AppRun.signedIn();
        main.findViewById(R.id.tab_chats).performClick();
        AppRun.waitFor("the chat with Bob in the chats list", () -> Views.textView(main, "Hi Ann") != null);
        // Bob writes again while the list is open: his row shows his new last message
        backend.sendChatText(bob, ann, "Are you there?");
        AppRun.waitFor("Bob's new text in the chats list", () -> Views.textView(main, "Are you there?") != null);
        Views.row(Views.textView(main, "Are you there?")).performClick();

        Intent opened = AppRun.nextStarted(main);
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
        AppRun.waitFor("Bob's texts in the chat", () -> Views.textView(chat, "Hi Ann") != null && Views.textView(chat, "Are you there?") != null);
        // Bob is boosted: the ring shows around his avatar on the toolbar
        assertTrue(Views.ringAround(chat.findViewById(R.id.ab_avatar_boosted_view), chat.findViewById(R.id.ab_avatar_image)));
        // the history reads oldest at the top, newest at the bottom
        assertTrue(Views.top(Views.textView(chat, "Hi Ann")) < Views.top(Views.textView(chat, "Are you there?")));
        // Bob's name is on the chat's one toolbar at the top, the messages below it
        int[] at = new int[2];
        chat.getToolbar().getLocationInWindow(at);
        int toolbarBottom = at[1] + chat.getToolbar().getHeight();
        chat.findViewById(R.id.ab_title).getLocationInWindow(at);
        assertTrue(at[1] < toolbarBottom);
        chat.findViewById(android.R.id.list).getLocationInWindow(at);
        assertTrue(at[1] >= toolbarBottom);

        ((EditText) chat.findViewById(R.id.text_input)).setText("Hello Bob");
        chat.findViewById(R.id.send).performClick();
        AppRun.waitFor("the text in the backend's chat", () -> backend.chatTexts(chatId).contains("Hello Bob"));
        AppRun.waitFor("the sent text in the chat", () -> Views.textView(chat, "Hello Bob") != null);

        backend.sendChatText(bob, ann, "How are you?");
        AppRun.waitFor("Bob's answer in the chat", () -> Views.textView(chat, "How are you?") != null);

        // Ann likes Bob's answer from its menu: bound again (as the app binds a row on any update of it), the row shows
        // her like chosen, and a tap on it takes the like back
        Views.row(Views.textView(chat, "How are you?")).findViewById(R.id.message_time).performClick();
        Views.firstReactionOfThePopup();
        AppRun.waitFor("Ann's like on the backend, and on Bob's answer bound again as her own", () -> likes(chatId, "How are you?") == 1
                && Views.ownReaction(rebound(chat, "How are you?")) != null);
        Views.ownReaction(Views.row(Views.textView(chat, "How are you?"))).performClick();
        AppRun.waitFor("the like taken back on the backend and on the row", () -> likes(chatId, "How are you?") == 0
                && Views.ownReaction(rebound(chat, "How are you?")) == null);

        // the chat's menu holds each item once
        Menu menu = chat.getToolbar().getMenu();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) ids.add(menu.getItem(i).getItemId());
        assertEquals(new HashSet<>(ids).size(), ids.size());

        // the direct call opens the dialer at the first tap
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppRun.waitFor("the direct call item", () -> menu.findItem(R.id.action_direct_call).isVisible());
        menu.performIdentifierAction(R.id.action_direct_call, 0);
        AppRun.started(chat, DialerActivity.class);

        // Ann blocks Bob and reports the chat as spam: the backend gets the reason
        menu.performIdentifierAction(R.id.action_block_user, 0);
        // the dialog's buttons read on it
        AlertDialog block = (AlertDialog) ShadowDialog.getLatestDialog();
        int surface = Views.themeColor(block.getContext(), android.R.attr.colorBackground);
        for (int which = DialogInterface.BUTTON_NEUTRAL; which <= DialogInterface.BUTTON_POSITIVE; which++) {
            Button button = block.getButton(which);
            assertTrue(button.getText() + "", !button.isShown() || ColorUtils.calculateContrast(button.getCurrentTextColor(), surface) >= 4.5);
        }
        block.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // block and report
        Dialog[] reasons = new Dialog[1];
        AppRun.waitFor("the report's reasons", () -> (reasons[0] = ShadowDialog.getLatestDialog()).findViewById(R.id.reason1) != null);
        reasons[0].findViewById(R.id.reason1).performClick();
        AppRun.waitFor("the report on the backend", () -> backend.stored(ann, "chat_reports").equals("[\"" + chatId + " spam\"]"));
    }

    /** Ann sends Dan a gift from the chat's gift button: the chat shows her gift message with the gift's title. */
    @Test
    public void aGiftSentFromTheChatShowsInIt() throws Exception {
        String dan = backend.account("Dan", "male", null);
        String chatId = backend.sendChatText(dan, ann, "Hi from Dan");
        backend.setCoins(ann, 100);
        MainActivity main = AppRun.signedIn();
        ChatActivity.start(main, chatId);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, AppRun.started(main, ChatActivity.class)).setup().get();
        Views.shownView(chat, R.id.send_gift).performClick();
        GiftSenderActivity sender = Robolectric.buildActivity(GiftSenderActivity.class, AppRun.started(chat, GiftSenderActivity.class)).setup().get();
        View[] cell = new View[1];
        AppRun.waitFor("the gifts", () -> (cell[0] = Views.find(Views.layout(sender), v -> v.getParent() instanceof RecyclerView
                && ((RecyclerView) v.getParent()).getChildViewHolder(v).getClass().getSimpleName().equals("GiftViewHolder"))) != null);
        cell[0].performClick(); // Rose
        AppRun.waitFor("Dan among the candidates", () -> (cell[0] = Views.textView(sender, "Dan")) != null);
        Views.row(cell[0]).performClick();
        Views.shownView(sender, R.id.send_gift_btn).performClick();
        AppRun.waitFor("Dan to receive the gift", () -> backend.giftsReceived(dan) == 1);
        AppRun.waitFor("the gift message in the chat", () -> Views.find(Views.layout(chat), v -> v.getId() == R.id.gift_title && v.isShown()
                && "Rose".equals(((TextView) v).getText().toString())) != null);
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
        // Ann has not written yet: the icebreakers offered carry choices
        assertTrue(Views.find(chat.findViewById(R.id.icebreakersLayoutActions), v -> v instanceof TextView && v.isShown() && v.hasOnClickListeners()) != null);

        chat.findViewById(R.id.accept).performClick();
        AppRun.waitFor("the chat accepted on the backend", () -> "accepted".equals(backend.chatStatus(chatId)));
        AppRun.waitFor("the text input", () -> chat.findViewById(R.id.input_container).isShown());
        assertFalse(chat.findViewById(R.id.invitation_actions_panel).isShown());
        AppRun.waitFor("Ann's own accept row in the chat", () -> Views.textView(chat, "Ann accepted the chat") != null);
    }

    /** Ann's request to Eve: Ann's chat offers her the input, and Eve's accept shows as a row while it is open. */
    @Test
    public void annsChatRequestIsAcceptedWhileHerChatIsOpen() throws Exception {
        String eve = backend.account("Eve", "female", null);
        String chatId = backend.requestChat(ann, eve, "Hi Eve");
        MainActivity main = AppRun.signedIn();
        // her chats list shows the request under Eve's name, the person she writes to
        main.findViewById(R.id.tab_chats).performClick();
        AppRun.waitFor("Ann's request in the chats list", () -> Views.textView(main, "Hi Eve") != null);
        assertTrue(((TextView) Views.row(Views.textView(main, "Hi Eve")).findViewById(R.id.name)).getText().toString().contains("Eve"));
        ChatActivity.start(main, chatId);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, AppRun.started(main, ChatActivity.class)).setup().get();
        AppRun.waitFor("Ann's request in the chat", () -> Views.textView(chat, "Hi Eve") != null);
        assertTrue(chat.findViewById(R.id.input_container).isShown());
        assertFalse(chat.findViewById(R.id.icebreakersLayout).isShown()); // she has written: none offered
        assertFalse(chat.findViewById(R.id.invitation_actions_panel).isShown());

        backend.request(eve, "chat.accept", "id", chatId);
        AppRun.waitFor("Eve's accept in the chat", () -> Views.find(Views.layout(chat), v -> v instanceof SystemMessageItemView && v.isShown()) != null);
        // the row reads what happened, not only its time
        assertTrue(Views.textView(chat, "Eve accepted the chat") != null);
    }

    /** Read, hide and delete from the chat screen and the chats list's selection; each menu item offered does something. */
    @Test
    public void chatsAreReadHiddenAndDeleted() throws Exception {
        String pam = backend.account("Pam", "female", null), quin = backend.account("Quin", "male", null);
        String pamChat = backend.sendChatText(pam, ann, "Pam here"), quinChat = backend.sendChatText(quin, ann, "Quin here");
        String rexChat = backend.sendChatText(backend.account("Rex", "male", null), ann, "Rex here");
        MainActivity main = AppRun.signedIn();
        main.findViewById(R.id.tab_chats).performClick();
        AppRun.waitFor("the chats with unread texts", () -> Views.textView(main, "Rex here") != null && chatsBadge(main) >= 3);
        int unread = chatsBadge(main);
        // opening Pam's chat reads it: off the backend's unread count and the tab's badge
        Views.row(Views.textView(main, "Pam here")).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, AppRun.nextStarted(main)).setup().get();
        AppRun.waitFor("Pam's chat read", () -> chatsBadge(main) == unread - 1
                && backend.request(ann, "chat.get", "id", pamChat).getAsJsonObject().getAsJsonObject("chat").get("unread_count").getAsInt() == 0);
        // the chat's overflow items read on their popup
        assertOverflowReads(chat.findViewById(R.id.toolbar));
        // the chat's one delete item deletes it, after its confirmation
        Menu menu = chat.getToolbar().getMenu();
        int deletes = 0;
        for (int i = 0; i < menu.size(); i++) if (menu.getItem(i).isVisible() && menu.getItem(i).getTitle().toString().contains("Delete")) deletes++;
        assertEquals(1, deletes);
        assertTrue(menu.performIdentifierAction(R.id.action_delete_chat, 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor("the chat deleted on the backend", () -> !listed().contains(pamChat) && chat.isFinishing());
        // in the list, Quin's chat is selected and hidden, then Rex's selected and deleted
        ChatsFragment list = ClubsTab.fragment(main.getSupportFragmentManager(), ChatsFragment.class);
        java.lang.reflect.Field mode = ChatsFragment.class.getDeclaredField("actionMode");
        mode.setAccessible(true);
        for (String[] step : new String[][] {{"Quin here", quinChat}, {"Rex here", rexChat}}) {
            Views.row(Views.textView(main, step[0])).performLongClick();
            // the selection bar lies over the toolbar (the list stays in place), its title and items read on it
            ShadowLooper.idleMainLooper();
            View bar = Views.find(Views.layout(main), v -> v instanceof ActionBarContextView);
            assertEquals(Views.top(main.findViewById(R.id.toolbar)), Views.top(bar));
            assertReads(bar, bar.getBackground());
            Menu selection = ((ActionMode) mode.get(list)).getMenu(); // the selection's items: those its callback handles
            for (int i = 0; i < selection.size(); i++) assertTrue(List.of(R.id.action_hide, R.id.action_delete, R.id.action_read).contains(selection.getItem(i).getItemId()));
            selection.performIdentifierAction(step[1].equals(quinChat) ? R.id.action_hide : R.id.action_delete, 0);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppRun.waitFor("the chat off the list and the backend", () -> Views.textView(main, step[0]) == null && !listed().contains(step[1]));
        }
        AppRun.waitFor("the badge without them", () -> chatsBadge(main) == unread - 3);
        // the chats list's overflow items read on their popup
        assertOverflowReads(Views.find(Views.layout(main), v -> v instanceof Toolbar && v.isShown()));
        // the toolbar's items outside selection each do something (the search opens its field)
        Menu toolbar = ((Toolbar) Views.find(Views.layout(main), v -> v instanceof Toolbar && v.isShown())).getMenu();
        for (int i = 0; i < toolbar.size(); i++) {
            MenuItem item = toolbar.getItem(i);
            if (item.isVisible()) assertTrue(item.getTitle().toString(), item.getActionView() != null || toolbar.performIdentifierAction(item.getItemId(), 0));
        }
    }

    /** Ann searches her chats, clears what she typed and closes the search: the list is back as before, and a new chat shows in it. */
    @Test
    public void aClearedSearchClosedGivesTheChatsListBack() throws Exception {
        backend.sendChatText(backend.account("Wes", "male", null), ann, "Wes here");
        backend.sendChatText(backend.account("Xia", "female", null), ann, "Xia here");
        MainActivity main = AppRun.signedIn();
        main.findViewById(R.id.tab_chats).performClick();
        AppRun.waitFor("the chats", () -> Views.textView(main, "Wes here") != null && Views.textView(main, "Xia here") != null);
        MenuItem search = ((Toolbar) Views.find(Views.layout(main), v -> v instanceof Toolbar && v.isShown())).getMenu().findItem(R.id.search);
        search.expandActionView();
        SearchView field = (SearchView) search.getActionView();
        field.setQuery("Wes", false);
        AppRun.waitFor("Wes's chat alone found", () -> Views.textView(main, "Wes here") != null && Views.textView(main, "Xia here") == null);
        field.setQuery("", false);
        AppRun.waitFor("all the chats again", () -> Views.textView(main, "Xia here") != null);
        search.collapseActionView();
        backend.sendChatText(backend.account("Yul", "male", null), ann, "Yul here");
        AppRun.waitFor("Yul's new chat in the list", () -> Views.textView(main, "Yul here") != null);
    }

    /** Ann's text that failed to send, alone in a chat without history, stays in it when the connection is reset and the chat reloads. */
    @Test
    public void anUnsentTextStaysWhenItsEmptyChatReloads() throws Exception {
        String chatId = backend.sendChatText(backend.account("Zed", "male", null), ann, "Hi from Zed");
        backend.request(ann, "chat.clear", "id", chatId);
        MainActivity main = AppRun.signedIn();
        ChatActivity.start(main, chatId);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, AppRun.started(main, ChatActivity.class)).setup().get();
        AppRun.waitFor("the text input", () -> chat.findViewById(R.id.input_container).isShown());
        backend.failCalls("chat.message.send", "internal_error");
        try {
            ((EditText) chat.findViewById(R.id.text_input)).setText("Still there?");
            chat.findViewById(R.id.send).performClick();
            AppRun.waitFor("the text marked unsent", () -> Views.textView(chat, "Still there?") != null
                    && Views.row(Views.textView(chat, "Still there?")).findViewById(R.id.sending_failed).isShown());
        } finally {
            backend.failCalls("chat.message.send", null);
        }
        backend.sendEvent(ann, "connection.reset");
        for (int i = 0; i < 20; i++) { // the chat asks for its messages again and gets none
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(Views.textView(chat, "Still there?") != null);
    }

    /** Reactions issue, item 1: Ann likes Gus's text with the first reaction of its long-press popup: one small reaction shows under it. */
    @Test
    public void aLikedChatMessageShowsOneSmallReaction() throws Exception {
        String chatId = backend.sendChatText(backend.account("Gus", "male", null), ann, "Fancy a walk?");
        MainActivity main = AppRun.signedIn();
        ChatActivity.start(main, chatId);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, AppRun.started(main, ChatActivity.class)).setup().get();
        AppRun.waitFor("Gus's text in the chat", () -> Views.textView(chat, "Fancy a walk?") != null);
        assertTrue(Views.textView(chat, "Fancy a walk?").performLongClick());
        int picked = Views.firstReactionOfThePopupColor();
        Views.firstReactionOfThePopup();
        View reaction = Views.assertSmallReaction(chat, () -> Views.row(Views.textView(chat, "Fancy a walk?")));
        // item 2 (small icons): the reaction shows as the one picked, in the popup's colour
        assertEquals(picked, Views.iconColor(reaction.findViewById(R.id.reactionImage)));
    }

    /** Reactions issue, item 1 (night): four people like Ivo's text; its reaction's count reads (4.5:1) on the chat's window by day and at night (it was black on the night window). */
    @Test
    public void aReactionsCountReadsOnTheChatByDayAndAtNight() throws Exception {
        String chatId = backend.sendChatText(backend.account("Ivo", "male", null), ann, "Four of us like this");
        String messageId = messageId(chatId, "Four of us like this");
        for (String name : new String[] {"Jo", "Kai", "Lu", "Mo"}) {
            backend.request(backend.account(name, "female", null), "like.set", "content_id", messageId, "content_type", "chat_message");
        }
        MainActivity main = AppRun.signedIn();
        ChatActivity.start(main, chatId);
        Intent opened = AppRun.started(main, ChatActivity.class);
        for (String when : new String[] {"day", "night"}) {
            if (when.equals("night")) RuntimeEnvironment.setQualifiers("+night");
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
            View[] reaction = new View[1];
            AppRun.waitFor("the count under Ivo's text by " + when, () -> {
                TextView text = Views.textView(chat, "Four of us like this");
                return text != null && (reaction[0] = Views.find(Views.row(text), v -> v instanceof ReactionButton && v.isShown())) != null;
            });
            Views.layout(chat);
            double contrast = Views.countContrast(reaction[0]);
            assertTrue("the count " + contrast + ":1 by " + when, contrast >= 4.5);
        }
    }

    /** Reactions issue, item 3: Ann's text is open in her chat with Vic when Vic likes it: his like shows under it (not as hers) while she stays in the chat. */
    @Test
    public void aLikeOfAnnsTextShowsInHerOpenChat() throws Exception {
        String vic = backend.account("Vic", "male", null);
        String chatId = backend.sendChatText(ann, vic, "Here is my plan");
        MainActivity main = AppRun.signedIn();
        ChatActivity.start(main, chatId);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, AppRun.started(main, ChatActivity.class)).setup().get();
        AppRun.waitFor("Ann's text in the chat", () -> Views.textView(chat, "Here is my plan") != null);
        backend.request(vic, "like.set", "content_id", messageId(chatId, "Here is my plan"), "content_type", "chat_message", "reaction_type", "red_heart");
        View[] reaction = new View[1];
        AppRun.waitFor("Vic's like under Ann's text", () -> {
            TextView text = Views.textView(chat, "Here is my plan");
            return text != null && (reaction[0] = Views.find(Views.row(text), v -> v instanceof ReactionButton && v.isShown())) != null;
        });
        assertFalse(reaction[0].isActivated());
    }

    /** Right to left, Ann drags her voice recording away past the cancel distance: it cancels, its cancel hint moved no farther than that distance. */
    @Test
    public void aVoiceRecordingDraggedAwayRightToLeftKeepsItsCancelHintWithinTheCancelDistance() throws Exception {
        String chatId = backend.sendChatText(backend.account("Rae", "female", null), ann, "Say it aloud");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = AppRun.signedIn();
        ChatActivity.start(main, chatId);
        Intent opened = AppRun.started(main, ChatActivity.class);
        RuntimeEnvironment.setQualifiers("+ldrtl");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
        AppRun.waitFor("Rae's text in the chat", () -> Views.textView(chat, "Say it aloud") != null);
        View recording = Views.shownView(chat, R.id.recording_view);
        View mic = recording.findViewById(R.id.mic);
        float far = recording.getWidth() * 0.6f;
        long at = SystemClock.uptimeMillis();
        mic.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        mic.dispatchTouchEvent(MotionEvent.obtain(at, at + 500, MotionEvent.ACTION_MOVE, 10f + far, 10f, 0));
        float hint = recording.findViewById(R.id.rec_hint_cancel).getTranslationX();
        assertTrue("hint at " + hint, far > 0 && hint > 0 && hint <= recording.getWidth() * 0.4f);
    }

    /** A voice message's file, downloaded as the chat's download button asks its storage: once the file is there the download ends (it was left running). */
    @Test
    public void aDownloadedVoiceMessageEndsItsDownload() throws Exception {
        HandshakeCertificates certs = backend.clientCertificates();
        OkHttpClient http = new OkHttpClient.Builder().sslSocketFactory(certs.sslSocketFactory(), certs.trustManager()).build();
        JsonObject voice;
        try (Response created = http.newCall(new Request.Builder().post(RequestBody.create(new byte[8192]))
                .url("https://attachments-wizdom.chatapp.example/attachment/create?type=voice_message&duration=3000").build()).execute()) {
            voice = JsonParser.parseString(created.body().string()).getAsJsonObject().getAsJsonObject("content");
        }
        AppRun.signedIn();
        IVoiceMessageStorage voices = App.getAppComponent().getVoiceMessageStorage();
        String id = voice.get("id").getAsString();
        voices.getMessageStatus(id, voice.getAsJsonObject("content").get("url").getAsString(), true);
        AppRun.waitFor("the voice message downloaded", () -> voices.getMessageStatus(id, "", false) instanceof VoiceMessageFileStatus.Cached);
        Field useCase = VoiceMessageStorage.class.getDeclaredField("downloadFileUseCase"), running = UseCase.class.getDeclaredField("subscription");
        useCase.setAccessible(true);
        running.setAccessible(true);
        AppRun.waitFor("the download ended", () -> {
            try {
                return ((Subscription) running.get(useCase.get(voices))).isUnsubscribed();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** One photo shown in chat bubbles of two widths (the screen turned): each width has its own processed photo (the other width's was reused). */
    @Test
    public void aChatPhotoProcessedForOneWidthIsNotShownAtAnother() throws Exception {
        MainActivity main = AppRun.signedIn();
        assertNotEquals(new ChatPhotoUtils(main, 1008, true).getPreviewPhotoPostprocessor$app_release().getPostprocessorCacheKey(),
                new ChatPhotoUtils(main, 1848, true).getPreviewPhotoPostprocessor$app_release().getPostprocessorCacheKey());
    }

    /** The toolbar's overflow popup opens with its items readable on it. */
    private static void assertOverflowReads(View toolbar) {
        ((Toolbar) toolbar).showOverflowMenu();
        ShadowLooper.idleMainLooper();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertReads(popup.getContentView(), popup.getBackground());
        popup.dismiss();
    }

    /** Each shown text in the view reads at 4.5:1 on the fill behind it. */
    private static void assertReads(View view, Drawable back) {
        while (back instanceof LayerDrawable) back = ((LayerDrawable) back).getDrawable(0);
        int fill = back instanceof ColorDrawable ? ((ColorDrawable) back).getColor() : ((GradientDrawable) back).getColor().getDefaultColor();
        int[] texts = {0};
        Views.find(view, v -> {
            if (!(v instanceof TextView) || !v.isShown()) return false;
            texts[0]++;
            assertTrue(((TextView) v).getText() + " on its fill", ColorUtils.calculateContrast(((TextView) v).getCurrentTextColor(), fill) >= 4.5);
            return false;
        });
        assertTrue(texts[0] > 0);
    }

    private static int chatsBadge(MainActivity main) {
        BadgeDrawable badge = ((NavigationMenuItemView) main.findViewById(R.id.tab_chats)).getBadge();
        return badge == null || !badge.isVisible() ? 0 : badge.getNumber();
    }

    /** Ann's chats on the backend's list, as JSON. */
    private static String listed() {
        return backend.request(ann, "chat.get_list", "limit", 100).toString();
    }

    /** The row of the chat's message with the text, after the chat's list binds its rows again. */
    private static View rebound(ChatActivity chat, String text) {
        ((RecyclerView) chat.findViewById(android.R.id.list)).getAdapter().notifyDataSetChanged();
        return Views.row(Views.textView(chat, text));
    }

    /** The id of the chat's message with the text, on the backend. */
    private static String messageId(String chatId, String text) {
        for (JsonElement m : backend.request(ann, "chat.message.get_list", "id", chatId, "limit", 100).getAsJsonArray()) {
            if (text.equals(m.getAsJsonObject().get("text").getAsString())) return m.getAsJsonObject().get("id").getAsString();
        }
        return null;
    }

    /** The likes of the chat's message with the text, on the backend. */
    private static int likes(String chatId, String text) {
        for (JsonElement m : backend.request(ann, "chat.message.get_list", "id", chatId, "limit", 100).getAsJsonArray()) {
            if (text.equals(m.getAsJsonObject().get("text").getAsString())) return m.getAsJsonObject().getAsJsonObject("likes").get("count").getAsInt();
        }
        return -1;
    }
}
