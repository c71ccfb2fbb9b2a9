/*
 * Runs deferred work when Choreographer delivers a frame, with the constructor fixing which kind.
 * Kind 0 runs the stored Runnable right on that frame. Kind 1 keeps only the application Context.
 * When the frame arrives, kind 1 posts a ContextRunnable for that Context to the main looper
 * through an asynchronous Handler, after a randomized delay.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class FrameTask implements Choreographer.FrameCallback {
    public final Object payload;
    public final int kind;

    public FrameTask(final Runnable runnable) {
        this.kind = 0;
        this.payload = runnable;
    }

    public FrameTask(final ProfileInstallerInitializer profileInstallerInitializer, final Context appContext) {
        this.kind = 1;
        this.payload = appContext;
    }

    public final void doFrame(final long frameTimeNanos) {
        final Object payload;
        final int kind;

        kind = this.kind;
        payload = this.payload;

        switch (kind) {
            case 0:
                ((Runnable) payload).run();
                return;
            default:
                final Context appContext = (Context) payload;
                final Handler async = Handler.createAsync(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so nextInt returns 0 to 999 and the posted delay
                // below falls between 5000 and 5999 ms.
                final int nextInt = new Random().nextInt(Math.max(1000, 1));
                async.postDelayed(new ContextRunnable(appContext, 1), nextInt + 5000);
        }
    }
}
