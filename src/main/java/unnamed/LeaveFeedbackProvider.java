/*
 * Function0 bound to a LeaveFeedbackActivity whose result is chosen by kind: 0 builds a
 * CannyBoardPagerAdapter for the activity, and any other value builds ImageLoadOptions with both
 * timeouts set to 2000.
 */
package unnamed;

import com.brirelor.wakiex.presentation.ui.activity.settings.LeaveFeedbackActivity;

import kotlin.jvm.functions.Function0;

public final class LeaveFeedbackProvider implements Function0 {
    public final int kind;
    public final LeaveFeedbackActivity activity;

    public LeaveFeedbackProvider(LeaveFeedbackActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        LeaveFeedbackActivity activity = this.activity;
        switch (kind) {
            case 0:
                LeaveFeedbackLogger leaveFeedbackLogger = LeaveFeedbackActivity.retryPolicy;
                // The adapter is also given a CaseDispatchFunction, with case 12, bound to the
                // same activity.
                return new CannyBoardPagerAdapter(activity, new CaseDispatchFunction(12, activity));
            default:
                LeaveFeedbackLogger leaveFeedbackLogger2 = LeaveFeedbackActivity.retryPolicy;
                // Starts from the default options built for the activity, then overrides only the
                // connect and read timeouts.
                ImageLoadOptions createDefaultTheme = TypefaceCompatBase.createDefaultTheme(activity);
                createDefaultTheme.connectTimeout = 2000;
                createDefaultTheme.readTimeout = 2000;
                return createDefaultTheme;
        }
    }
}
