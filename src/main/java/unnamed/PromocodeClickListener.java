/*
 * Click handler for the promocode screen, with the integer action choosing its behaviour. Action 0
 * submits the code, and any other value closes the screen. Both paths go through the activity's
 * presenter and do nothing while it is absent.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.brirelor.wakiex.presentation.ui.activity.settings.EnterPromocodeActivity;

public final class PromocodeClickListener implements View.OnClickListener {

    public final int action;
    public final EnterPromocodeActivity activity;

    public PromocodeClickListener(EnterPromocodeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                EnterPromocodeActivity activity1 = this.activity;
                // Submission happens only when the activity reports input and a presenter is
                // attached.
                if (activity1.hasInput()) {
                    PromocodeSubmitter v = (PromocodeSubmitter) activity1.getPresenterDelegate().presenter;
                    if (v != null) {
                        v.submitPromocode();
                    }
                }
                break;
            default:
                // Finishes whichever activity the presenter's view refers to, which may differ
                // from the activity field, and only when both the presenter and its view are set.
                EnterPromocodeActivity activity3 = this.activity;
                BasePresenter presenter = (PromocodeSubmitter) activity3.getPresenterDelegate().presenter;
                if (presenter != null) {
                    Activity screen = (EnterPromocodeActivity) presenter.view;
                    if (screen != null) {
                        screen.finish();
                    }
                }
                break;
        }
    }
}
