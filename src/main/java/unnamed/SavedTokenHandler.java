/*
 * Acts on a saved-user token picked on the no-auth sign-up screen, with the class id choosing the
 * action. Id 0 logs in with that token through the presenter. Any other id asks the user to
 * confirm removing it. Both branches fetch the presenter from the activity, do nothing when it is
 * null, and return Unit.
 */
package unnamed;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.SavedUserToken;
import com.brirelor.wakiex.presentation.ui.activity.auth.AuthActivity;
import com.brirelor.wakiex.presentation.ui.activity.auth.NoAuthSignUpActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SavedTokenHandler implements Function1 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ NoAuthSignUpActivity f$0;

    public /* synthetic */ SavedTokenHandler(NoAuthSignUpActivity noAuthSignUpActivity, int classId) {
        this.$r8$classId = classId;
        this.f$0 = noAuthSignUpActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        final Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                SavedUserToken token = (SavedUserToken) obj;
                NoAuthSignUpPresenter presenter = (NoAuthSignUpPresenter) ((MvpActivity) this.f$0).getPresenter().instance;
                // With no presenter instance, the selection is ignored and only Unit is returned.
                if (presenter != null) {
                    String token2 = token.getAuthToken();
                    presenter.setLoading(true);
                    AuthRepository authRepository = presenter.authRepository;
                    // The token is stored with storeUdid before login(null, true) is built, so the
                    // stored value is in place when the request is created.
                    authRepository.storeUdid(token2);
                    zm4 m = authRepository.login(null, true).m(new CallbackDispatcher2(28, new ReactionComparator(19)));
                    // RequestExecutor runs the login with AuthFlowHandler and MultiCallback as its
                    // handlers. MultiCallback also receives the token.
                    RequestExecutor.execute(m, new AuthFlowHandler(presenter, 2), new MultiCallback(presenter, 3, token2), null, true, false, false, 76);
                    // Called as soon as execute returns, not from any of the request's handlers.
                    presenter.showNoSavedUsers();
                }
                return unit;
            default:
                SavedUserToken token3 = (SavedUserToken) obj;
                NoAuthSignUpPresenter presenter2 = (NoAuthSignUpPresenter) ((MvpActivity) this.f$0).getPresenter().instance;
                if (presenter2 != null) {
                    // The presenter's view hosts the dialog, and a null view skips it.
                    final AuthActivity view = (NoAuthSignUpActivity) presenter2.view;
                    if (view != null) {
                        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(view);
                        alertDialogBuilder.setMessage(R.string.dialog_fast_login_remove_message);
                        // The positive button hands the token to DialogClickHandler. Cancel has no
                        // listener and only closes the dialog.
                        alertDialogBuilder.setPositiveButton(R.string.dialog_fast_login_remove_button, new DialogClickHandler(view, 10, token3));
                        alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                        // The shown dialog is kept on the activity in shownDialog.
                        view.shownDialog = alertDialogBuilder.show();
                    }
                }
                return unit;
        }
    }
}
