/*
 * Bundles the deferred actions of the HTML subscription popup activity into one Function0, with
 * kind choosing the action. Some kinds set popupState and show a view: the purpose popup, the
 * pre-popup, the loader or the error view. Two kinds delegate to the activity's presenter to begin
 * a purchase or handle back. Kinds 5 and 6 return a measured height instead of Unit. The showing
 * kinds set popupState before touching any view, so the state changes even if a later step throws.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubscriptionPopupAction implements Function0 {
    /**
     * 0 shows the purpose popup, 1 starts a purchase, 2 handles back, 3 shows the resubscription
     * loader, 4 shows the error view, 5 and 6 measure heights, and 7 shows the pre-popup. Any
     * other value shows the plain loader.
     */
    public final int kind;
    public final HtmlSubscriptionPayPopupActivity activity;

    public SubscriptionPopupAction(HtmlSubscriptionPayPopupActivity htmlSubscriptionPayPopupActivity, int i) {
        this.kind = i;
        this.activity = htmlSubscriptionPayPopupActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Float height;
        int i = this.kind;
        HtmlSubscriptionPayPopupActivity htmlSubscriptionPayPopupActivity = this.activity;
        switch (i) {
            case 0:
                HtmlSubscriptionPayPopupCompanion companion = HtmlSubscriptionPayPopupActivity.Companion;
                htmlSubscriptionPayPopupActivity.popupState = PopupState2.PURPOSE_POPUP;
                View purposeView = htmlSubscriptionPayPopupActivity.purposePopupView;
                // Throws NullPointerException if the purpose view was never set.
                purposeView.getClass();
                HtmlSubscriptionPayPopupActivity.showPopup(htmlSubscriptionPayPopupActivity, purposeView, htmlSubscriptionPayPopupActivity.getPurposePopupTarget());
                return Unit.INSTANCE;
            case 1:
                HtmlSubscriptionPayPopupCompanion companion2 = HtmlSubscriptionPayPopupActivity.Companion;
                HtmlSubscriptionPayPopupPresenter htmlSubscriptionPayPopupPresenter = (HtmlSubscriptionPayPopupPresenter) htmlSubscriptionPayPopupActivity.getDelegate().presenter;
                // Without a presenter, kinds 1 and 2 do nothing. Kind 1 records a
                // buy_premium_start event and resets currentState to
                // QuizControllerDefaults.INSTANCE, and only then opens the purchase flow.
                if (htmlSubscriptionPayPopupPresenter != null) {
                    htmlSubscriptionPayPopupPresenter.trackRegistration(MapUtils.mapOf(new Pair("action", "buy_premium_start")), "onboarding", "buy_premium");
                    htmlSubscriptionPayPopupPresenter.currentState = QuizControllerDefaults.INSTANCE;
                    htmlSubscriptionPayPopupPresenter.openPurchaseFlow();
                }
                return Unit.INSTANCE;
            case 2:
                HtmlSubscriptionPayPopupCompanion companion3 = HtmlSubscriptionPayPopupActivity.Companion;
                HtmlSubscriptionPayPopupPresenter htmlSubscriptionPayPopupPresenter2 = (HtmlSubscriptionPayPopupPresenter) htmlSubscriptionPayPopupActivity.getDelegate().presenter;
                if (htmlSubscriptionPayPopupPresenter2 != null) {
                    htmlSubscriptionPayPopupPresenter2.onBackPressed();
                }
                return Unit.INSTANCE;
            case 3:
                HtmlSubscriptionPayPopupCompanion companion4 = HtmlSubscriptionPayPopupActivity.Companion;
                htmlSubscriptionPayPopupActivity.popupState = PopupState2.RESUBSCRIPTION;
                // Kind 3 and the default both make the loader visible (0 is View.VISIBLE) and
                // clear the status text. They differ only in the popupState they record,
                // RESUBSCRIPTION or LOADER.
                htmlSubscriptionPayPopupActivity.getLoaderView().setVisibility(0);
                ((TextView) htmlSubscriptionPayPopupActivity.statusTextBinding.getValue(HtmlSubscriptionPayPopupActivity.delegatedProperties[5], htmlSubscriptionPayPopupActivity)).setText(null);
                return Unit.INSTANCE;
            case 4:
                HtmlSubscriptionPayPopupCompanion companion5 = HtmlSubscriptionPayPopupActivity.Companion;
                htmlSubscriptionPayPopupActivity.popupState = PopupState2.ERROR;
                htmlSubscriptionPayPopupActivity.getErrorView().setVisibility(0);
                return Unit.INSTANCE;
            case 5:
                View purposeView2 = htmlSubscriptionPayPopupActivity.purposePopupView;
                // Kinds 5 and 6 measure the purpose view or the pre-popup view. An unset view goes
                // to Checks.failUninitialized, and null is returned only if that call returns.
                if (purposeView2 != null) {
                    height = htmlSubscriptionPayPopupActivity.measureHeight(purposeView2);
                } else {
                    Checks.failUninitialized();
                    height = null;
                }
                return height;
            case 6:
                View preView = htmlSubscriptionPayPopupActivity.prePopupView;
                if (preView != null) {
                    return htmlSubscriptionPayPopupActivity.measureHeight(preView);
                }
                Checks.failUninitialized();
                return null;
            case 7:
                HtmlSubscriptionPayPopupCompanion companion6 = HtmlSubscriptionPayPopupActivity.Companion;
                htmlSubscriptionPayPopupActivity.popupState = PopupState2.PRE_POPUP;
                View preView2 = htmlSubscriptionPayPopupActivity.prePopupView;
                // Throws NullPointerException if the pre-popup view was never set.
                preView2.getClass();
                HtmlSubscriptionPayPopupActivity.showPopup(htmlSubscriptionPayPopupActivity, preView2, htmlSubscriptionPayPopupActivity.getPrePopupTarget());
                return Unit.INSTANCE;
            default:
                HtmlSubscriptionPayPopupCompanion companion7 = HtmlSubscriptionPayPopupActivity.Companion;
                htmlSubscriptionPayPopupActivity.popupState = PopupState2.LOADER;
                htmlSubscriptionPayPopupActivity.getLoaderView().setVisibility(0);
                ((TextView) htmlSubscriptionPayPopupActivity.statusTextBinding.getValue(HtmlSubscriptionPayPopupActivity.delegatedProperties[5], htmlSubscriptionPayPopupActivity)).setText(null);
                return Unit.INSTANCE;
        }
    }
}
