package com.brirelor.wakiex.presentation.ui.activity.auth

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.AuthResponse
import java.io.Serializable
import unnamed.AppComponent
import unnamed.AuthFlowType
import unnamed.BaseToolbarActivity
import unnamed.CodeInputFragment
import unnamed.ComponentProvider
import unnamed.FileProviderHelper
import unnamed.Injector
import unnamed.InputUserInfoModule
import unnamed.InputUserInfoPresenter
import unnamed.LanguageSettingsFragment
import unnamed.ModuleParams
import unnamed.MultiProviderFactory
import unnamed.PhoneFlowFactory
import unnamed.PhoneFlowType
import unnamed.PhoneInputFragment
import unnamed.ProfileNavigator
import unnamed.ResourcesWrapper
import unnamed.SignInFragment
import dagger.internal.DoubleCheck
import unnamed.ow0
import unnamed.subscribeSafely

/**
 * Hosts a fixed sequence of fragments chosen by ARG_ACTION. advanceFragment walks it, and when the
 * sequence runs out this activity either opens InputRequiredFieldsActivity (request 365) or
 * finishes with RESULT_OK.
 */
class InputUserInfoActivity : BaseToolbarActivity() {

    private val fragments = mutableListOf<Fragment>()
    private lateinit var fragmentIterator: ListIterator<Fragment>
    private var action = -1
    private var showOnboarding = false
    private var requestNotifications = false
    /**
     * Counts the fragments already taken from fragmentIterator. It is saved and replayed on
     * recreation so the iterator points past the same step again.
     */
    private var stepNumber = 0

    private var requiredFields: List<String>? = null
    private var showTutor = false
    private var resourcesWrapper: ResourcesWrapper? = null

    override fun getMvpView(): Any = this

    override fun isDialerEnabled(): Boolean = false

    override fun isConnectivityEnabled(): Boolean = false

    override fun isProfileAllowed(): Boolean = false

    override fun isSurveyAllowed(): Boolean = false

    override fun getResources(): Resources {
        if (resourcesWrapper == null) {
            val resources = super.getResources()
            resourcesWrapper = ResourcesWrapper(resources.assets, resources.displayMetrics, resources.configuration, 0)
        }
        return resourcesWrapper!!
    }

    override fun createPresenter(): InputUserInfoPresenter {
        val appComponent: AppComponent = Injector.getAppComponent(this)
        val module = InputUserInfoModule(ModuleParams.of(12), false)
        val provider7 = ComponentProvider(appComponent, 7)
        val provider3 = ComponentProvider(appComponent, 3)
        val provider2 = ComponentProvider(appComponent, 2)
        val provider6 = ComponentProvider(appComponent, 6)
        val provider4 = ComponentProvider(appComponent, 4)
        val provider5 = ComponentProvider(appComponent, 5)
        return DoubleCheck.provider(MultiProviderFactory(module, provider7, provider3, provider2, provider6, provider4, provider5, 7))
                .get() as InputUserInfoPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)

        val actionBar = supportActionBar!!
        actionBar.o(true)

        // Get action from intent
        action = intent.getIntExtra("ARG_ACTION", -1)

        // On a fresh start the options come from the intent. On recreation they come from the keys
        // written in onSaveInstanceState, which must stay identical.
        if (savedInstanceState == null) {
            requiredFields = intent.getSerializableExtra("ARG_REQUIRED_FIELDS") as List<String>?
            showOnboarding = intent.getBooleanExtra("ARG_SHOW_ONBOARDING", false)
            showTutor = intent.getBooleanExtra("ARG_SHOW_TUTOR", false)
            requestNotifications = intent.getBooleanExtra("ARG_REQUEST_NOTIFICATIONS", false)
        } else {
            requiredFields = savedInstanceState.getSerializable("STATE_REQUIRED_FIELDS") as List<String>?
            showOnboarding = savedInstanceState.getBoolean("STATE_SHOW_ONBOARDING", false)
            showTutor = savedInstanceState.getBoolean("STATE_SHOW_TUTOR", false)
            requestNotifications = savedInstanceState.getBoolean("STATE_REQUEST_NOTIFICATION", false)
            // stepNumber is only restored here. On a fresh start it stays 0, and the first
            // advanceFragment raises it to 1.
            stepNumber = savedInstanceState.getInt("STATE_STEP_NUMBER")
        }

        // Check action
        if (action <= 0) {
            finish()

            // send logs into Crashlytics
            val exception = RuntimeException()
            FirebaseCrashlytics.getInstance().recordException(exception)
            return
        }

        // Init fragments corresponding to the action
        when(action) {
            1 -> {
                val bundleSignIn = Bundle()
                val fragmentSignIn = SignInFragment()
                fragmentSignIn.arguments = bundleSignIn
                fragments.add(fragmentSignIn)
            }
            2 -> {
                fragments += ProfileNavigator.newInstance(AuthFlowType.LOGIN, false, null)
            }
            3 -> {
                fragments += PhoneFlowFactory.newInstance(PhoneFlowType.LOGIN, null)
            }
            4 -> {
                val bundleLang = Bundle()
                val fragmentLang = LanguageSettingsFragment()
                fragmentLang.arguments = bundleLang
                fragments.add(fragmentLang)
            }
            6 -> {
                // Actions 6, 7, 9 and 10 need the presenter and its countryCode; the !! throws if
                // either is null.
                val presenter = getPresenterDelegate().presenter as InputUserInfoPresenter?
                val countryCode = presenter?.countryCode
                fragments += PhoneFlowFactory.newInstance(PhoneFlowType.ADD_NUMBER, countryCode!!)
            }
            7 -> {
                val presenter = getPresenterDelegate().presenter as InputUserInfoPresenter?
                val countryCode = presenter?.countryCode
                fragments += PhoneFlowFactory.newInstance(PhoneFlowType.CHANGE_NUMBER, countryCode!!)
            }
            8 -> {
                // Action 8 needs both ARG_PHONE and ARG_TOKEN; a missing one throws.
                val phone = intent.getStringExtra("ARG_PHONE")!!
                val token = intent.getStringExtra("ARG_TOKEN")!!
                fragments += FileProviderHelper.newInstance(phone, token)
            }
            9 -> {
                val presenter = getPresenterDelegate().presenter as InputUserInfoPresenter?
                val countryCode = presenter?.countryCode
                fragments += ProfileNavigator.newInstance(AuthFlowType.ADD_EMAIL, false, countryCode!!)
            }
            10 -> {
                val editCurrent = intent.getBooleanExtra("ARG_EDIT_CURRENT", false)
                val presenter = getPresenterDelegate().presenter as InputUserInfoPresenter?
                val countryCode = presenter?.countryCode
                fragments += ProfileNavigator.newInstance(AuthFlowType.CHANGE_EMAIL, editCurrent, countryCode!!)
            }
        }

        // Created only after the list is filled. Adding to fragments afterwards would break this
        // ArrayList iterator on its next call.
        fragmentIterator = fragments.listIterator()

        isLoginFlow = action in arrayOf(1, 2, 3, 8)

        if (savedInstanceState == null) {
            advanceFragment()
        } else {

            // If the activity was recreated showFragment() shouldn't be called
            // to restore correctly the stack of already added fragments and Back button

            // So we should simply increase fragmentIterator to correspond the saved state.
            // Since fragmentIterator starts with index 0, we should simply
            // call next() stepNumber times (no need to check hasNext()).
            for (i in 0 until stepNumber) {
                // stepNumber only grows when hasNext() was true, so it is at most fragments.size
                // and next() cannot run past the end.
                fragmentIterator.next()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        when {
            // A deep link carrying a "code" query parameter is typed into every attached
            // PhoneInputFragment's code input. Without data or without a code nothing happens.
            intent.data != null -> {
                val deepLinkUri = intent.data
                val link = deepLinkUri?.getQueryParameter("code")
                if (link != null) {
                    supportFragmentManager.fragments.forEach {
                        if (it is PhoneInputFragment) {
                            val view = (it as CodeInputFragment).getCodeInput()
                            view.setText(link)
                        }
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("STATE_STEP_NUMBER", stepNumber)
        outState.putSerializable("STATE_REQUIRED_FIELDS", requiredFields as Serializable?)
        outState.putBoolean("STATE_SHOW_ONBOARDING", showOnboarding)
        outState.putBoolean("STATE_REQUEST_NOTIFICATION", requestNotifications)
        outState.putBoolean("STATE_SHOW_TUTOR", showTutor)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of InputRequiredFieldsActivity
        if (requestCode == 365) {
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
        // With an empty back stack, Back closes the whole flow instead of stepping to an earlier
        // fragment.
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
        if (fragmentIterator.hasNext()) {
            stepNumber++
            showFragment(fragmentIterator.next(), false)
        } else {
            // no more fragments to show
            if (action == 1 || action == 2 || action == 3 || action == 5) {

                val requiredFIelds = requiredFields ?: emptyList()
                // Asks only when requested and not yet granted. For example, requested and already
                // granted gives false, so this alone opens nothing.
                val requestNotification = requestNotifications &&
                        ow0.f(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED

                if (showOnboarding || requestNotification || requiredFIelds.isNotEmpty() || showTutor) {
                    // showOnboarding travels under the key ARG_SHOW_PAY_POPUP, which the receiver
                    // reads.
                    val intent = Intent(this, InputRequiredFieldsActivity::class.java)
                            .putExtra("ARG_REQUIRED_FIELDS", requiredFIelds as Serializable)
                            .putExtra("ARG_SHOW_PAY_POPUP", showOnboarding)
                            .putExtra("ARG_REQUEST_NOTIFICATIONS", requestNotification)
                            .putExtra("ARG_SHOW_TUTOR", showTutor)
                    startActivityForResult(intent, 365)
                    // Keeps this activity open until onActivityResult gets request 365.
                    return
                }
            }

            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Applies to every finish, including the one in onCreate, so closing never animates.
        overridePendingTransition(0, 0)
    }

    fun handleAuthResponse(response: AuthResponse, authToken: String) {
        // Set before the profile request, so this result holds whatever that request does. A null
        // presenter skips everything else.
        setResult(Activity.RESULT_FIRST_USER)

        val presenter = getPresenterDelegate().presenter as InputUserInfoPresenter?
        if (presenter != null) {
            presenter.setTakeoffStatus(response.takeoffStatus)
            presenter.onCompleteRegistration(response.takeoffStatus.value)

            presenter.dataManager.profileRepository.getProfile().subscribeSafely({ profile ->
                presenter.notifyResult(profile, response, authToken)
            })
        }
    }

    fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        // Clears the whole back stack first. Afterwards the stack holds one entry if
        // addToBackStack is true, otherwise none.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.commit {
            replace(R.id.content, fragment)
            if (addToBackStack) addToBackStack(null)
        }
    }
}
