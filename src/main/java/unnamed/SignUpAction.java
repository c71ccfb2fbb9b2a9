/*
 * Runs the sign-up step once a verification code is entered. It verifies the login and code
 * through the repository's remote source, maps that result, and then chains a sign-up request
 * carrying the user data, the login and the stored deferred deep link. When the chain succeeds, a
 * session callback runs as a side effect before the success handler. Errors go to a second handler
 * on the same task.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.helpers.SignUpUserData;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import rx.Observable;

public final class SignUpAction extends RequestTask {

    public final AppPreferences preferences;
    public final SignUpUserData userData;

    public SignUpAction(AuthRepository repository, AppPreferences preferences, String login, String extra, SignUpUserData userData) {
        super(repository, login, extra);
        // Throws NullPointerException right away when login is null, before any state is stored.
        login.getClass();
        this.preferences = preferences;
        this.userData = userData;
    }

    @Override
    public final void performSignUp(String code) {
        // The cast assumes any attached view is a SignUpDataFragment; with no view attached, the
        // request still runs.
        SignUpDataFragment signUpDataFragment = (SignUpDataFragment) this.view;
        if (signUpDataFragment != null) {
            signUpDataFragment.updateVisibility(true);
        }
        String login = this.login;
        String defferedDeepLink = this.preferences.getDefferedDeepLink();
        AuthRepository repository = this.repository;
        repository.getClass();
        SignUpUserData signUpUserData = this.userData;
        signUpUserData.getClass();
        login.getClass();
        // Order matters here: sign-up is only flat-mapped after verification emits, so a failed
        // verification never sends the sign-up request.
        Observable verification = repository.remote.verifyCode(login, code);
        ReactionComparator comparator = new ReactionComparator(22);
        Observable mapped = verification.map(new FunctionWrapper(29, comparator));
        ModerationCallbackFunction signUpCall = new ModerationCallbackFunction(repository, signUpUserData, login, defferedDeepLink, 0);
        Observable chained = mapped.flatMap(new CallbackWrapper(27, signUpCall));
        SessionCallback sessionCallback = new SessionCallback(repository, 16);
        // doOnSuccess runs the session callback on the final value before onSuccess sees it.
        Observable withSession = chained.doOnSuccess(new CallbackWrapper(28, sessionCallback));
        SignUpResultHandler onSuccess = new SignUpResultHandler(this, 0);
        SignUpResultHandler onError = new SignUpResultHandler(this, 1);
        RequestExecutor.subscribe(withSession, onSuccess, onError, null, false, false, false, 124);
    }

    @Override
    public final boolean isEnabled() {
        // Always reports false, whatever the state.
        return false;
    }
}
