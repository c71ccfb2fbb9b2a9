/*
 * Callback whose kind, set at construction, picks one step of an auth-token flow to run on the
 * value passed to invoke. Kinds 4 and 6 take a phone number or an email string and send an
 * auth-token request through the repository's remote store, pairing that value with the stored
 * credential. Every other kind takes an AuthTokenResponse and starts a login with the stored
 * credential. It then applies a ResultMapper that wraps the response in a ResponseFunction, with
 * numbers that differ per kind.
 */
package unnamed;

import com.brirelor.wakiex.data.model.AuthTokenByEmailParams;
import com.brirelor.wakiex.data.model.AuthTokenByPhoneParams;
import com.brirelor.wakiex.data.model.AuthTokenResponse;

import kotlin.jvm.functions.Function1;
import com.brirelor.wakiex.data.model.ApiAction;
import rx.Observable;

public final class AuthTokenHandler implements Function1 {
    /**
     * Branch selector read on every invoke. Kinds 4 and 6 expect a String argument and all other
     * values expect an AuthTokenResponse, so a mismatched argument fails with ClassCastException.
     */
    public final int kind;
    public final AuthRepository repository;
    /**
     * Passed as login's first argument in the response branches and as the second request
     * parameter in the two token-request branches.
     */
    public final String credential;

    public AuthTokenHandler(AuthRepository authRepository, String credential, int kind) {
        this.kind = kind;
        this.repository = authRepository;
        this.credential = credential;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        String credential = this.credential;
        AuthRepository authRepository = this.repository;
        switch (kind) {
            case 0:
                AuthTokenResponse response = (AuthTokenResponse) obj;
                // The received response is not passed to login; it reaches the mapped result only
                // through the ResponseFunction built next.
                Observable login = authRepository.login(credential, false);
                ResponseFunction responseFunction = new ResponseFunction(response, 0);
                return login.apply(new ResultMapper(2, responseFunction));
            case 1:
                AuthTokenResponse response2 = (AuthTokenResponse) obj;
                Observable login2 = authRepository.login(credential, false);
                ResponseFunction responseFunction2 = new ResponseFunction(response2, 1);
                return login2.apply(new ResultMapper(13, responseFunction2));
            case 2:
                AuthTokenResponse response3 = (AuthTokenResponse) obj;
                Observable login3 = authRepository.login(credential, false);
                ResponseFunction responseFunction3 = new ResponseFunction(response3, 4);
                return login3.apply(new ResultMapper(24, responseFunction3));
            case 3:
                AuthTokenResponse response4 = (AuthTokenResponse) obj;
                Observable login4 = authRepository.login(credential, false);
                ResponseFunction responseFunction4 = new ResponseFunction(response4, 3);
                return login4.apply(new ResultMapper(20, responseFunction4));
            case 4:
                String number = (String) obj;
                RemoteDataStore remoteDataStore = authRepository.remote;
                // getClass acts as a null check: a null number or credential throws
                // NullPointerException before any request is built.
                number.getClass();
                credential.getClass();
                return remoteDataStore.requestExecutor.executeRequest(ApiAction.AUTH_TOKEN_PHONE, new AuthTokenByPhoneParams(kotlin.text.c.j(number, "+", ""), credential), false);
            case 5:
                AuthTokenResponse response5 = (AuthTokenResponse) obj;
                Observable login5 = authRepository.login(credential, false);
                ResponseFunction responseFunction5 = new ResponseFunction(response5, 6);
                return login5.apply(new ResultMapper(29, responseFunction5));
            case 6:
                String email = (String) obj;
                RemoteDataStore remoteDataStore2 = authRepository.remote;
                email.getClass();
                credential.getClass();
                return remoteDataStore2.requestExecutor.executeRequest(ApiAction.AUTH_TOKEN_EMAIL, new AuthTokenByEmailParams(email, credential), false);
            // Any kind outside 0 to 6 lands here, so an unexpected value still logs in instead of
            // failing.
            default:
                AuthTokenResponse response6 = (AuthTokenResponse) obj;
                Observable login6 = authRepository.login(credential, false);
                ResponseFunction responseFunction6 = new ResponseFunction(response6, 5);
                return login6.apply(new ResultMapper(26, responseFunction6));
        }
    }
}
