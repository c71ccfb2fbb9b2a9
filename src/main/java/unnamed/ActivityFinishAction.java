/*
 * A no-argument callback that closes one of two payment popup activities and reports the outcome
 * through the activity result, where -1 is Activity.RESULT_OK. The kind given at construction
 * picks the popup type that the stored activity is cast to.
 */
package unnamed;

import android.app.Activity;

import com.brirelor.wakiex.presentation.ui.activity.pay.DirectPayPopupActivity;
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityFinishAction implements Function0 {
    /**
     * Selects the branch in invoke; if it does not match the runtime type of activity, the cast
     * throws ClassCastException.
     */
    public final int kind;
    public final BaseToolbarActivity activity;
    public final boolean success;

    public ActivityFinishAction(BaseToolbarActivity baseToolbarActivity, boolean success, int kind) {
        this.kind = kind;
        this.activity = baseToolbarActivity;
        this.success = success;
    }

    @Override
    public final Object invoke() {
        // Kind 0 sets a result only on success, so a failure leaves whatever result the activity
        // already had. Every other kind always sets either 0 or -1.
        switch (this.kind) {
            case 0:
                Activity directActivity = (DirectPayPopupActivity) this.activity;
                boolean succeeded = this.success;
                ItemCache itemCache = DirectPayPopupActivity.factory;
                if (succeeded) {
                    directActivity.setResult(-1);
                }
                directActivity.finish();
                return Unit.INSTANCE;
            default:
                HtmlSubscriptionPayPopupActivity htmlActivity = (HtmlSubscriptionPayPopupActivity) this.activity;
                boolean succeeded2 = this.success;
                MultiTypeHandler multiTypeHandler = HtmlSubscriptionPayPopupActivity.companion;
                htmlActivity.setResult(!succeeded2 ? 0 : -1);
                htmlActivity.finish();
                return Unit.INSTANCE;
        }
    }
}
