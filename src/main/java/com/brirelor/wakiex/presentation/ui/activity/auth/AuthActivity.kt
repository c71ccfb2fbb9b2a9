/*
 * Shared base for the unauthenticated screens. It starts Facebook, Google and Apple sign-in and
 * the InputUserInfoActivity steps, and hands every outcome to the presenter. Facebook results go
 * through callbackManager: onCreate registers it, onActivityResult feeds it the request codes this
 * class doesn't handle itself, and onDestroy unregisters it. The Google client is built and
 * connected in onCreate and disconnected in onDestroy, so the Google methods need onCreate to have
 * run first. The presenter drives the screen through the IBaseNoAuthView overrides, and subclasses
 * supply the layout and showEulaButton.
 */
package com.brirelor.wakiex.presentation.ui.activity.auth

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.profile.ProfileRequiredField
import com.brirelor.wakiex.presentation.mvp.contract.auth.IBaseNoAuthPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.IBaseNoAuthView
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity

import java.io.Serializable
import java.util.regex.Pattern

import kotterknife.bindView
import unnamed.AppleSignInParams
import unnamed.AuthResult
import unnamed.AuthResultApple
import unnamed.AuthResultError
import unnamed.showAppleSignIn

abstract class AuthActivity<VIEW : IBaseNoAuthView, PRESENTER : IBaseNoAuthPresenter<VIEW>>
    : BaseSplashActivity<VIEW, PRESENTER>(), IBaseNoAuthView {

    protected val progressView: View by bindView(R.id.progress_view)
    private val buttonsPanel: View by bindView(R.id.login_buttons_panel)

    /**
     * Holds the agreement dialog opened by showAgreementDialog, so its buttons and onDestroy can
     * dismiss it.
     */
    private var progressDialog: Dialog? = null
    /**
     * Created with the activity, so it already exists when onCreate registers the Facebook
     * callback on it. onActivityResult forwards every request code it doesn't claim to this
     * manager.
     */
    private val callbackManager = CallbackManager.Factory.create()
    /**
     * Assigned in onCreate. Reading it earlier, including through getGoogleApiClient, throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var googleApiClient: GoogleApiClient

    override val canShowPopups: Boolean = false

    fun getGoogleApiClient(): GoogleApiClient {
        return googleApiClient
    }

    fun openInputUserInfo(
        requiredFields: List<ProfileRequiredField>,
        askNotifications: Boolean,
        showOnboarding: Boolean,
        showTutor: Boolean
    ) {
        // Request code 543 brings the result back to onActivityResult, which passes only the
        // result code to the presenter.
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
        // The buttons go INVISIBLE rather than GONE, so they keep their space and the layout
        // doesn't shift while the progress view shows.
        buttonsPanel.visibility = if (show) View.INVISIBLE else View.VISIBLE
        progressView.visibility = if (show) View.VISIBLE else View.GONE
    }

    abstract fun showEulaButton()

    override fun showLoader(show: Boolean) = showProgress(show)

    override fun showTermsAndConditions() = showEulaButton()

    override fun checkNotificationPermissions(): Boolean {
        // Below Android 13 (TIRAMISU) notifications need no runtime permission, so this returns
        // true without asking the system. From 13 on it reports whether POST_NOTIFICATIONS is
        // granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    }

    override fun startLoginViaFb() {
        // The permission names come from a string array resource and are passed on as a list.
        val fbPermissions = resources.getStringArray(R.array.facebook_read_permissions)
        LoginManager.getInstance().logInWithReadPermissions(this, fbPermissions.toList())
    }

    override fun startLoginViaGoogle() {
        // Request code 9001 routes the returned intent to the Google branch of onActivityResult.
        startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), 9001)
    }

    override fun startLoginViaApple() {
        val signInParams = AppleSignInParams(
            getString(R.string.apple_sign_in_client_id),
            getString(R.string.apple_sign_in_redirect_uri),
            getString(R.string.apple_sign_in_scope),
            getString(R.string.apple_sign_in_response_mode)
        )
        // An Apple authorization code goes to the presenter with null as the second argument. An
        // error passes its localized message, and any other result reports an error with no
        // message.
        showAppleSignIn(supportFragmentManager, signInParams) { result ->
            when (val authResult = result as AuthResult) {
                is AuthResultApple -> presenter?.appleTokenReceived(authResult.authorizationCode, null)
                is AuthResultError -> presenter?.socialAuthError(authResult.error.localizedMessage)
                else -> presenter?.socialAuthError(null)
            }
        }
    }

    /**
     * Phone, email and registration flows open InputUserInfoActivity with ARG_ACTION 3, 2 and 1
     * and their own request codes, which onActivityResult routes.
     */
    override fun openRegistrationScreen(phone: String?) {
        startActivityForResult(Intent(this, InputUserInfoActivity::class.java).putExtra("ARG_ACTION", 1), 234)
    }

    override fun openLoginWPhoneScreen() {
        startActivityForResult(Intent(this, InputUserInfoActivity::class.java).putExtra("ARG_ACTION", 3), 593)
    }

    override fun openLoginWEmailScreen() {
        startActivityForResult(Intent(this, InputUserInfoActivity::class.java).putExtra("ARG_ACTION", 2), 143)
    }

    override fun openInputRequiredFieldsScreen(
        requiredFields: List<ProfileRequiredField>?,
        needGender: Boolean, needLanguages: Boolean, needPhoto: Boolean
    ) {
        // A null field list becomes an empty list, so the extra set in openInputUserInfo is never
        // null.
        openInputUserInfo(requiredFields ?: emptyList(), needGender, needLanguages, needPhoto)
    }

    override fun openMainScreen() {
        startActivity(MainActivity.createIntent(this, null))
        // Zero for both animations switches off the transition into the main screen.
        overridePendingTransition(0, 0)
    }

    override fun showAgreementDialog(agreementTitle: String) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_auth_agreement, null)
        val declineButton = dialogView.findViewById<View>(R.id.decline_btn)
        val acceptButton = dialogView.findViewById<View>(R.id.accept_btn)
        val messageLinks = dialogView.findViewById<TextView>(R.id.message_links)
        // The dialog is not cancelable, so the user must press accept or decline. Both buttons
        // dismiss it through progressDialog before telling the presenter.
        progressDialog = AlertDialog.Builder(this, R.style.ClubPreviewDialog).setView(dialogView).setCancelable(false).show()
        // Without LinkMovementMethod the URLSpans would still be drawn, but taps would not open
        // them.
        messageLinks.movementMethod = LinkMovementMethod.getInstance()
        val message = getString(R.string.dialog_agreement_message_2)
        // String.replace is literal here and removes every backslash-star pair. The matcher runs
        // on the unstripped message so it can find the marked text.
        val spannable = SpannableString(message.replace("\\*", ""))
        // The pattern matches a backslash and a star, then the shortest text up to the next
        // backslash and star, and captures that text as group 1. The message must contain two such
        // segments, because both find results are read without checking.
        val matcher = Pattern.compile("\\\\\\*(.+?)\\\\\\*").matcher(message)
        // Span offsets skip the two-character \* markers that were stripped before each link.
        matcher.find()
        // The first segment links to the agreementTitle value itself. Example: in "a \*T\* b
        // \*P\*", T starts at 4 in the raw text and at 2 once stripped, one marker earlier.
        spannable.setSpan(URLSpan(agreementTitle), matcher.start(1) - 2, matcher.end(1) - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), matcher.start(1) - 2, matcher.end(1) - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        matcher.find()
        // The second link comes after three markers (the first link's open and close, then its own
        // open), hence 6. In the same example P sits at 12 raw and at 6 stripped.
        spannable.setSpan(URLSpan(getString(R.string.url_privacy_policy)), matcher.start(1) - 6, matcher.end(1) - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), matcher.start(1) - 6, matcher.end(1) - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        messageLinks.text = spannable
        declineButton.setOnClickListener {
            progressDialog?.dismiss()
            presenter?.agreementDeclined()
        }
        acceptButton.setOnClickListener {
            progressDialog?.dismiss()
            presenter?.agreementAccepted()
        }
    }

    override fun showError(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Final, so subclasses can't intercept results.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Results of InputUserInfoActivity steps. OK opens the main screen and 1 finishes. 2
            // and 3 start a further step whose result comes back here under 234 or 593.
            143,
            234,
            543,
            593 -> presenter?.inputScreenResultReceived(resultCode)
            // Google sign-in result.
            9001 -> {
                // A null data intent leaves result null, which falls to the error branch with a
                // null message.
                val result = data?.let { Auth.GoogleSignInApi.getSignInResultFromIntent(it) }
                val idToken = result?.signInAccount?.idToken
                // Success needs three things: a result, its success flag and an ID token. A
                // successful sign-in with no token is still reported as an error.
                if (result != null && result.isSuccess && idToken != null) {
                    presenter?.googleTokenReceived(idToken)
                } else {
                    presenter?.socialAuthError(result?.status?.statusMessage)
                }
            }
            else -> callbackManager.onActivityResult(requestCode, resultCode, data)
        }
        // Every request code, including the ones handled above, is passed on to super afterwards.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each Facebook outcome maps to one presenter call: the access token string on success, an
        // error with no message on cancel, and the exception message on failure.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                presenter?.fbTokenReceived(result.accessToken.token)
            }

            override fun onCancel() {
                presenter?.socialAuthError(null)
            }

            override fun onError(error: FacebookException) {
                presenter?.socialAuthError(error.message)
            }
        })

        // Asks Google sign-in for an ID token issued for server_client_id, plus the email.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.server_client_id))
            .requestEmail()
            .build()

        // The client connects as soon as the screen is created, before any sign-in button is
        // pressed; connection failures are ignored.
        googleApiClient = GoogleApiClient.Builder(this)
            .addOnConnectionFailedListener { }
            .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
            .build()
        googleApiClient.connect()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the agreement dialog here keeps it from outliving the activity. The Facebook
        // callback is unregistered and the Google client disconnected to mirror onCreate.
        progressDialog?.dismiss()
        LoginManager.getInstance().unregisterCallback(callbackManager)
        googleApiClient.disconnect()
    }

    override fun onResume() {
        super.onResume()
        // Runs after super on every return to the screen. Android delivers onActivityResult before
        // onResume, so the presenter sees any step result first.
        presenter?.onResume()
    }
}
