/*
 * Runs the linked-accounts screen, where phone, email, Facebook, Google and Apple contacts on the
 * profile are added, confirmed for removal and unlinked. The first onViewCreated subscribes to the
 * stored profile and to profile update events. It also opens an analytics section keyed by a
 * random sessionId, which onDestroy closes with the same id. Adding a contact dispatches by type
 * to an input screen or a sign-in flow. Deleting first shows a confirmation dialog whose positive
 * button carries the type. linkAccount sends the external callback id to the profile API.
 */
package unnamed

import android.content.Intent
import android.widget.Toast
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType
import com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.ProfileContactsActivity

class ProfileContactsPresenter(
    @JvmField val authRepository: AuthRepository,
    @JvmField val profileInteractor: ProfileManager,
    analyticsTracker: AnalyticsTracker,
    @JvmField val analytics: FilterListController,
    @JvmField val contactsRepository: MessageRequestFactory,
    @JvmField val profileCache: ProfileCache
) : BasePresenter<Any>() {
    /**
     * Generated once per presenter, so the section added in onViewCreated and the one removed in
     * onDestroy share the same key.
     */
    @JvmField val sessionId: String = RandomStrings.random(12)
    @JvmField var firstLoad = true
    lateinit var profile: Profile

    override fun onViewCreated() {
        // profile is read after this block on every call without an isInitialized check, so the
        // view must not be created before the profile observer has set it.
        if (firstLoad) {
            firstLoad = false
            RxUtils.subscribe(profileInteractor.profileStore.getProfile(), ProfileContactsObserver(this, 0), null, null, false, false, true, 62)
            val eventsObs = profileInteractor.profileSubject
            // The update-event subscription is added to SubscriptionUtils, and it routes each
            // emitted Profile to onProfileUpdatedEvent through the bound reference.
            SubscriptionUtils.add(
                RxUtils.subscribe(
                    eventsObs,
                    BoundFunctionReference(1, this, ProfileContactsPresenter::class.java, "onProfileUpdatedEvent",
                        "onProfileUpdatedEvent(Lcom/brirelor/wakiex/domain/model/users/profile/Profile;)V", 0, 9),
                    null, null, false, false, false, 126
                )
            )
            analytics.addSingleItem(sessionId, sessionId, "settings_linked_accounts")
        }
        (view as ProfileContactsActivity?)?.bindContacts(profile)
    }

    override fun onDestroy() {
        analytics.removeSection(sessionId)
        super.onDestroy()
    }

    fun onAddContact(type: ProfileContactType) {
        when (type) {
            // Phone and email open the same input screen with request code 1 and differ only in
            // the ARG_ACTION value, 6 or 9.
            ProfileContactType.PHONE -> {
                val view = view as ProfileContactsActivity?
                if (view != null) {
                    view.startActivityForResult(
                        Intent(view, InputUserInfoActivity::class.java).putExtra("ARG_ACTION", 6), 1)
                }
            }
            ProfileContactType.EMAIL -> {
                val view2 = view as ProfileContactsActivity?
                if (view2 != null) {
                    view2.startActivityForResult(
                        Intent(view2, InputUserInfoActivity::class.java).putExtra("ARG_ACTION", 9), 1)
                }
            }
            ProfileContactType.FACEBOOK -> {
                val view3 = view as ProfileContactsActivity?
                if (view3 != null) {
                    val instance = FacebookLoginManager.getInstance()
                    // Read permissions come from a string-array resource and are spread into a
                    // list for the login call.
                    val readPermissions = listOf(*view3.resources.getStringArray(R.array.facebook_read_permissions))
                    instance.logIn(view3, readPermissions)
                }
            }
            ProfileContactType.GOOGLE -> {
                val view4 = view as ProfileContactsActivity?
                if (view4 != null) {
                    val googleApiClient = view4.googleApiClient
                    // The sign-in intent is built from the sign-in options held by the view's
                    // Google API client and started with request code 9001.
                    view4.startActivityForResult(
                        GoogleSignInIntents.createSignInIntent(
                            googleApiClient.context,
                            (googleApiClient.client as SignInApiClient).signInOptions
                        ),
                        9001
                    )
                }
            }
            ProfileContactType.APPLE -> {
                val view5 = view as ProfileContactsActivity?
                if (view5 != null) {
                    // All four Apple sign-in parameters come from string resources, and the view's
                    // unAuthClickListener is passed along with them.
                    MediaEventUtils.showAppleSignIn(
                        view5.supportFragmentManager,
                        AppleSignInParams(
                            view5.getString(R.string.apple_sign_in_client_id),
                            view5.getString(R.string.apple_sign_in_redirect_uri),
                            view5.getString(R.string.apple_sign_in_scope),
                            view5.getString(R.string.apple_sign_in_response_mode)
                        ),
                        view5.unAuthClickListener
                    )
                }
            }
        }
    }

    fun confirmDelete(type: ProfileContactType) {
        // Each contact type maps to its own message and button text. The dialog returned by show()
        // is kept in the view's progressDialog field.
        val context = view as ProfileContactsActivity?
        if (context != null) {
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
            val builder = AlertDialogBuilder(context)
            builder.setMessage(messageResId)
            builder.setPositiveButton(buttonTextResId, DialogActionListener(context, 11, type))
            builder.setNegativeButton(android.R.string.cancel, null)
            context.progressDialog = builder.show()
        }
    }

    fun unlinkAccount(type: ProfileContactType) {
        // Phone and email do nothing here. Facebook logs out of its login manager and clears the
        // access token. Google signs out through the view's API client and reports the outcome to
        // GoogleResultCallback.
        when (type) {
            ProfileContactType.PHONE -> {}
            ProfileContactType.EMAIL -> {}
            ProfileContactType.FACEBOOK -> {
                FacebookLoginManager.getInstance().logOut()
                val capture = AppSessionConfig.expirationDate
                CoroutineLauncher.setAccessToken(null)
            }
            ProfileContactType.GOOGLE -> {
                val view = view as ProfileContactsActivity?
                if (view != null) {
                    val googleApiClient = view.googleApiClient
                    GoogleSignInIntents.signOut(googleApiClient, googleApiClient.context, false)
                        .setResultCallback(GoogleResultCallback(view, 2))
                }
            }
            else -> {}
        }
    }

    fun showError(message: String?) {
        val context = view as ProfileContactsActivity?
        if (context != null && message != null) {
            // A null message or a detached view shows nothing.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun linkAccount(type: ProfileContactType, callbackId: String) {
        val callback = ProfileCallback(profileInteractor, 4)
        val router = ActionRouter(19, callback)
        val getContactsParse = ProfileMapper(15)
        // Each response first passes through router as a doOnNext side effect, then
        // ResponseDispatcher maps it using getContactsParse. Failures go to LinkErrorHandler
        // together with the contact type.
        val obs = profileInteractor.profileApi
            .linkContact(type, null, null, callbackId)
            .doOnNext(router)
            .map(ResponseDispatcher(3, getContactsParse))
        RxUtils.subscribe(obs, SuccessHandler(0), LinkErrorHandler(this, type, 0), null, false, false, false, 124)
    }
}
