package com.brirelor.wakiex.presentation.ui.activity.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType
import dagger.internal.DoubleCheck
import unnamed.ActionDispatcher2
import unnamed.BaseToolbarActivity
import unnamed.ComponentProvider
import unnamed.ConnectionListener
import unnamed.ContactClickListener
import unnamed.FacebookCallback2
import unnamed.MvpPresenter
import unnamed.PresenterFactory
import unnamed.ProfileContactsModule
import unnamed.ProfileContactsPresenter
import unnamed.ProgressDialog2
import unnamed.UnAuthClickListener
import kotterknife.bindView
import unnamed.getAppComponent

/**
 * Screen listing the phone, email, Facebook, Google and Apple contacts of a profile; the rows are
 * filled in by bindContacts.
 */
class ProfileContactsActivity : BaseToolbarActivity() {

    private val contentLayoutView: View by bindView(R.id.contentLayout)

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
     * This instance is registered with LoginManager in onCreate and fed results in
     * onActivityResult; both must use the same one or Facebook results never reach signInCallback.
     */
    private val callbackManager = CallbackManager.Factory.create()
    internal lateinit var googleApiClient: GoogleApiClient
    private val signInListener = ConnectionListener()

    private val signInCallback = FacebookCallback2(24, this)
    private val unAuthClickListener = UnAuthClickListener(2, this)

    private var progressDialog: ProgressDialog2? = null

    override val isProfileAllowed: Boolean
        get() = false

    companion object {
        fun start(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, ProfileContactsActivity::class.java))
        }
    }

    override fun createPresenter(): MvpPresenter {
        val appComponent = getAppComponent(this)
        // A new DoubleCheck wraps the factory on every call, so each createPresenter call builds
        // its own presenter. The factory must produce a ProfileContactsPresenter or the cast
        // throws.
        return DoubleCheck.provider(
                PresenterFactory(
                        ProfileContactsModule(12),
                        ComponentProvider(appComponent, 24),
                        ComponentProvider(appComponent, 27),
                        ComponentProvider(appComponent, 25),
                        ComponentProvider(appComponent, 26),
                        ComponentProvider(appComponent, 29),
                        ComponentProvider(appComponent, 28),
                        9
                )
        ).get() as ProfileContactsPresenter
    }

    override fun getMvpView(): Any = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_contacts)

        supportActionBar?.setTitle(R.string.linked_contacts_screen_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The Apple row's visibility is left as the layout declares it.
        emailView.visibility = View.VISIBLE
        emailDividerView.visibility = View.VISIBLE
        facebookView.visibility = View.VISIBLE
        facebookDividerView.visibility = View.VISIBLE
        googleView.visibility = View.VISIBLE
        googleDividerView.visibility = View.GONE

        // Registered before any Facebook login can start, so no result arrives without a callback.
        LoginManager.getInstance().registerCallback(callbackManager, signInCallback)

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestProfile()
                .requestEmail()
                .build()
        val googleBuilder = GoogleApiClient.Builder(this)

        // Must be set on the builder before build(). It ties connect and disconnect to this
        // activity's lifecycle, and signInListener receives failures that cannot be resolved.
        googleBuilder.enableAutoManage(this, signInListener)

        googleApiClient = googleBuilder
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build()
        googleApiClient.registerConnectionFailedListener(signInListener)
        googleApiClient.connect()

        unAuthButton.setOnClickListener(ContactClickListener(this, 0))
    }

    override fun onDestroy() {
        super.onDestroy()

        progressDialog?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 9001: result of the Google sign-in flow
        if (requestCode == 9001) {
            // Assumes the sign-in flow always returns an Intent; a null data throws here.
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data!!)
            val status = result.status
            if (status.isSuccess) {
                // If no presenter is attached, the sign-in result is dropped without any message.
                val presenter = mvpDelegate.presenter as ProfileContactsPresenter? ?: return
                // The id token is present only because requestIdToken was set in onCreate; without
                // it this throws.
                presenter.linkSocialAccount(ProfileContactType.GOOGLE, result.signInAccount!!.idToken!!)
            } else {
                val presenter = mvpDelegate.presenter as ProfileContactsPresenter? ?: return
                presenter.onSocialAuthFailed(status.statusMessage)
            }
        } else if (!callbackManager.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Every branch overwrites the title, the value and the click listener, so calling this again
     * with a changed profile leaves nothing from the previous bind.
     */
    fun bindContacts(profile: Profile) {
        val phone = profile.findContact(ProfileContactType.PHONE)
        if (phone == null) {
            phoneTitleView.setText(R.string.linked_contacts_add_phone)
            phoneValueView.text = null
            phoneView.setOnClickListener(ContactClickListener(this, 5))
        } else {
            if (phone.isVerified) {
                phoneTitleView.text = phone.value
                phoneValueView.setText(R.string.linked_contacts_hint_edit)
            } else {
                // The text is cleared so the hint can show: an unconfirmed number appears as hint
                // text, which is visible only while the text is empty.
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
            emailView.setOnClickListener(ContactClickListener(this, 6))
        } else {
            emailTitleView.text = email.value
            emailValueView.setText(R.string.linked_contacts_hint_edit)
            emailView.setOnClickListener(ContactClickListener(this, 7))
        }

        val facebook = profile.findContact(ProfileContactType.FACEBOOK)
        if (facebook == null) {
            facebookTitleView.setText(R.string.linked_contacts_add_facebook)
            facebookValueView.text = null
            facebookView.setOnClickListener(ContactClickListener(this, 8))
        } else {
            facebookTitleView.setText(R.string.linked_contacts_title_facebook)
            facebookValueView.text = facebook.value
            facebookView.setOnClickListener(ContactClickListener(this, 9))
        }

        val google = profile.findContact(ProfileContactType.GOOGLE)
        if (google == null) {
            googleTitleView.setText(R.string.linked_contacts_add_google)
            googleValueView.text = null
            googleView.setOnClickListener(ContactClickListener(this, 1))
        } else {
            googleTitleView.setText(R.string.linked_contacts_title_google)
            googleValueView.text = google.value
            googleView.setOnClickListener(ContactClickListener(this, 2))
        }

        val apple = profile.findContact(ProfileContactType.APPLE)
        if (apple == null) {
            appleTitleView.setText(R.string.linked_contacts_add_apple)
            appleValueView.text = null
            appleView.setOnClickListener(ContactClickListener(this, 3))
        } else {
            appleTitleView.setText(R.string.linked_contacts_title_apple)
            appleValueView.text = apple.value
            appleView.setOnClickListener(ContactClickListener(this, 4))
        }
    }

    /**
     * Edit is shown only for phone and email. Delete is hidden for verified contacts, and confirm
     * is shown only when verified is true.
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

        // The listener is given the contact type, so one menu resource serves every row.
        popupMenu.setOnMenuItemClickListener(ActionDispatcher2(type, 16, this))
        popupMenu.show()
    }

    /**
     * Home triggers back, then still falls through to super, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
