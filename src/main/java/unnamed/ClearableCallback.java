/*
 * Forwards launcher calls to whatever ImagePickerLauncher currently sits in a shared
 * AtomicReference, so the real launcher can be installed or removed without replacing this object.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ClearableCallback extends ImagePickerLauncher {
    public final AtomicReference delegateRef;

    public ClearableCallback(AtomicReference atomicReference) {
        this.delegateRef = atomicReference;
    }

    @Override
    public final void onResult(Object input) {
        ImagePickerLauncher launcher = (ImagePickerLauncher) delegateRef.get();
        if (launcher != null) {
            launcher.onResult(input);
        } else {
            // With no launcher installed, onResult reports the error through ThrowingDispatcher
            // instead of dropping the input.
            ThrowingDispatcher.throwIllegalState("Operation cannot be started before fragment is in created state");
        }
    }

    @Override
    public final void cancel() {
        // getAndSet(null) clears the reference atomically, so the delegate's cancel runs at most
        // once, and later onResult calls take the error path.
        ImagePickerLauncher launcher = (ImagePickerLauncher) delegateRef.getAndSet(null);
        if (launcher != null) {
            launcher.cancel();
        }
    }
}
