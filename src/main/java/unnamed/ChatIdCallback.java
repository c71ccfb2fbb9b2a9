/*
 * A one-argument callback that ignores its argument, removes the bound chat from the presenter by
 * the chat's id and returns Unit. Both kind branches run the same steps, so the kind value does
 * not change the outcome.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.chat.Chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChatIdCallback implements Function1 {
    public final int kind;
    public final ChatsPresenter presenter;
    public final Chat chat;

    public ChatIdCallback(ChatsPresenter chatsPresenter, Chat chat, int kind) {
        this.kind = kind;
        this.presenter = chatsPresenter;
        this.chat = chat;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any kind other than 0 falls to the default branch.
        switch (this.kind) {
            case 0:
                ChatsPresenter presenter = this.presenter;
                Chat chat = this.chat;
                presenter.removeChat(chat.getId());
                return Unit.INSTANCE;
            default:
                ChatsPresenter presenter2 = this.presenter;
                Chat chat2 = this.chat;
                presenter2.removeChat(chat2.getId());
                return Unit.INSTANCE;
        }
    }
}
