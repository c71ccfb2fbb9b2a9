/*
 * Function1 whose action depends on the kind fixed at construction. Kind 0 takes a Message and,
 * after a single delayed tick delivered on the main thread, passes it with the data store to a
 * CallbackDispatcher3 through a CctHttpTransport subscriber. Every other kind treats the argument
 * as a ChatWithIcebreakers and stores its chat in the data store. Each branch returns
 * Unit.INSTANCE.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.chat.ChatWithIcebreakers;
import com.brirelor.wakiex.domain.model.chat.message.Message;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.brirelor.wakiex.data.datastore.ChatDataStore;
import rx.Observable;

public final class ChatMessageHandler implements Function1 {
    public final ChatDataStore dataStore;
    public final int kind;

    public ChatMessageHandler(ChatDataStore chatDataStore, int kind) {
        this.kind = kind;
        this.dataStore = chatDataStore;
    }

    @Override
    public final Object invoke(Object object) {
        int kind = this.kind;
        ChatDataStore chatDataStore = dataStore;
        switch (kind) {
            case 0: {
                Message message = (Message)object;
                WorkerScheduler io = RxSchedulers.getSchedulers().io;
                // interval with a 150 ms initial delay, cut by take(1), emits one tick 150 ms
                // after subscription and then completes, so the message is handled once, on the
                // main thread.
                Observable delayed = Observable.interval(150L, 150L, TimeUnit.MILLISECONDS, io).take(1).subscribeOn(EmojiUtils.DEFAULT_VALUE).observeOn(MainThreadSchedulers.mainThread());
                CallbackDispatcher3 dispatcher = new CallbackDispatcher3(chatDataStore, 12, message);
                delayed.subscribe(new CctHttpTransport(24, dispatcher));
                return Unit.INSTANCE;
            }
            case 1:
                chatDataStore.setChat(((ChatWithIcebreakers)object).getChat());
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 falls here and acts the same as kind 1; a
            // non-ChatWithIcebreakers argument throws ClassCastException.
            default:
                chatDataStore.setChat(((ChatWithIcebreakers)object).getChat());
                return Unit.INSTANCE;
        }
    }
}
