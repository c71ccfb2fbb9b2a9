/*
 * Handles the buttons of an auth agreement prompt: action 0 records a decline, and any other value
 * records an acceptance. Both paths dismiss the activity's progress dialog and fetch the
 * AuthPresenter. They then send an UPDATE_AUTH_AGREEMENT request carrying the choice through
 * RequestExecutor and log an analytics event under "agreement". Only acceptance also starts the
 * authentication that was stored as pending on the presenter, if there is one.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.brirelor.wakiex.data.model.UpdateAgreementParams;
import com.brirelor.wakiex.presentation.ui.activity.auth.AuthActivity;
import com.brirelor.wakiex.data.model.ApiAction;

public final class AgreementClickListener implements View.OnClickListener {
    public final int action;
    public final AuthActivity activity;

    public AgreementClickListener(AuthActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            default: {
                Dialog dialog = activity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

                // If no presenter is attached, the click only closes the dialog: no request is
                // sent and no event is logged.
                AuthPresenter presenter = (AuthPresenter) activity.getPresenter().presenter;
                if (presenter == null) {
                    return;
                }

                UpdateAgreementParams accepted = new UpdateAgreementParams(true);

                // Here the first callback is an AuthResponseHandler tied to the presenter, while
                // the decline path passes DigitsReplacer objects in both callback slots.
                RequestExecutor.execute(
                        presenter.userInteractor.authRepository.apiClient.executeRequest(ApiAction.UPDATE_AUTH_AGREEMENT, accepted, false),
                        new AuthResponseHandler(presenter, 5),
                        new DigitsReplacer(5),
                        null, false, false, false, 124
                );

                // The pending auth starts right after the request is issued, without waiting for
                // the agreement response.
                AuthType pendingAuth = presenter.pendingAuthType;
                if (pendingAuth != null) {
                    presenter.startAuth(pendingAuth);
                }

                AuthPresenter.trackEvent(presenter, "agreement", "accepted");
                return;
            }
            case 0: {
                Dialog dialog = activity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

                AuthPresenter presenter = (AuthPresenter) activity.getPresenter().presenter;
                if (presenter == null) {
                    return;
                }

                UpdateAgreementParams declined = new UpdateAgreementParams(false);

                // Neither callback passed here takes the presenter, so the decline result is not
                // delivered back to it by this call.
                RequestExecutor.execute(
                        presenter.userInteractor.authRepository.apiClient.executeRequest(ApiAction.UPDATE_AUTH_AGREEMENT, declined, false),
                        new DigitsReplacer(3),
                        new DigitsReplacer(4),
                        null, false, false, false, 124
                );

                AuthPresenter.trackEvent(presenter, "agreement", "declined");
                return;
            }
        }
    }
}
