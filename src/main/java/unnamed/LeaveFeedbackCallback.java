/*
 * Turns the result of a feedback text load into presenter state and then asks the presenter to
 * render it. Kind 0 receives the loaded string and any other kind receives the failure.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LeaveFeedbackCallback implements Function1 {

    public final int kind;
    public final LeaveFeedbackPresenter presenter;

    public LeaveFeedbackCallback(LeaveFeedbackPresenter leaveFeedbackPresenter, int kind) {
        this.kind = kind;
        this.presenter = leaveFeedbackPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        LeaveFeedbackPresenter leaveFeedbackPresenter = this.presenter;
        switch (i) {
            case 0: {
                String str = (String) obj;
                str.getClass();
                FeedbackCategory category = leaveFeedbackPresenter.pendingSsoRequest;
                // When no category is pending, the content defaults to BUGS.
                if (category == null) {
                    category = FeedbackCategory.BUGS;
                }
                leaveFeedbackPresenter.state = new FeedbackContent(str, category);
                leaveFeedbackPresenter.renderState();
                return unit;
            }
            default: {
                ((Throwable) obj).getClass();
                // On failure the state becomes the shared HEADER placeholder, whatever the error
                // was.
                leaveFeedbackPresenter.state = PlaceholderViewFactory.HEADER;
                leaveFeedbackPresenter.renderState();
                return unit;
            }
        }
    }
}
