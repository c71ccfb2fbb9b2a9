/*
 * Runs sign-in, sign-up, language editing and contact-editing steps in one activity, chosen by the
 * integer "ARG_ACTION" extra. onCreate reads the action and the after-login flags from the intent
 * or from saved state, builds the step fragments for that action and walks them with a list
 * iterator. advanceFragment shows the next step; when none are left it either launches
 * InputRequiredFieldsActivity under request code 365 or finishes with RESULT_OK. confirmPhone and
 * confirmEmail push confirmation screens over the current step, and the presenter fills
 * requiredFields, showTutor and showOnboarding through the view setters before that last decision.
 * stepNumber counts the steps shown so that a recreated activity can move the iterator back to
 * where it was.
 */
package com.brirelor.wakiex.presentation.ui.activity.auth

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.model.AuthResponse
import com.brirelor.wakiex.domain.model.helpers.SignUpUserData
import com.brirelor.wakiex.domain.model.users.profile.ProfileRequiredField
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerInputUserInfoComponent
import com.brirelor.wakiex.presentation.dagger.module.auth.InputUserInfoModule
import com.brirelor.wakiex.presentation.mvp.contract.auth.IBaseConfirmationView
import com.brirelor.wakiex.presentation.mvp.contract.auth.IInputUserInfoContract.IInputUserInfoPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.IInputUserInfoContract.IInputUserInfoView
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.fragment.auth.BaseEmailConfirmationFragment
import com.brirelor.wakiex.presentation.ui.fragment.auth.EditContactEmailConfirmationFragment
import com.brirelor.wakiex.presentation.ui.fragment.auth.EditContactPhoneConfirmationFragment
import com.brirelor.wakiex.presentation.ui.fragment.auth.InputEmailFragment
import com.brirelor.wakiex.presentation.ui.fragment.auth.InputPhoneFragment
import com.brirelor.wakiex.presentation.ui.fragment.auth.SignInEmailConfirmationFragment
import com.brirelor.wakiex.presentation.ui.fragment.auth.SignInPhoneConfirmationFragment
import com.brirelor.wakiex.presentation.ui.fragment.auth.SignUpFragment
import com.brirelor.wakiex.presentation.ui.fragment.auth.SignUpPhoneConfirmationFragment
import com.brirelor.wakiex.presentation.ui.fragment.languages.EditLanguagesFragment
import java.io.Serializable
import java.util.IllegalFormatConversionException
import timber.log.Timber

class InputUserInfoActivity : BaseActivity<IInputUserInfoView, IInputUserInfoPresenter>(), IInputUserInfoView {

    companion object {
        @JvmStatic
        fun startEditLanguages(activity: Activity, requestCode: Int) {
            // Action 4 builds a single EditLanguagesFragment step; since 4 is not in
            // advanceFragment's list, finishing that step returns RESULT_OK straight to the
            // caller.
            activity.startActivityForResult(Intent(activity, InputUserInfoActivity::class.java).putExtra("ARG_ACTION", 4), requestCode)
        }

        @JvmStatic
        fun startAddContactEmailForResult(activity: Activity, requestCode: Int) {
            // Action 9 builds one InputEmailFragment in add mode, keyed by the presenter's screen
            // key.
            activity.startActivityForResult(Intent(activity, InputUserInfoActivity::class.java).putExtra("ARG_ACTION", 9), requestCode)
        }

        @JvmStatic
        fun startEditContactEmailForResult(activity: Activity, requestCode: Int, editCurrent: Boolean) {
            // Action 10 forwards editCurrent to InputEmailFragment.newChangeEmailInstance; a
            // missing extra reads as false.
            activity.startActivityForResult(
                Intent(activity, InputUserInfoActivity::class.java)
                    .putExtra("ARG_ACTION", 10)
                    .putExtra("ARG_EDIT_CURRENT", editCurrent),
                requestCode
            )
        }
    }

    /**
     * Each branch of the when in onCreate adds exactly one fragment, so this list holds one step,
     * or none for action 5 and other unmatched positive actions; an empty list sends the first
     * advanceFragment straight to the finishing branch.
     */
    private val fragments = mutableListOf<Fragment>()
    /**
     * Assigned only after the action check in onCreate passes; an activity finished for a bad
     * action never sets it.
     */
    private lateinit var fragmentIterator: ListIterator<Fragment>
    /**
     * Not saved in state; onCreate reads it again from the intent on every creation, including
     * after recreation.
     */
    private var action = -1
    private var showOnboarding = false
    private var requestNotifications = false
    /**
     * Raised by one for each step advanceFragment shows; saved in onSaveInstanceState and replayed
     * into the iterator on recreation.
     */
    private var stepNumber = 0

    private var requiredFields: List<ProfileRequiredField>? = null
    private var showTutor = false
    private var resourcesWrapper: Resources? = null
    private var isLoginFlow = false

    override val isScreenAuthenticated: Boolean = false

    override val isShowTalkRequests: Boolean = false

    override val isShowConnectivityView: Boolean = false

    override val canShowPopups: Boolean = false

    /**
     * Format arguments that do not match their conversion fall back to %s instead of throwing.
     */
    override fun getResources(): Resources {
        // The wrapper is built on the first call and the same object is returned after that.
        if (resourcesWrapper == null) {
            val res = super.getResources()
            // Shares the base assets, display metrics and configuration, and only overrides the
            // vararg getString.
            resourcesWrapper = object : Resources(res.assets, res.displayMetrics, res.configuration) {
                override fun getString(id: Int, vararg formatArgs: Any?): String {
                    return try {
                        super.getString(id, *formatArgs)
                    } catch (e: IllegalFormatConversionException) {
                        Timber.i(e, "IllegalFormatConversionException Fixed!")
                        // Only the exact "%" plus the failing conversion is rewritten; e.g. a "%d"
                        // given a String becomes "%s", but "%1$d" does not contain "%d" and stays
                        // as it is.
                        val fixedString = super.getString(id).replace("%" + e.conversion, "%s")
                        // Formats with the first locale of the current configuration.
                        String.format(configuration.locales[0], fixedString, *formatArgs)
                    }
                }
            }
        }
        return resourcesWrapper!!
    }

    override fun initializePresenter(): IInputUserInfoPresenter {
        // Each call builds a new component whose module gets a new
        // StringGenerator(12).nextString() value.
        return DaggerInputUserInfoComponent.builder()
                .appComponent(appComponent)
                .inputUserInfoModule(InputUserInfoModule(StringGenerator(12).nextString()))
                .build()
                .getPresenter()
    }

    override fun provideView(): IInputUserInfoView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Get action from intent
        action = intent.getIntExtra("ARG_ACTION", -1)

        // The notification flag uses different keys on the two paths: "ARG_REQUEST_NOTIFICATIONS"
        // from the intent and "STATE_REQUEST_NOTIFICATION" from saved state, which must match
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            requiredFields = intent.getSerializableExtra("ARG_REQUIRED_FIELDS") as List<ProfileRequiredField>?
            showOnboarding = intent.getBooleanExtra("ARG_SHOW_ONBOARDING", false)
            showTutor = intent.getBooleanExtra("ARG_SHOW_TUTOR", false)
            requestNotifications = intent.getBooleanExtra("ARG_REQUEST_NOTIFICATIONS", false)
        } else {
            requiredFields = savedInstanceState.getSerializable("STATE_REQUIRED_FIELDS") as List<ProfileRequiredField>?
            showOnboarding = savedInstanceState.getBoolean("STATE_SHOW_ONBOARDING", false)
            showTutor = savedInstanceState.getBoolean("STATE_SHOW_TUTOR", false)
            requestNotifications = savedInstanceState.getBoolean("STATE_REQUEST_NOTIFICATION", false)
            // Only the restore path reads stepNumber; a fresh start keeps 0 and reaches 1 in
            // advanceFragment.
            stepNumber = savedInstanceState.getInt("STATE_STEP_NUMBER")
        }

        // Check action
        if (action <= 0) {
            // A missing extra reads as -1, so it lands here as well, and the activity is finished
            // and logged before any fragment or presenter call.
            finish()

            // send logs into Crashlytics
            val exception = RuntimeException()
            CrashlyticsUtils.logException(exception)
            return
        }

        // Contact screens get the presenter's screen key.
        val screenKey = presenter!!.getScreenKey()

        // Init fragments corresponding to the action
        when(action) {
            1 -> fragments += SignUpFragment.newInstance()
            2 -> fragments += InputEmailFragment.newLoginInstance()
            3 -> fragments += InputPhoneFragment.newLoginInstance()
            4 -> fragments += EditLanguagesFragment.newInstance()
            6 -> fragments += InputPhoneFragment.newAddNumberInstance(screenKey)
            7 -> fragments += InputPhoneFragment.newChangeNumberInstance(screenKey)
            // Action 8 requires both the ARG_PHONE and ARG_TOKEN extras; if either is missing, the
            // !! throws.
            8 -> {
                val phone = intent.getStringExtra("ARG_PHONE")!!
                val token = intent.getStringExtra("ARG_TOKEN")!!
                fragments += EditContactPhoneConfirmationFragment.newInstance(phone, token)
            }
            9 -> fragments += InputEmailFragment.newAddEmailInstance(screenKey)
            10 -> {
                val editCurrent = intent.getBooleanExtra("ARG_EDIT_CURRENT", false)
                fragments += InputEmailFragment.newChangeEmailInstance(editCurrent, screenKey)
            }
        }

        // Created only after the list is filled, so the iterator sees the final list.
        fragmentIterator = fragments.listIterator()

        isLoginFlow = action in arrayOf(1, 2, 3, 8)

        if (savedInstanceState == null) {
            // First start: shows the first step and sets stepNumber to 1.
            advanceFragment()
        } else {

            // If the activity was recreated showFragment() shouldn't be called
            // to restore correctly the stack of already added fragments and Back button

            // So we should simply increase fragmentIterator to correspond the saved state.
            // Since fragmentIterator starts with index 0, we should simply
            // call next() stepNumber times (no need to check hasNext()).
            for (i in 0 until stepNumber) {
                fragmentIterator.next()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        when {
            // A deep link carrying a "code" query parameter is pasted into every attached email
            // confirmation fragment. Without data or without a code nothing happens.
            intent.data != null -> {
                val deepLinkUri = intent.data
                val link = deepLinkUri?.getQueryParameter("code")
                if (link != null) {
                    supportFragmentManager.fragments.forEach {
                        if (it is BaseEmailConfirmationFragment<*, *>) {
                            (it as IBaseConfirmationView).pasteCode(link)
                        }
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must stay the same as the ones read in the restore branch of onCreate.
        outState.putInt("STATE_STEP_NUMBER", stepNumber)
        // A null requiredFields is saved as null and restored as null.
        outState.putSerializable("STATE_REQUIRED_FIELDS", requiredFields as Serializable?)
        outState.putBoolean("STATE_SHOW_ONBOARDING", showOnboarding)
        outState.putBoolean("STATE_REQUEST_NOTIFICATION", requestNotifications)
        outState.putBoolean("STATE_SHOW_TUTOR", showTutor)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of InputRequiredFieldsActivity
        if (requestCode == 365) {
            // RESULT_OK is passed through; any other outcome, including the user backing out,
            // becomes RESULT_FIRST_USER, the same code onLoggedIn sets. This activity then
            // finishes in both cases.
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
            } else {
                setResult(Activity.RESULT_FIRST_USER)
            }
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Only confirmation screens are added to the back stack by showFragment, so Back from a
        // confirmation returns to its step, and Back from a step finishes with whatever result was
        // last set.
        val hasFragmentsToPop = supportFragmentManager.backStackEntryCount != 0
        if (!hasFragmentsToPop) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The Up arrow behaves exactly like Back.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The name the auth fragments call once their step is done.
     */
    fun nextOrFinish() = advanceFragment()

    fun advanceFragment() {
        // Example for action 2: the first call shows InputEmailFragment and sets stepNumber to 1;
        // the next call, after email confirmation, finds no next step and goes into the finishing
        // branch below.
        if (fragmentIterator.hasNext()) {
            stepNumber++
            showFragment(fragmentIterator.next(), false)
        } else {
            // no more fragments to show
            if (action == 1 || action == 2 || action == 3 || action == 5) {

                val requiredFIelds = requiredFields ?: emptyList()
                // Notifications are requested only when the flag is set and POST_NOTIFICATIONS is
                // not yet granted.
                val requestNotification = requestNotifications &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED

                // Any one of the four conditions is enough to open the follow-up screen; when none
                // holds, control falls through to RESULT_OK.
                if (showOnboarding || requestNotification || requiredFIelds.isNotEmpty() || showTutor) {
                    val intent = Intent(this, InputRequiredFieldsActivity::class.java)
                            .putExtra("ARG_REQUIRED_FIELDS", requiredFIelds as Serializable)
                            .putExtra("ARG_SHOW_PAY_POPUP", showOnboarding)
                            .putExtra("ARG_REQUEST_NOTIFICATIONS", requestNotification)
                            .putExtra("ARG_SHOW_TUTOR", showTutor)
                    // Request code 365 is the one onActivityResult handles by setting a result and
                    // finishing this activity.
                    startActivityForResult(intent, 365)
                    return
                }
            }

            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Turns off the exit animation on every finish, including finishes from Back and from
        // onActivityResult.
        overridePendingTransition(0, 0)
    }

    /**
     * Set before the presenter reports the login, so the result says the user is logged in even
     * when a further step follows.
     */
    fun onLoggedIn(response: AuthResponse, authMethod: String) {
        setResult(Activity.RESULT_FIRST_USER)
        presenter?.onLoggedIn(response, authMethod)
    }

    fun confirmPhone(phone: String, token: String) {
        // Only action 3 gets the sign-in confirmation; every other action, such as 6 or 7, gets
        // the contact-edit confirmation.
        val fragment = if (action == 3) {
            SignInPhoneConfirmationFragment.newInstance(phone, token)
        } else {
            EditContactPhoneConfirmationFragment.newInstance(phone, token)
        }
        // Added to the back stack so that Back returns to the phone input step.
        showFragment(fragment, true)
    }

    fun confirmPhone(data: SignUpUserData, token: String) {
        showFragment(SignUpPhoneConfirmationFragment.newInstance(data, token), true)
    }

    fun confirmEmail(email: String, token: String) {
        // Only action 2 gets the sign-in confirmation; actions such as 9 and 10 get the
        // contact-edit confirmation.
        val fragment = if (action == 2) {
            SignInEmailConfirmationFragment.newInstance(email, token)
        } else {
            EditContactEmailConfirmationFragment.newInstance(email, token)
        }
        showFragment(fragment, true)
    }

    fun gotToRegistration() {
        // Result code 2 differs from RESULT_OK (-1) and RESULT_FIRST_USER (1), so the caller can
        // tell this exit apart.
        setResult(2)
        finish()
    }

    fun gotToLoginByPhone() {
        // Result code 3 likewise differs from every other result this activity sets.
        setResult(3)
        finish()
    }

    override fun setProfileRequiredFields(fields: List<ProfileRequiredField>?) {
        // Read by advanceFragment when the steps run out, and saved across recreation.
        requiredFields = fields
    }

    override fun setShouldShowTutor(shouldShowTutor: Boolean) {
        showTutor = shouldShowTutor
    }

    override fun setShouldShowNewbieOnboardingPopup(shouldShowPayPopup: Boolean) {
        showOnboarding = shouldShowPayPopup
    }

    fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        // Clearing the whole back stack first keeps at most one confirmation on top; e.g. calling
        // confirmEmail twice leaves a single confirmation entry above the step.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.content, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }
}
