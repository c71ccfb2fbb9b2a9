/*
 * Logs in with a web token the first time a view attaches. It sends an auth analytics event, and
 * also a registration event when the preferences ask for one. It then sends an AUTH_TOKEN_WEB2WAVE
 * request for the user id and chains it through two SessionCallback steps, kinds 3 and 4. It
 * subscribes with LoginCallback kinds 0 and 1 for success and error. The analytics calls are
 * fire-and-forget, and the outcome only reaches LoginCallback.
 */
package unnamed;

import com.brirelor.wakiex.data.model.UserIdParams;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

public final class WebTokenLoginHandler extends BaseLoadableState {
	public final ProfileManager authRepository;
	public final AppPreferences preferences;
	public final AuthRepository loginUseCase;
	public final AnalyticsSender analytics;
	public final String userId;
    /**
     * Starts true and is cleared on first attach, so later attaches do nothing.
     */
    public boolean started;

	public WebTokenLoginHandler(ProfileManager profileManager,AppPreferences preferences,AuthRepository loginUseCase,AnalyticsSender analytics,String userId) {
		this.authRepository=profileManager;
		this.preferences=preferences;
        this.loginUseCase = loginUseCase;
        this.analytics = analytics;
        this.userId = userId;
		started=true;
	}

	@Override
	public final void onViewAttached() {
		// The login request is sent only on the first call
		if (started) {
			// Cleared before any request goes out, so even an attach during setup cannot start a
			// second login.
			started=false;
			AnalyticsSender analytics = this.analytics;
			RequestExecutor.runAndForget(analytics.sendAnalytics("auth","auth_button","web2wave",null));
			if (preferences.shouldSendRegAnalytics()) {
				RequestExecutor.runAndForget(analytics.sendAnalytics("registration", "auth_type", "web2wave", null));
			}
			AuthRepository repository = loginUseCase;
			String userId = this.userId;
			zm4 request = repository.authDataStore.client.executeRequest(RequestType.AUTH_TOKEN_WEB2WAVE, new UserIdParams(userId), false);
			SessionCallback tokenCallback = new SessionCallback(repository, 3);
			// Passes the response through SessionCallback kind 3 before kind 4 is chained on the
			// result.
			zm4 handled = request.h(new FunctionWrapper(25, tokenCallback));
			SessionCallback sessionCallback = new SessionCallback(repository, 4);
			LoginCallback onSuccess=new LoginCallback(this,0);
			LoginCallback onError=new LoginCallback(this,1);
			// LoginCallback kind 0 receives the success and kind 1 receives the error.
			RequestExecutor.subscribe(handled.j(new FunctionWrapper(26, sessionCallback)), onSuccess,onError,null,false,false,false,124);
		}
	}
}
