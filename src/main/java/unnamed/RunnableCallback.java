/*
 * Adapts a Runnable to ControllerListener. The action runs on every onCompleted call, and the
 * other four callbacks do nothing. The ChatController argument is never read.
 */
package unnamed;

public final class RunnableCallback implements ControllerListener {

    public final Runnable action;

    public RunnableCallback(Runnable runnable) {
        this.action = runnable;
    }

    @Override
    public final void onAttached(ChatController chatController) {
    }

    @Override
    public final void onDetached() {
    }

    @Override
    public final void onCompleted(ChatController chatController) {
        this.action.run();
    }

    @Override
    public final void onPending() {
    }

    @Override
    public final void onUpdated(ChatController chatController) {
    }
}
