/*
 * Success callback that receives PaidFeatures after a payment call. It logs the payment at verbose
 * level with Timber, under the tag from LogTag.Maseratization, then finishes the presenter with a
 * result chosen by kind. Kind 0 reports SUBSCRIPTION_ACTIVE, and any other kind reports
 * SUBSCRIPTION_TRANSFERRED. Both paths return Unit.INSTANCE.
 */
package unnamed;

import timber.log.Timber;

import com.brirelor.wakiex.domain.model.pay.PaidFeatures;
import com.brirelor.wakiex.domain.model.pay.Payment;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PaymentResultHandler implements Function1 {
    public final int kind;
    public final HtmlSubscriptionPayPopupPresenter subscriptionSink;
    public final Payment payment;

    public PaymentResultHandler(Payment payment, HtmlSubscriptionPayPopupPresenter htmlSubscriptionPayPopupPresenter, int i) {
        this.kind = i;
        this.payment = payment;
        this.subscriptionSink = htmlSubscriptionPayPopupPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        Payment payment = this.payment;
        HtmlSubscriptionPayPopupPresenter subscriptionSink = this.subscriptionSink;
        int i = this.kind;
        PaidFeatures paidFeatures = (PaidFeatures) obj;
        if (i == 0) {
            // A null PaidFeatures throws NullPointerException here, so nothing is logged and the
            // presenter is not finished.
            paidFeatures.getClass();
            LogTag logTag = LogTag.Maseratization;
            logTag.getClass();
            Timber.Forest logTreeMulticaster = Timber.Forest;
            String str = (String) logTag.lazyValue.getValue();
            logTreeMulticaster.getClass();
            str.getClass();
            // Timber.tag applies only to the next log call, so it has to come directly before
            // Timber.v.
            Timber.tag(str);
            Object[] objArr = new Object[0];
            // The payment enters the message through its toString; the empty argument array
            // supplies no format arguments.
            Timber.v("Purchase sent to server successfully: " + payment, Arrays.copyOf(objArr, 0));
            subscriptionSink.finishWithResult(SubscriptionAction2.SUBSCRIPTION_ACTIVE);
        } else {
            paidFeatures.getClass();
            LogTag logTag2 = LogTag.Maseratization;
            logTag2.getClass();
            Timber.Forest logTreeMulticaster2 = Timber.Forest;
            String str2 = (String) logTag2.lazyValue.getValue();
            logTreeMulticaster2.getClass();
            str2.getClass();
            Timber.tag(str2);
            Object[] objArr2 = new Object[0];
            Timber.v("Sub transferred successfully: " + payment, Arrays.copyOf(objArr2, 0));
            subscriptionSink.finishWithResult(SubscriptionAction2.SUBSCRIPTION_TRANSFERRED);
        }
        return Unit.INSTANCE;
    }
}
