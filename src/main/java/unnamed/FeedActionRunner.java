/*
 * No-argument Kotlin callbacks, each running one presenter action chosen by kind. Twelve branches
 * serve as twelve different callbacks, kinds 0 to 10 plus a default. Any kind outside 0 to 10 ends
 * in clearPendingDialog.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeedActionRunner implements Function0 {

    public final int kind;
    /**
     * The presenter is read through actions each time invoke runs, so the call reaches whatever
     * presenter actions holds at that moment.
     */
    public final ProfileActionsPresenter actions;

    public FeedActionRunner(ProfileActionsPresenter actions, int kind) {
        this.kind = kind;
        this.actions = actions;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.actions.presenter.refreshComments();
                return Unit.INSTANCE;
            case 1:
                this.actions.presenter.restoreScrollPosition();
                return Unit.INSTANCE;
            case 2:
                this.actions.presenter.loadNextPage();
                return Unit.INSTANCE;
            case 3:
                this.actions.presenter.reloadHeader();
                return Unit.INSTANCE;
            case 4:
                this.actions.presenter.resetPaging();
                return Unit.INSTANCE;
            case 5:
                this.actions.presenter.saveScrollPosition();
                return Unit.INSTANCE;
            case 6:
                this.actions.presenter.toggleBottomBar();
                return Unit.INSTANCE;
            case 7:
                this.actions.presenter.hideSendButton();
                return Unit.INSTANCE;
            case 8:
                this.actions.presenter.refreshCounters();
                return Unit.INSTANCE;
            case 9:
                this.actions.presenter.resetInputState();
                return Unit.INSTANCE;
            case 10:
                this.actions.presenter.refreshContent();
                return Unit.INSTANCE;
            default:
                this.actions.presenter.clearPendingDialog();
                return Unit.INSTANCE;
        }
    }
}
