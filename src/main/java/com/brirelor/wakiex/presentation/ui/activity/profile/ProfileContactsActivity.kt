/*
 * Shows the user's linked contacts (phone, email, Facebook, Google, Apple) as five rows and turns
 * taps on them into presenter calls. The presenter comes from a Dagger component. It pushes a
 * Profile back through contactsChanged, which rebinds every row, and it drives everything else
 * through the view methods that open screens, dialogs and sign-in flows. Sign-in results come back
 * in two ways: Google and Facebook through onActivityResult, Apple through a callback. Each result
 * ends in a token method or socialAuthError on the presenter. The Facebook callback and the Google
 * client are set up in onCreate and must exist before connectGoogle, connectFacebook or
 * logoutGoogle run.
 */
package com.brirelor.wakiex.presentation.ui.activity.profile

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType
import com.brirelor.wakiex.presentation.dagger.component.profile.DaggerProfileContactsComponent
import com.brirelor.wakiex.presentation.dagger.module.profile.ProfileContactsModule
import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileContactsContract.IProfileContactsPresenter
import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileContactsContract.IProfileContactsView
import com.brirelor.wakiex.presentation.service.WsService
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity
import com.brirelor.wakiex.presentation.ui.activity.auth.SplashActivity
import kotterknife.bindView
import unnamed.AppleSignInParams
import unnamed.AuthResult
import unnamed.AuthResultApple
import unnamed.AuthResultError
import unnamed.showAppleSignIn

class ProfileContactsActivity : BaseActivity<IProfileContactsView, IProfileContactsPresenter>(), IProfileContactsView {

    private val contentLayoutView: View by bindView(R.id.contentLayout)

    /**
     * Each contact row has a clickable container, a title line and a value line, and bindContacts
     * rewrites all three for its type.
     */
    private val phoneView: View by bindView(R.id.phone)
    private val phoneTitleView: TextView by bindView(R.id.phone_title)
    private val phoneValueView: TextView by bindView(R.id.phone_value)

    private val emailView: View by bindView(R.id.email)
    private val emailTitleView: TextView by bindView(R.id.email_title)
    private val emailValueView: TextView by bindView(R.id.email_value)
    private val emailDividerView: View by bindView(R.id.emailDivider)

    private val facebookView: View by bindView(R.id.facebook)
    private val facebookTitleView: TextView by bindView(R.id.facebook_title)
    private val facebookValueView: TextView by bindView(R.id.facebook_value)
    private val facebookDividerView: View by bindView(R.id.facebookDivider)

    private val googleView: View by bindView(R.id.google)
    private val googleTitleView: TextView by bindView(R.id.google_title)
    private val googleValueView: TextView by bindView(R.id.google_value)
    private val googleDividerView: View by bindView(R.id.googleDivider)

    private val appleView: View by bindView(R.id.apple)
    private val appleTitleView: TextView by bindView(R.id.apple_title)
    private val appleValueView: TextView by bindView(R.id.apple_value)

    private val unAuthButton: View by bindView(R.id.unAuth)

    /**
     * Receives Facebook login results only when onActivityResult forwards them to it; onCreate
     * links it to LoginManager.
     */
    private val callbackManager = CallbackManager.Factory.create()
    /**
     * Built and connected in onCreate, so calling connectGoogle or logoutGoogle before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var googleApiClient: GoogleApiClient
    // Google connection failures that cannot be resolved are ignored.
    private val signInListener = GoogleApiClient.OnConnectionFailedListener { }

    /**
     * Maps each Facebook outcome to the presenter: a token on success, a null message on cancel,
     * and on error the exception's message, which may itself be null.
     */
    private val signInCallback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            presenter?.fbTokenReceived(result.accessToken.token)
        }

        override fun onCancel() {
            presenter?.socialAuthError(null)
        }

        override fun onError(error: FacebookException) {
            presenter?.socialAuthError(error.message)
        }
    }

    /**
     * Holds only the most recent AlertDialog this screen showed, so onDestroy can dismiss it and
     * its window does not outlive the activity; each new dialog replaces the reference.
     */
    private var progressDialog: Dialog? = null

    companion object {
        fun start(context: Context?) {
            // A null context is ignored and nothing starts.
            context ?: return
            context.startActivity(Intent(context, ProfileContactsActivity::class.java))
        }
    }

    /**
     * Builds a fresh component from the app-wide component and a new module, then returns the
     * presenter it provides; provideView hands this activity to that presenter as its view.
     */
    override fun initializePresenter(): IProfileContactsPresenter {
        return DaggerProfileContactsComponent.builder()
                .appComponent(appComponent)
                .profileContactsModule(ProfileContactsModule())
                .build()
                .presenter
    }

    override fun provideView(): IProfileContactsView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_contacts)

        supportActionBar?.setTitle(R.string.linked_contacts_screen_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Email, Facebook and Google rows are forced visible whatever the layout says, and only
        // the Google divider is hidden.
        emailView.visibility = View.VISIBLE
        emailDividerView.visibility = View.VISIBLE
        facebookView.visibility = View.VISIBLE
        facebookDividerView.visibility = View.VISIBLE
        googleView.visibility = View.VISIBLE
        googleDividerView.visibility = View.GONE

        // Links LoginManager to callbackManager, so results forwarded from onActivityResult reach
        // signInCallback.
        LoginManager.getInstance().registerCallback(callbackManager, signInCallback)

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestProfile()
                .requestEmail()
                .build()
        val googleBuilder = GoogleApiClient.Builder(this)

        // enableAutoManage ties the client to this activity's lifecycle and sends connection
        // failures it cannot resolve to signInListener.
        googleBuilder.enableAutoManage(this, signInListener)

        googleApiClient = googleBuilder
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build()
        googleApiClient.registerConnectionFailedListener(signInListener)
        googleApiClient.connect()

        // The button only notifies the presenter; whether a confirmation such as
        // showUnAuthAllDevicesDialog appears is up to the presenter.
        unAuthButton.setOnClickListener { presenter?.unAuthClicked() }
    }

    override fun onDestroy() {
        super.onDestroy()

        progressDialog?.dismiss()
    }

    /**
     * Only request code 9001 is handled as Google. Every other code goes first to the Facebook
     * callback manager, including the code 1 results from InputUserInfoActivity, and reaches super
     * only if that manager does not handle it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 9001: result of the Google sign-in flow
        if (requestCode == 9001) {
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data!!)
            val status = result.status
            // On success the Google ID token, asked for in onCreate through requestIdToken, goes
            // to the presenter; otherwise the status message, which may be null, goes to
            // socialAuthError.
            if (status.isSuccess) {
                presenter?.googleTokenReceived(result.signInAccount!!.idToken!!)
            } else {
                presenter?.socialAuthError(status.statusMessage)
            }
        } else if (!callbackManager.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Rebuilds all five rows from the profile and replaces every click listener, so a changed
     * profile never leaves an old handler behind. Every row follows one rule: with no contact of
     * that type it shows an add prompt, clears the value line, and a tap calls addContactClicked;
     * with a contact it shows the value, and a tap opens showContactMenu.
     */
    fun bindContacts(profile: Profile) {
        val phone = profile.findContact(ProfileContactType.PHONE)
        if (phone == null) {
            phoneTitleView.setText(R.string.linked_contacts_add_phone)
            phoneValueView.text = null
            phoneView.setOnClickListener { presenter?.addContactClicked(ProfileContactType.PHONE) }
        } else {
            if (phone.isVerified) {
                phoneTitleView.text = phone.value
                phoneValueView.setText(R.string.linked_contacts_hint_edit)
            } else {
                // An unverified number is shown only as the hint, so it appears in hint styling,
                // while the second line says it is not confirmed.
                phoneTitleView.text = null
                phoneTitleView.hint = phone.value
                phoneValueView.setText(R.string.linked_contacts_hint_not_confirmed)
            }
            // Unlike the other rows, the phone row hands the contact itself to its listener.
            // The menu is told whether the contact is unverified, which is the inverse of isVerified.
            phoneView.setOnClickListener { showContactMenu(phoneView, ProfileContactType.PHONE, !phone.isVerified) }
        }

        val email = profile.findContact(ProfileContactType.EMAIL)
        if (email == null) {
            emailTitleView.setText(R.string.linked_contacts_add_email)
            emailValueView.text = null
            emailView.setOnClickListener { presenter?.addContactClicked(ProfileContactType.EMAIL) }
        } else {
            // Email rows show no verified state, and any existing email gets the edit hint.
            emailTitleView.text = email.value
            emailValueView.setText(R.string.linked_contacts_hint_edit)
            emailView.setOnClickListener { showContactMenu(emailView, ProfileContactType.EMAIL, false) }
        }

        val facebook = profile.findContact(ProfileContactType.FACEBOOK)
        if (facebook == null) {
            facebookTitleView.setText(R.string.linked_contacts_add_facebook)
            facebookValueView.text = null
            facebookView.setOnClickListener { presenter?.addContactClicked(ProfileContactType.FACEBOOK) }
        } else {
            // Social rows show a fixed title and put the account value on the second line, the
            // reverse of the phone and email rows.
            facebookTitleView.setText(R.string.linked_contacts_title_facebook)
            facebookValueView.text = facebook.value
            facebookView.setOnClickListener { showContactMenu(facebookView, ProfileContactType.FACEBOOK, false) }
        }

        val google = profile.findContact(ProfileContactType.GOOGLE)
        if (google == null) {
            googleTitleView.setText(R.string.linked_contacts_add_google)
            googleValueView.text = null
            googleView.setOnClickListener { presenter?.addContactClicked(ProfileContactType.GOOGLE) }
        } else {
            googleTitleView.setText(R.string.linked_contacts_title_google)
            googleValueView.text = google.value
            googleView.setOnClickListener { showContactMenu(googleView, ProfileContactType.GOOGLE, false) }
        }

        val apple = profile.findContact(ProfileContactType.APPLE)
        if (apple == null) {
            appleTitleView.setText(R.string.linked_contacts_add_apple)
            appleValueView.text = null
            appleView.setOnClickListener { presenter?.addContactClicked(ProfileContactType.APPLE) }
        } else {
            appleTitleView.setText(R.string.linked_contacts_title_apple)
            appleValueView.text = apple.value
            appleView.setOnClickListener { showContactMenu(appleView, ProfileContactType.APPLE, false) }
        }
    }

    /**
     * The third argument controls two items at once: true shows Confirm and hides Delete, and
     * false does the opposite. Edit appears only for PHONE and EMAIL. Example: an unverified phone
     * arrives with true, so its menu holds Confirm and Change phone. A verified phone arrives with
     * false and holds Change phone and Delete phone. A Google row holds Delete only.
     */
    fun showContactMenu(view: View, type: ProfileContactType, verified: Boolean) {
        val popupMenu = PopupMenu(this, view)
        popupMenu.inflate(R.menu.menu_profile_contact)

        val menu = popupMenu.menu

        val confirmItem = menu.findItem(R.id.action_confirm)
        confirmItem.isVisible = verified

        val editItem = menu.findItem(R.id.action_edit)
        editItem.isVisible = type == ProfileContactType.PHONE || type == ProfileContactType.EMAIL

        val deleteItem = menu.findItem(R.id.action_delete)
        deleteItem.isVisible = !verified

        when (type) {
            ProfileContactType.PHONE -> {
                editItem.setTitle(R.string.menu_linked_contact_change_phone)
                deleteItem.setTitle(R.string.menu_linked_contact_delete_phone)
            }
            ProfileContactType.EMAIL -> {
                editItem.setTitle(R.string.menu_linked_contact_change_email)
                deleteItem.setTitle(R.string.menu_linked_contact_delete_email)
            }
            ProfileContactType.FACEBOOK -> {
                editItem.setTitle(R.string.menu_linked_contact_change_email)
                deleteItem.setTitle(R.string.menu_linked_contact_delete_facebook)
            }
            ProfileContactType.GOOGLE -> {
                editItem.setTitle(R.string.menu_linked_contact_change_email)
                deleteItem.setTitle(R.string.menu_linked_contact_delete_google)
            }
            ProfileContactType.APPLE -> {
                editItem.setTitle(R.string.menu_linked_contact_change_email)
                deleteItem.setTitle(R.string.menu_linked_contact_delete_apple)
            }
        }

        // Confirm always maps to phone confirmation, since in bindContacts only the phone row can
        // pass true. Edit picks the phone or email action by type, and Delete forwards the type.
        // Returning true marks every click as handled.
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_confirm -> presenter?.confirmPhoneClicked()
                R.id.action_edit -> if (type == ProfileContactType.PHONE) presenter?.editPhoneClicked() else presenter?.editEmailClicked()
                R.id.action_delete -> presenter?.deleteContactClicked(type)
            }
            true
        }
        popupMenu.show()
    }

    /**
     * Up runs the normal back path, then still returns the superclass result instead of true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun restartWsConnection() {
        WsService.restart(this)
    }

    /**
     * Rebinds every row from the new profile.
     */
    override fun contactsChanged(profile: Profile) {
        bindContacts(profile)
    }

    /**
     * Phone and email screens all return under request code 1; InputUserInfoActivity tells them
     * apart by ARG_ACTION (6 add phone, 7 change phone, 8 confirm phone, 9 add email, 10 edit email).
     */
    override fun openAddPhoneScreen() {
        startActivityForResult(Intent(this, InputUserInfoActivity::class.java).putExtra("ARG_ACTION", 6), 1)
    }

    override fun openEditPhoneScreen() {
        startActivityForResult(Intent(this, InputUserInfoActivity::class.java).putExtra("ARG_ACTION", 7), 1)
    }

    override fun openAddEmailScreen() {
        InputUserInfoActivity.startAddContactEmailForResult(this, 1)
    }

    override fun openEditEmailScreen() {
        InputUserInfoActivity.startEditContactEmailForResult(this, 1, false)
    }

    /**
     * The country code travels under the ARG_TOKEN key, alongside the number under ARG_PHONE.
     */
    override fun openPhoneConfirmationScreen(phone: String, countryCode: String) {
        startActivityForResult(
                Intent(this, InputUserInfoActivity::class.java)
                        .putExtra("ARG_ACTION", 8)
                        .putExtra("ARG_PHONE", phone)
                        .putExtra("ARG_TOKEN", countryCode),
                1
        )
    }

    /**
     * OK hands off to the presenter, and Cancel only closes the dialog.
     */
    override fun showPhoneConfirmationDialog() {
        progressDialog = AlertDialog.Builder(this)
                .setMessage(R.string.linked_contacts_hint_not_confirmed)
                .setPositiveButton(android.R.string.ok) { _, _ -> presenter?.phoneConfirmationOkClicked() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * Both lookups are exhaustive over the five types, so a new ProfileContactType will not
     * compile until it gets a message and a button here. Example: for FACEBOOK the dialog shows
     * the Facebook message and button, and the positive button calls deleteContact(FACEBOOK).
     */
    override fun showDeleteContactDialog(type: ProfileContactType) {
        val messageResId = when (type) {
            ProfileContactType.PHONE -> R.string.dialog_message_delete_phone_message
            ProfileContactType.EMAIL -> R.string.dialog_message_delete_email_message
            ProfileContactType.FACEBOOK -> R.string.dialog_message_delete_facebook_message
            ProfileContactType.GOOGLE -> R.string.dialog_message_delete_google_message
            ProfileContactType.APPLE -> R.string.dialog_message_delete_apple_message
        }
        val buttonTextResId = when (type) {
            ProfileContactType.PHONE -> R.string.dialog_message_delete_phone_button
            ProfileContactType.EMAIL -> R.string.dialog_message_delete_email_button
            ProfileContactType.FACEBOOK -> R.string.dialog_message_delete_facebook_button
            ProfileContactType.GOOGLE -> R.string.dialog_message_delete_google_button
            ProfileContactType.APPLE -> R.string.dialog_message_delete_apple_button
        }
        progressDialog = AlertDialog.Builder(this)
                .setMessage(messageResId)
                .setPositiveButton(buttonTextResId) { _, _ -> presenter?.deleteContact(type) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * Yes calls unAuthAllClicked, and No only closes the dialog.
     */
    override fun showUnAuthAllDevicesDialog() {
        progressDialog = AlertDialog.Builder(this)
                .setMessage(R.string.dialog_logout_message)
                .setPositiveButton(R.string.dialog_logout_button_yes) { _, _ -> presenter?.unAuthAllClicked() }
                .setNegativeButton(R.string.dialog_logout_button_no, null)
                .show()
    }

    /**
     * Finishing after starting the splash screen removes this screen from the back stack.
     */
    override fun openAuthScreen() {
        SplashActivity.start(this)
        finish()
    }

    override fun connectGoogle() {
        // 9001 is the code that onActivityResult checks to pick out this result.
        startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), 9001)
    }

    override fun connectFacebook() {
        // The permission list comes from a string array resource. The result returns through
        // onActivityResult, then callbackManager, then signInCallback.
        val readPermissions = resources.getStringArray(R.array.facebook_read_permissions).toList()
        LoginManager.getInstance().logInWithReadPermissions(this, readPermissions)
    }

    override fun connectApple() {
        val signInParams = AppleSignInParams(
                getString(R.string.apple_sign_in_client_id),
                getString(R.string.apple_sign_in_redirect_uri),
                getString(R.string.apple_sign_in_scope),
                getString(R.string.apple_sign_in_response_mode)
        )
        // The result is cast to AuthResult, so any value that is not an AuthResult throws. An
        // Apple result sends its authorization code, an error sends its localized message, and any
        // other AuthResult sends null.
        showAppleSignIn(supportFragmentManager, signInParams) { result ->
            when (val authResult = result as AuthResult) {
                is AuthResultApple -> presenter?.appleTokenReceived(authResult.authorizationCode)
                is AuthResultError -> presenter?.socialAuthError(authResult.error.localizedMessage)
                else -> presenter?.socialAuthError(null)
            }
        }
    }

    override fun logoutGoogle() {
        Auth.GoogleSignInApi.signOut(googleApiClient)
    }

    override fun showSocialAuthError(error: String?) {
        // A null message shows nothing.
        if (error != null) {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
        }
    }
}
