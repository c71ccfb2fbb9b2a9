/*
 * Click handler for the chat icebreakers view with two modes chosen by type. Type 0 dismisses
 * icebreakers: the presenter resets them, logs a close_icebreakers event, adds the recipient's id
 * to a disabled-users set in SharedPreferences and, when the chat has an id, sends a
 * CLOSE_CHAT_ICEBREAKERS request. Any other type hides the soft keyboard from the chat fragment's
 * text input. Both modes reach the chat fragment through the view's actionsListener and do nothing
 * when that listener is unset.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brirelor.wakiex.data.datastore.ChatDataStoreImpl$closeChatIcebreakers$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.model.IdParams;
import com.brirelor.wakiex.domain.model.chat.Chat;
import com.brirelor.wakiex.domain.model.users.NanoUser;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.ui.widget.chat.ChatIcebreakersView;

import java.util.HashSet;
import java.util.LinkedHashMap;

import kotlin.Pair;
import com.brirelor.wakiex.data.model.ApiAction;
import com.brirelor.wakiex.data.datastore.ChatDataStore;

public final class IcebreakersClickListener implements View.OnClickListener {

    /**
     * 0 selects dismissal of the icebreakers; every other value selects hiding the keyboard.
     */
    public final int type;
    public final ChatIcebreakersView icebreakersView;

    public IcebreakersClickListener(ChatIcebreakersView chatIcebreakersView, int type) {
        this.type = type;
        this.icebreakersView = chatIcebreakersView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        IcebreakersActionsListener icebreakersActionsListener;
        int i = this.type;
        ChatIcebreakersView this$0 = this.icebreakersView;
        switch (i) {
            case 0:
                IcebreakersActionsListener icebreakersActionsListener2 = this$0.actionsListener;
                if (icebreakersActionsListener2 != null) {
                    // The actions listener must be a TypedHolder wrapping the ChatFragment; any
                    // other implementation fails this cast.
                    MvpFragment2 chatFragment = (ChatFragment) ((TypedHolder) icebreakersActionsListener2).value;
                    // The presenter comes from the fragment's MVP delegate and may be null, in
                    // which case the click is ignored.
                    ChatPresenterContract presenterContract = (ChatPresenterContract) chatFragment.getMvpDelegate().presenter;
                    if (presenterContract != null) {
                        Pair[] pairs = new Pair[1];
                        ChatPresenter chatPresenter2 = (ChatPresenter) presenterContract;
                        // The reset runs before tracking and persistence, so the icebreakers are
                        // already cleared even if a later step throws.
                        chatPresenter2.resetIcebreakers();
                        NanoUser user = chatPresenter2.recipient;
                        // getClass() throws when there is no recipient, stopping the dismissal
                        // right after the reset.
                        user.getClass();
                        String toId = user.getId();
                        pairs[0] = new Pair<>("recipient_id", toId);
                        // The event properties always hold recipient_id, while chat_id is added
                        // only when a chat exists.
                        LinkedHashMap properties = MapUtils.linkedMapOf(pairs);
                        Chat chat = chatPresenter2.chat;
                        if (chat != null) {
                            properties.put("chat_id", chat.getId());
                        }

                        chatPresenter2.trackIcebreakerEvent("close_icebreakers", properties);

                        // Remember that icebreakers were dismissed for this recipient
                        AppPreferences appPreferences = chatPresenter2.preferences;
                        NanoUser recipient = chatPresenter2.recipient;
                        recipient.getClass();
                        String recipientId = recipient.getId();
                        SharedPreferences prefs = appPreferences.prefs;
                        // The stored set is copied into a fresh set because Android does not allow
                        // modifying the instance returned by getStringSet.
                        StringSet localValue = new StringSet();
                        localValue.addAll(prefs.getStringSet("users_disabled_icebreakers", new HashSet<String>()));
                        // Adding an id that is already present leaves the set unchanged, so
                        // dismissing twice for one recipient stores it once.
                        localValue.add(recipientId);
                        // apply writes in the background, so the click does not wait on disk.
                        prefs.edit().putStringSet("users_disabled_icebreakers", localValue).apply();

                        Chat anotherChat = chatPresenter2.chat;
                        if (anotherChat != null) {
                            String chatId = anotherChat.getId();
                            // Without a chat or a chat id the server is not told, and only the
                            // local preference records the dismissal.
                            if (chatId != null) {
                                ChatDataStore chatDataStore = chatPresenter2.chatRepository;
                                // The request carries only the chat id, wrapped in IdParams.
                                RequestExecutor.subscribe(chatDataStore.dataStore.requestClient.createRequest(ApiAction.CLOSE_CHAT_ICEBREAKERS,
                                        new IdParams(chatId), true,
                                        new ChatDataStoreImpl$closeChatIcebreakers$$inlined$executeRequest$default$1()),
                                        new UnitResultFunction(6), new UnitResultFunction(7), null, false, false, false, 124);
                            }
                        }
                    }
                }
                return;
            default:
                icebreakersActionsListener = this$0.actionsListener;
                if (icebreakersActionsListener != null) {
                    ChatFragment chatFragment2 = (ChatFragment) ((TypedHolder) icebreakersActionsListener).value;
                    View view = chatFragment2.getTextInputView();
                    // getClass() throws if the fragment has no text input view.
                    view.getClass();

                    Object systemService = view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    InputMethodManager inputMethodManager = (InputMethodManager) systemService;

                    // The keyboard is asked to hide twice, once with the view's window token and
                    // once with its application window token, with no flags.
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                return;
        }
    }
}
