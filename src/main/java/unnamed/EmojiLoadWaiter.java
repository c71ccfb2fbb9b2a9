/*
 * Waits once for a notification: when called, it posts PostedTask(1) to the main looper through an
 * async handler with a 500 ms delay, then removes itself from the callback so later notifications
 * do not reach it; the initializer argument is not kept.
 */
package unnamed;

import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;

public final class EmojiLoadWaiter implements LifecycleOwnerObserver {

    public final InitResultCallback callback;

    @Override
    public final void onEmojiReady(LifecycleOwner lifecycleOwner) {
        HandlerFactory.createAsyncHandler(Looper.getMainLooper()).postDelayed(new PostedTask(1), 500L);
        this.callback.removeObserver(this);
    }

    public EmojiLoadWaiter(EmojiCompatInitializer emojiCompatInitializer, InitResultCallback initResultCallback) {
        this.callback = initResultCallback;
    }
}
