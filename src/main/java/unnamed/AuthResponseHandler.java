/*
 * Implements a Kotlin one-argument callback whose behaviour is chosen by the type code given at
 * construction, so one class serves several presenter callbacks. Codes 0 to 2 pass an AuthResponse
 * to the presenter's success handler, tagged with a sign-in provider name. Code 3 stores a fetched
 * AgreementStatus, saves its minimum age and may resume a pending sign-in. Code 4 clears the
 * agreement-checked flag, and every other code revokes the stored acceptance.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.AgreementStatus;
import com.brirelor.wakiex.domain.model.AuthResponse;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.ui.activity.auth.AuthActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AuthResponseHandler implements Function1 {
   public final int type;
   public final AuthPresenter presenter;

   public AuthResponseHandler(AuthPresenter presenter, int type) {
      this.type = type;
      this.presenter = presenter;
   }

   @Override
   public final Object invoke(Object p1) {
      switch(this.type) {
      case 0:
         this.presenter.onAuthSuccess((AuthResponse)p1, "apple");
         return Unit.INSTANCE;
      case 1:
         this.presenter.onAuthSuccess((AuthResponse)p1, "google");
         return Unit.INSTANCE;
      case 2:
         this.presenter.onAuthSuccess((AuthResponse)p1, "facebook");
         return Unit.INSTANCE;
      case 3:
         // The minimum age is saved and the checked flag cleared for every status result, before
         // the null check below decides whether this is the first status.
         AgreementStatus status = (AgreementStatus)p1;
         this.presenter.agreementChecked = false;
         AppPreferences preferences = this.presenter.preferences;
         int minAge = status.getMinAge();
         preferences.sharedPreferences.edit().putInt("min_age", minAge).apply();
         // When a status is already stored, the new one only replaces it; the view and any pending
         // sign-in are touched only for the first status received.
         if(this.presenter.agreementStatus != null) {
            this.presenter.agreementStatus = status;
            p1 = Unit.INSTANCE;
         } else {
            this.presenter.agreementStatus = status;
            // With no consent prompt needed, the EULA button is shown and a sign-in requested
            // before the status arrived is started now; otherwise the agreement dialog opens only
            // when such a sign-in is waiting.
            if(status.isNotNeedToAsk()) {
               AuthActivity view = (AuthActivity)this.presenter.view;
               if(view != null) {
                  view.showEulaButton();
               }

               AuthType pendingAuthType = this.presenter.pendingAuthType;
               if(pendingAuthType != null) {
                  this.presenter.startAuth(pendingAuthType);
               }
            } else if(this.presenter.pendingAuthType != null) {
               this.presenter.showAgreementDialog();
            }

            p1 = Unit.INSTANCE;
         }

         return p1;
      case 4:
         this.presenter.agreementChecked = false;
         return Unit.INSTANCE;
      default:
         AgreementStatus agreementStatus = this.presenter.agreementStatus;
         if(agreementStatus != null) {
            agreementStatus.revokeAcceptance();
         }

         return Unit.INSTANCE;
      }
   }
}
