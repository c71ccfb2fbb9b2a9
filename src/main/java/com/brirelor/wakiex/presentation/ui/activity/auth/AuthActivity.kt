package com.brirelor.wakiex.presentation.ui.activity.auth

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity

import java.io.Serializable

import unnamed.ActionDispatcher
import unnamed.ActivityRef
import unnamed.AuthPresenter
import unnamed.AuthResponseHandler
import unnamed.AutoManagedApiClient
import unnamed.CacheHolder
import unnamed.Checks
import unnamed.ConnectionCallbackDispatcher
import unnamed.GoogleApiClientLike
import unnamed.GoogleSignInApis
import unnamed.LoginCallbackEntry
import unnamed.RequestCodeOffset
import unnamed.RxUtils
import unnamed.SdkErrors
import unnamed.SignInResults
import unnamed.SocialLoginManager
import unnamed.ViewProperty

/**
 * Base for auth screens. It owns the Google sign-in client, registers the social login callback,
 * and routes results from InputUserInfoActivity.
 */
abstract class AuthActivity : SplashBaseActivity() {

    protected val progressView by ViewProperty<View>(R.id.progress_view)
    private val buttonsPanel by ViewProperty<View>(R.id.login_buttons_panel)

    private var progressDialog: Dialog? = null
    private val callbackManager = CacheHolder()
    private val googleSignInCallback = AuthResponseHandler(5, this)
    private val connectionListener = ConnectionCallbackDispatcher(1, this)
    private val tokenCallback = ActionDispatcher(5, this)
    private lateinit var googleApiClient : AutoManagedApiClient
    private var isResultPending = false

    private val animateEnabled: Boolean = true

    fun getGoogleApiClient(): GoogleApiClientLike {
        return googleApiClient
    }

    /**
     * Always true, since animateEnabled is fixed.
     */
    final override fun isFullscreen(): Boolean {
        return animateEnabled
    }

    final override fun isProfileAllowed(): Boolean {
        return false
    }

    final override fun isSurveyAllowed() = false

    /**
     * Opens InputUserInfoActivity with action 5. Its result returns under request 543 and is
     * routed by onActivityResult.
     */
    fun openInputUserInfo(
        requiredFields: List<String>,
        askNotifications: Boolean,
        showOnboarding: Boolean,
        showTutor: Boolean
    ) {
        startActivityForResult(
            Intent(this, InputUserInfoActivity::class.java)
                .putExtra("ARG_ACTION", 5)
                .putExtra("ARG_REQUIRED_FIELDS", requiredFields as Serializable)
                .putExtra("ARG_REQUEST_NOTIFICATIONS", askNotifications)
                .putExtra("ARG_SHOW_ONBOARDING", showOnboarding)
                .putExtra("ARG_SHOW_TUTOR", showTutor),
            543
        )
    }

    open fun showProgress(show: Boolean) {
        buttonsPanel.visibility = if (show) View.INVISIBLE else View.VISIBLE
        progressView.visibility = if (show) View.VISIBLE else View.GONE
    }

    abstract fun showEulaButton()

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Results of InputUserInfoActivity steps. OK opens the main screen with no transition
            // animation and 1 finishes. 2 and 3 start a further step whose result comes back here
            // under 234 or 593.
            143,
            234,
            543,
            593 -> (presenterHolder.presenter as AuthPresenter?)?.run {
                // These requests are not passed to the callback manager
                when (resultCode) {
                    Activity.RESULT_OK -> (view as AuthActivity?)?.run {
                        startActivity(MainActivity.newIntent(this, null))
                        overridePendingTransition(0, 0)
                    }
                    1 -> (view as AuthActivity?)?.finish()
                    2 ->  {
                        (view as AuthActivity?)?.run {
                            startActivityForResult(
                                Intent(this, InputUserInfoActivity::class.java)
                                .putExtra("ARG_ACTION", 1),
                                234
                            )
                        }
                    }
                    3 ->  {
                        (view as AuthActivity?)?.run {
                            startActivityForResult(
                                Intent(this, InputUserInfoActivity::class.java)
                                    .putExtra("ARG_ACTION", 3),
                                593
                            )
                        }
                    }
                }
            }
            // Google sign-in result. data must be non-null, and on success the account and its
            // token must be non-null, or this throws.
            9001 -> {
                val result = SignInResults.fromIntent(data!!)
                val status = result.status
                if (status.i()) {
                    (presenterHolder.presenter as AuthPresenter?)?.let { presenter ->
                        val idToken = result.account!!.e!!
                        presenter.setProgressVisible(true)
                        val repository = presenter.authRepository
                        val deviceId = presenter.deviceIdProvider.getDeviceId()
                        // The auth token is saved before signIn runs, so signIn proceeds with a
                        // stored token; a failure in either step reaches onSocialAuthFailed.
                        val request = repository.authDataStore.getAuthTokenByGoogleToken(idToken)
                            .doOnNext { repository.saveAuthToken(it) }
                            .flatMap { repository.signIn(it, deviceId) }
                        RxUtils.subscribeSafely(request, { presenter.onSocialAuthSuccess(it) }, presenter::onSocialAuthFailed)
                    }
                } else {
                    (presenterHolder.presenter as AuthPresenter?)?.onSocialAuthFailed(status.e)
                }
            }
            else -> callbackManager.onActivityResult(requestCode, resultCode, data)
        }
        // super runs after every branch, including the ones handled here.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val loginManager = SocialLoginManager.getInstance()
        val callbackManager = this.callbackManager
        if (callbackManager != null) {
            // The same request code is used to remove this entry in onDestroy; both must stay in
            // sync.
            val requestCode = RequestCodeOffset.toRequestCode(1)
            val callbackEntry = LoginCallbackEntry(loginManager, googleSignInCallback)
            callbackManager.callbacks.put(requestCode, callbackEntry)

            // Options are built from the defaults, keeping their other fields. A client id already
            // present in the defaults must equal server_client_id or the check fails.
            val defaultOptions = GoogleSignInOptions.w
            HashSet<Any>()
            HashMap<Any, Any>()
            Checks.checkNotNull(defaultOptions)
            val scopes = HashSet(defaultOptions.e)
            val serverAuthCodeRequested = defaultOptions.q
            val forceCodeForRefreshToken = defaultOptions.r
            val existingClientId = defaultOptions.s
            val account = defaultOptions.i
            val hostedDomain = defaultOptions.t
            val extensions = GoogleSignInOptions.x(defaultOptions.u)
            val logSessionId = defaultOptions.v
            val serverClientId = getString(R.string.server_client_id)
            Checks.checkNotEmpty(serverClientId)
            Checks.checkArgument(
                "two different server client ids provided",
                existingClientId == null || existingClientId == serverClientId
            )
            scopes.add(GoogleSignInOptions.x)
            scopes.add(GoogleSignInOptions.y)
            if (scopes.contains(GoogleSignInOptions.B)) {
                val scope = GoogleSignInOptions.A
                if (scopes.contains(scope)) {
                    scopes.remove(scope)
                }
            }
            if (account == null || !scopes.isEmpty()) {
                scopes.add(GoogleSignInOptions.z)
            }
            val gso = GoogleSignInOptions(
                3, ArrayList(scopes), account, true, serverAuthCodeRequested, forceCodeForRefreshToken,
                serverClientId, hostedDomain, extensions, logSessionId
            )

            val builder = GoogleApiClientLike.Builder(this)
            val activityRef = ActivityRef(this)
            builder.autoManageId = 0
            val connectionListener = this.connectionListener
            builder.connectionFailedListener = connectionListener
            builder.lifecycleActivity = activityRef
            builder.addApi(GoogleSignInApis.signInApi, gso)
            googleApiClient = builder.build()
            // The client connects as soon as the screen is created, before any sign-in button is
            // pressed.
            getGoogleApiClient().registerConnectionFailedListener(connectionListener)
            getGoogleApiClient().connect()
            return
        }
        SdkErrors.fail("Unexpected CallbackManager, please use the provided Factory.")
    }

    final override fun onDestroy() {
        super.onDestroy()
        progressDialog?.dismiss()
        SocialLoginManager.getInstance()
        val callbackManager = this.callbackManager
        if (callbackManager != null) {
            // Unregisters the callback added in onCreate so the login manager holds no entry for a
            // destroyed activity.
            callbackManager.callbacks.remove(RequestCodeOffset.toRequestCode(1))
            return
        }
        SdkErrors.fail("Unexpected CallbackManager, please use the provided Factory.")
    }

    final override fun onResume() {
        super.onResume()
        val presenter = presenterHolder.presenter as AuthPresenter?
        if (presenter != null && !presenter.agreementRequested) {
            presenter.agreementRequested = true
            presenter.agreementSubscription = RxUtils.subscribeSafely(
                presenter.authRepository.authDataStore.getAuthAgreement(),
                { presenter.onAuthAgreementLoaded(it) },
                { presenter.onAuthAgreementFailed(it) }
            )
        }
    }

}
