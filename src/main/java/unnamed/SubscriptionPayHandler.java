/*
 * A single callback class whose kind field selects which presenter reaction runs. The reactions
 * are loading products, opening the pre-popup or the pay popup, reporting a purchase or transfer
 * error, storing a profile, reading a test group from a takeoff status, and finishing after a
 * restore. Each branch reads or updates the shared SubscriptionPayPopupPresenter and returns Unit.
 * The value argument is cast to a type that depends on kind, so a handler must be invoked with a
 * value of the matching type.
 */
package unnamed;

import timber.log.Timber;

import com.brirelor.wakiex.domain.model.TakeoffStatus;
import com.brirelor.wakiex.domain.model.pay.PaidFeatures;
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup;
import com.brirelor.wakiex.domain.model.users.profile.Profile;
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.brirelor.wakiex.presentation.mvp.presenter.pay.SubscriptionPayPopupPresenter;

public final class SubscriptionPayHandler implements Function1 {
   public final int kind;
   public final SubscriptionPayPopupPresenter presenter;

   public SubscriptionPayHandler(SubscriptionPayPopupPresenter presenter, int kind) {
      this.kind = kind;
      this.presenter = presenter;
   }

   @Override
   public Object invoke(Object value) {
      int kind = this.kind;
      SubscriptionPayPopupPresenter presenter = this.presenter;
      Object result;
      switch(kind) {
      // Kind 0 ignores value.
      case 0:
         presenter.loadProducts();
         result = Unit.INSTANCE;
         break;
      case 1:
         // popupState records which popup was opened and is set just before that popup is shown.
         if (presenter.featureData.isPrePopupEnabled()) {
            presenter.trackPaymentEvent("open_pre_popup", null);
            presenter.popupState = SubscriptionPayPopupPresenter.State.PRE_POPUP;
            presenter.showPrePopup();
            result = Unit.INSTANCE;
         } else {
            presenter.trackPaymentEvent("open_popup", null);
            presenter.popupState = SubscriptionPayPopupPresenter.State.PAY_POPUP;
            presenter.showPayPopup();
            result = Unit.INSTANCE;
         }
         break;
      case 2: {
         Throwable error = (Throwable)value;
         LogTag logTag = LogTag.Maseratization;
         Timber.Forest forest = Timber.Forest;
         // Timber.tag applies only to the next log call, so it is set immediately before Timber.e.
         String tag = (String)logTag.tag.getValue();
         forest.getClass();
         Timber.tag(tag);

         Object[] args = new Object[0];
         String logMessage = HashUtils2.concat("Error when sending purchase to server: ", error.getMessage());
         Timber.e(error, logMessage, Arrays.copyOf(args, 0));
         String message = error.getMessage();
         SubscriptionPayPopupActivity view = (SubscriptionPayPopupActivity)presenter.view;
         // A null message falls back to the generic payment error dialog, and either dialog is
         // skipped when the presenter has no view.
         if (message != null) {
            if (view != null) {
               view.showErrorDialog(message);
            }
         } else if (view != null) {
            view.showPaymentErrorDialog();
         }

         result = Unit.INSTANCE;
         break;
      }
      case 3: {
         Throwable error = (Throwable)value;
         LogTag logTag = LogTag.Maseratization;
         Timber.Forest forest = Timber.Forest;
         String tag = (String)logTag.tag.getValue();
         forest.getClass();
         Timber.tag(tag);

         Object[] args = new Object[0];
         Timber.e(error, "Error when transferring subscription", Arrays.copyOf(args, 0));
         // Same fallback as the purchase error: the message dialog if there is a message,
         // otherwise the generic payment error dialog.
         String message = error.getMessage();
         if (message != null) {
            SubscriptionPayPopupActivity view = (SubscriptionPayPopupActivity)presenter.view;
            if (view != null) {
               view.showErrorDialog(message);
            }

            result = Unit.INSTANCE;
         } else {
            SubscriptionPayPopupActivity view = (SubscriptionPayPopupActivity)presenter.view;
            if (view != null) {
               view.showPaymentErrorDialog();
            }

            result = Unit.INSTANCE;
         }
         break;
      }
      case 4: {
         Profile profile = (Profile)value;
         // A null profile marks the flow as a resubscribe instead of storing a profile.
         if (profile == null) {
            presenter.isResubscribe = true;
            result = Unit.INSTANCE;
         } else {
            presenter.profile = profile;
            result = Unit.INSTANCE;
         }
         break;
      }
      case 5: {
         TakeoffStatus status = (TakeoffStatus)value;
         if (status == null) {
            result = Unit.INSTANCE;
         } else {
            // The flag is set from whether the status has the VIBRATE_ON_PURCHASE test group, and
            // a null status leaves it unchanged.
            presenter.isBillingUnavailable = status.hasAbTestGroup(AbTestGroup.VIBRATE_ON_PURCHASE);
            result = Unit.INSTANCE;
         }
         break;
      }
      // Any kind above 5 lands here, and value must be a non-null PaidFeatures or the cast and
      // getClass call fail.
      default: {
         ((PaidFeatures)value).getClass();
         LogTag logTag = LogTag.Maseratization;
         Timber.Forest forest = Timber.Forest;
         String tag = (String)logTag.tag.getValue();
         forest.getClass();
         Timber.tag(tag);

         Object[] args = new Object[0];
         Timber.v("Subscriptions restored successfully", Arrays.copyOf(args, 0));
         // Closes the popup, reporting an active subscription as the result.
         presenter.finishWithResult(CloseAction.SUBSCRIPTION_ACTIVE);
         result = Unit.INSTANCE;
      }
      }

      return result;
   }
}
