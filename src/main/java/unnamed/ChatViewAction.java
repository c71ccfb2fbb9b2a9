/*
 * Packs five small chat-screen callbacks into one Function0, and switching_field, fixed at
 * construction, picks which one invoke runs. Modes 0 and 1 read the fragment's presenter holder
 * and cast its presenter to ChatPresenterImpl. Mode 0 asks it to load previous messages. Mode 1
 * requests a further page in ascending order through its messagesRepository. Both return Unit.
 * Modes 2 and 3 return the pixel size of a dimension resource. Any other value returns a
 * PickerState whose two timeouts are overwritten.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.Direction;
import com.brirelor.wakiex.domain.model.chat.Chat;
import com.brirelor.wakiex.domain.model.chat.message.Message;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import rx.Subscription;

public final class ChatViewAction implements Function0 {
    /**
     * 0 loads previous messages and 1 loads the next page. 2 and 3 return a dimension, and any
     * other value returns the picker state.
     */
    public final int switching_field;
    public final ChatFragment fragment;

    public ChatViewAction(ChatFragment fragment, int switching_field) {
        this.switching_field = switching_field;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switching_field) {
            case 0: {
                ChatLogTag chatLogTag = ChatFragment.defaultSpacing;

                ChatPresenter chatPresenter = (ChatPresenter) this.fragment.getPresenterHolder().presenter;
                // With no presenter attached nothing is loaded, but invoke still returns Unit.
                if (chatPresenter != null) {
                    ((ChatPresenterImpl) chatPresenter).loadPreviousMessages();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ChatLogTag chatLogTag2 = ChatFragment.defaultSpacing;

                ChatPresenter chatPresenter2 = (ChatPresenter) this.fragment.getPresenterHolder().presenter;
                if (chatPresenter2 != null) {
                    ChatPresenterImpl presenterImpl = (ChatPresenterImpl) chatPresenter2;
                    Chat chat = presenterImpl.chat;
                    // Without a chat or chat id no request is made, so an unopened chat is
                    // skipped.
                    if (chat != null) {
                        String id = chat.getId();
                        if (id != null) {
                            Subscription subscription = presenterImpl.loadNextSubscription;
                            // only start loading newer messages when no load is running
                            if (subscription == null || subscription.isUnsubscribed()) {
                                // Asks for up to 20 messages in ascending order, keyed on the id
                                // of the Message that CollectionsKt.A returns for
                                // presenterImpl.messages. ChatPresenterAction modes 1 and 2 are
                                // the callbacks. The Subscription stored here is what the check
                                // above tests on the next call, so a load still running blocks a
                                // second one.
                                presenterImpl.loadNextSubscription = SubscriptionUtils.subscribe(
                                        presenterImpl.messagesRepository.getMessages(id,
                                                ((Message) CollectionsKt.A(presenterImpl.messages)).getId(), null, 20,
                                                Direction.ASC),
                                        new ChatPresenterAction(presenterImpl, 1), new ChatPresenterAction(presenterImpl, 2),
                                        null, false, false, false, 124);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ChatLogTag chatLogTag3 = ChatFragment.defaultSpacing;

                // The int is boxed to Integer because invoke returns Object.
                return this.fragment.getResources().getDimensionPixelSize(com.brirelor.android.R.dimen.recordViewBaseHeight);
            }
            case 3: {
                ChatLogTag chatLogTag4 = ChatFragment.defaultSpacing;

                return this.fragment.getResources().getDimensionPixelSize(com.brirelor.android.R.dimen.spacing_large);
            }
            default: {
                ChatLogTag chatLogTag5 = ChatFragment.defaultSpacing;

                PickerState createDefaultTheme = TypefaceCompatBase.createDefaultTheme(this.fragment.getContext());
                // Both timeouts replace whatever createDefaultTheme set, for example 5000 and 5000
                // regardless of the defaults.
                createDefaultTheme.primaryTimeout = 5000;
                createDefaultTheme.secondaryTimeout = 5000;

                return createDefaultTheme;
            }
        }
    }
}
