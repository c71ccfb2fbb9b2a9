/*
 * Kotlin one-argument function bound to a paid-feature popup. Kind 0 refreshes the discount promo
 * timer, and any other kind refreshes the limited-offer timer.
 */
package unnamed;

import com.brirelor.wakiex.presentation.ui.widget.pay.PaidFeaturePopupView;

import kotlin.jvm.functions.Function1;

public final class PayInvoker implements Function1 {
    public final int kind;
    public final PaidFeaturePopupView owner;

    public PayInvoker(PaidFeaturePopupView paidFeaturePopupView, int i) {
        this.kind = i;
        this.owner = paidFeaturePopupView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        PaidFeaturePopupView paidFeaturePopupView = this.owner;
        // The argument must be a Long or null. Any other type throws ClassCastException before
        // either timer is touched.
        Long l = (Long) obj;
        switch (i) {
            case 0:
                // The result of the popup's static update method is returned unchanged as the
                // function's value.
                return PaidFeaturePopupView.updateDiscountPromoTimer(paidFeaturePopupView);
            default:
                return PaidFeaturePopupView.updateLimitedOfferTimer(paidFeaturePopupView);
        }
    }
}
