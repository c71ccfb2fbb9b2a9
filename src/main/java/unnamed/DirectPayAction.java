/*
 * Packs the direct-pay popup's deferred actions into one Function0, with an integer kind choosing
 * the action each time it runs against the shared presenter. Most kinds start a purchase, query
 * existing purchases or restore subscriptions. The querying kinds hand a new DirectPayAction with
 * another kind to queryPurchases as its callback; for example, kind 1 passes kind 5, which starts
 * a purchase. Kind 11 marks billing as unavailable and shows a dialog that cannot be cancelled.
 */
package unnamed;

import com.brirelor.wakiex.presentation.ui.activity.pay.DirectPayPopupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DirectPayAction implements Function0<Unit> {
    /**
     * Selects the branch in invoke; the values 0 to 12 each have a case, and any other value
     * starts a purchase.
     */
    public final int kind;
    public final DirectPayPopupPresenter presenter;

    public DirectPayAction(DirectPayPopupPresenter directPayPopupPresenter, int i) {
        this.kind = i;
        this.presenter = directPayPopupPresenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int i = this.kind;
        DirectPayPopupPresenter directPayPopupPresenter = this.presenter;
        // Kinds 0, 3, 5, 6, 7 and the default call startPurchase. Kinds 1, 4, 8, 9, 10 and 12 call
        // queryPurchases with another kind as the callback; kind 12 passes 13, which falls to the
        // default branch.
        switch (i) {
            case 0:
                directPayPopupPresenter.startPurchase();
                return Unit.INSTANCE;
            case 1:
                directPayPopupPresenter.queryPurchases(new DirectPayAction(directPayPopupPresenter, 5));
                return Unit.INSTANCE;
            case 2:
                directPayPopupPresenter.restoreSubscriptions();
                return Unit.INSTANCE;
            case 3:
                directPayPopupPresenter.startPurchase();
                return Unit.INSTANCE;
            case 4:
                directPayPopupPresenter.queryPurchases(new DirectPayAction(directPayPopupPresenter, 7));
                return Unit.INSTANCE;
            case 5:
                directPayPopupPresenter.startPurchase();
                return Unit.INSTANCE;
            case 6:
                directPayPopupPresenter.startPurchase();
                return Unit.INSTANCE;
            case 7:
                directPayPopupPresenter.startPurchase();
                return Unit.INSTANCE;
            case 8:
                directPayPopupPresenter.queryPurchases(new DirectPayAction(directPayPopupPresenter, 6));
                return Unit.INSTANCE;
            case 9:
                directPayPopupPresenter.queryPurchases(new DirectPayAction(directPayPopupPresenter, 0));
                return Unit.INSTANCE;
            case 10:
                directPayPopupPresenter.queryPurchases(new DirectPayAction(directPayPopupPresenter, 3));
                return Unit.INSTANCE;
            case 11:
                // The flag and the PURCHASING state are set before the view is checked, so they
                // change even when no view is attached and no dialog appears.
                directPayPopupPresenter.setBillingUnavailable(true);
                directPayPopupPresenter.setState(PurchaseState.PURCHASING);
                DirectPayPopupActivity directPayPopupActivity = (DirectPayPopupActivity) directPayPopupPresenter.getView();
                if (directPayPopupActivity != null) {
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(directPayPopupActivity);
                    alertDialogBuilder.setTitle(com.brirelor.android.R.string.dialog_billing_unavailable_title);
                    alertDialogBuilder.setMessage(com.brirelor.android.R.string.dialog_billing_unavailable_message);
                    // OK closes the popup through the presenter, as back does once billing is unavailable.
                    alertDialogBuilder.setPositiveButton(android.R.string.ok, (dialog, which) -> directPayPopupPresenter.onCloseRequested());
                    // Back presses and outside touches do not dismiss the dialog, so OK is the way
                    // out.
                    alertDialogBuilder.setCancelable(false);
                    directPayPopupActivity.dialog = alertDialogBuilder.show();
                }
                return Unit.INSTANCE;
            case 12:
                directPayPopupPresenter.queryPurchases(new DirectPayAction(directPayPopupPresenter, 13));
                return Unit.INSTANCE;
            default:
                directPayPopupPresenter.startPurchase();
                return Unit.INSTANCE;
        }
    }
}
