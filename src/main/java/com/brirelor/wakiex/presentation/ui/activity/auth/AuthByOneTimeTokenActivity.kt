/*
 * Starts a sign-in from a one-time token link: the intent's data string goes into the Dagger
 * module that builds the presenter, and this activity acts as that presenter's view. The presenter
 * then drives the flow by calling back into the view, which shows a toast or a switch-user dialog,
 * clears data, restarts the socket connection, or opens the link handler, no-auth, main or router
 * screen. A Google API client is built and connected in onCreate and disconnected in onDestroy,
 * and clearUserData uses it in between.
 */
package com.brirelor.wakiex.presentation.ui.activity.auth

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerAuthByOneTimeTokenComponent
import com.brirelor.wakiex.presentation.dagger.module.auth.AuthByOneTimeTokenModule
import com.brirelor.wakiex.presentation.model.ScreenName
import com.brirelor.wakiex.presentation.mvp.contract.auth.AuthByOneTimeTokenContract.IAuthByOneTimeTokenPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.AuthByOneTimeTokenContract.IAuthByOneTimeTokenView
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.ui.activity.RouterActivity
import com.brirelor.wakiex.presentation.ui.activity.links.LinkHandlerActivity
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity

class AuthByOneTimeTokenActivity : BaseSplashActivity<IAuthByOneTimeTokenView, IAuthByOneTimeTokenPresenter>(), IAuthByOneTimeTokenView {

    /**
     * Assigned only in onCreate; clearUserData and onDestroy read it, so calling either before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var googleApiClient: GoogleApiClient

    override val layoutResId = R.layout.activity_auth_by_onetime_token

    fun startRouterActivity() {
        // The screen name goes into a nested Bundle, and that Bundle is put on the intent under
        // the same ARG_SCREEN_NAME key.
        val screenArgs = Bundle().apply { putSerializable("ARG_SCREEN_NAME", ScreenName.CURRENT_SCREEN) }
        // The action is the current time in milliseconds, so two launches a moment apart carry
        // different action strings, for example "1000" and "1001".
        startActivity(
            Intent(this, RouterActivity::class.java)
                .putExtra("ARG_SCREEN_NAME", screenArgs)
                .putExtra("PUSH_ID", null as String?)
                .setAction(System.currentTimeMillis().toString())
        )
    }

    override fun initializePresenter(): IAuthByOneTimeTokenPresenter {
        // If the activity is started without data, Kotlin's nullable toString gives the module the
        // text "null" rather than a null value.
        return DaggerAuthByOneTimeTokenComponent.builder()
            .appComponent(appComponent)
            .authByOneTimeTokenModule(AuthByOneTimeTokenModule(intent.data.toString()))
            .build()
            .getPresenter()
    }

    override fun provideView(): IAuthByOneTimeTokenView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The ?. skips this when no content view is found; otherwise the content view's own
        // background is removed.
        findViewById<View>(android.R.id.content)?.background = null

        // The sign-in options ask for an ID token for the server client id resource, plus the
        // profile and email.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.server_client_id))
            .requestProfile()
            .requestEmail()
            .build()

        // Connection failures are ignored.
        googleApiClient = GoogleApiClient.Builder(this)
            .addOnConnectionFailedListener { }
            .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
            .build()
        // Connecting is asynchronous, so isConnected stays false until the connection completes.
        googleApiClient.connect()
    }

    override fun openLinkHandler(token: String) {
        LinkHandlerActivity.start(this, token)
    }

    override fun showOnTimeTokenInvalidError() {
        Toast.makeText(this, R.string.one_time_token_invalid, Toast.LENGTH_LONG).show()
    }

    /**
     * OK signs in as the requested user; Cancel keeps the current session.
     */
    override fun showSwitchUserDialog(requestedLogin: String, currentLogin: String) {
        // The dialog cannot be dismissed by back or by an outside tap, so it closes only through
        // one of its two buttons; if the presenter is gone, the click does nothing.
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.dialog_one_time_token_switch_user, requestedLogin, currentLogin))
            .setPositiveButton(android.R.string.ok) { _, _ -> presenter?.loginAsNewUserOkClicked() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> presenter?.loginAsNewUserCancelClicked() }
            .setCancelable(false)
            .show()
    }

    /**
     * Signs out from Google once the client is connected.
     */
    override fun clearUserData() {
        // If the client is not connected yet, or its connection failed, no sign-out happens and
        // none is queued for later.
        if (googleApiClient.isConnected) {
            Auth.GoogleSignInApi.signOut(googleApiClient)
        }
    }

    override fun openNoAuthScreen(welcomeBack: Boolean) {
        NoAuthSignUpActivity.start(this, welcomeBack)
    }

    override fun openMainScreen() {
        startActivity(MainActivity.createIntent(this, null))
    }

    override fun openCurrentScreen() {
        // Goes through the router with ScreenName.CURRENT_SCREEN rather than opening a screen
        // directly.
        startRouterActivity()
    }

    override fun restartWsConnection() {
        // The App reconnects the connection it opened
        App.get().restartWsConnection()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base class teardown and releases the client connected in onCreate.
        googleApiClient.disconnect()
    }
}
