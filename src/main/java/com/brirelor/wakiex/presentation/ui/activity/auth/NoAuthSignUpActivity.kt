package com.brirelor.wakiex.presentation.ui.activity.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView

import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.presentation.App

import unnamed.ComponentUtils
import unnamed.CompositeHelper
import unnamed.FactoryProvider
import unnamed.FastLogin
import unnamed.FastLoginAdapter
import unnamed.InsetsEvent
import unnamed.LazyProviderFactory
import unnamed.MvpPresenter
import unnamed.NoAuthSignUpPresenter
import unnamed.PushTracker
import unnamed.ScopedProvider
import unnamed.SignUpForm
import unnamed.SignUpState
import unnamed.SpanUtils
import unnamed.ViewHelper
import unnamed.ViewProperty

/**
 * Sign-up screen that switches between a saved-account fast login list and the sign-up form,
 * driven by setAuthState.
 */
class NoAuthSignUpActivity : AuthActivity() {

    companion object {
        /**
         * Starts sign-up as a new task, clearing the back stack.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, requestRequiredFields: Boolean = false) {
            context.startActivity(
                Intent(context, NoAuthSignUpActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("ARG_REQUEST_REQUIRED_FIELDS", requestRequiredFields)
            )
        }
    }

    private val signUpContainer by ViewProperty<View>(R.id.signUpContainer)
    private val debugLayout by ViewProperty<View>(R.id.debug_layout)
    private val serverSpinner by ViewProperty<Spinner>(R.id.server_spinner)
    private val loginManuallyBtn by ViewProperty<TextView>(R.id.btn_login_manually)
    private val eulaBtn by ViewProperty<TextView>(R.id.btn_eula)
    private val signUpBtn by ViewProperty<View>(R.id.btn_sign_up)

    private val fbBtn by ViewProperty<View>(R.id.btn_login_via_fb)
    private val googleBtn by ViewProperty<View>(R.id.btn_login_via_google)

    private val fastLoginContainer by ViewProperty<View>(R.id.fastLoginContainer)
    private val fastLoginRecyclerView by ViewProperty<RecyclerView>(R.id.fastLoginRecyclerView)
    private val closeFastLoginBtn by ViewProperty<View>(R.id.closeFastLoginBtn)
    private var authState: SignUpState? = null

    private val statusBarHeight by lazy(LazyThreadSafetyMode.NONE) { 0 }
    private val fastLoginAdapter by lazy(LazyThreadSafetyMode.NONE) { FastLoginAdapter(this) }

    override fun getLayoutId(): Int {
        return R.layout.activity_no_auth_sign_up
    }

    override fun getPresenterKey(): Any {
        return this
    }

    override fun getPresenterHost(): MvpPresenter<*> {
        val appComponent = ComponentUtils.getAppComponent(this)
        return ScopedProvider.create(LazyProviderFactory(CompositeHelper(11), FactoryProvider(appComponent, 14), FactoryProvider(appComponent, 6), FactoryProvider(appComponent, 8), FactoryProvider(appComponent, 5), FactoryProvider(appComponent, 17), FactoryProvider(appComponent, 7), FactoryProvider(appComponent, 11), FactoryProvider(appComponent, 12), FactoryProvider(appComponent, 9), FactoryProvider(appComponent, 13), FactoryProvider(appComponent, 10), FactoryProvider(appComponent, 16), FactoryProvider(appComponent, 15), 0)).get() as NoAuthSignUpPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.w(null)
        getBackgroundView()?.background = null
        supportActionBar?.y()
        setToolbarElevation(false)

        eulaBtn.text =
            SpanUtils.highlightLinks(ViewHelper.getThemeColor(eulaBtn, R.attr.colorSecondaryVariant), getString(R.string.no_auth_sign_up_accept_eula))

        // The extra is read only on first creation, so on recreation the presenter's current value
        // is left as is.
        if (savedInstanceState == null) {
            (presenterHolder.presenter as NoAuthSignUpPresenter?)?.run {
                requestRequiredFields = intent.getBooleanExtra("ARG_REQUEST_REQUIRED_FIELDS", false)
            }
        }
        // Both attempt counters restart at zero each time this screen is created.
        PushTracker.track(this, 0)
        (applicationContext as App).apply {
            loginAttempts = 0
            signUpAttempts = 0
        }

        fastLoginRecyclerView.layoutManager = LinearLayoutManager(this)
        fastLoginRecyclerView.adapter = fastLoginAdapter

        fbBtn.setOnClickListener { (presenterHolder.presenter as? NoAuthSignUpPresenter)?.onFacebookLoginClick(this) }
        googleBtn.setOnClickListener { (presenterHolder.presenter as? NoAuthSignUpPresenter)?.onGoogleLoginClick(this) }
        signUpBtn.setOnClickListener { (presenterHolder.presenter as? NoAuthSignUpPresenter)?.onRegisterClick() }
        eulaBtn.setOnClickListener { (presenterHolder.presenter as? NoAuthSignUpPresenter)?.onEulaClick() }
        loginManuallyBtn.setOnClickListener { (presenterHolder.presenter as? NoAuthSignUpPresenter)?.onLoginManualClick() }
        // Closing the fast login list clears all saved login history rather than just hiding the
        // list.
        closeFastLoginBtn.setOnClickListener { (presenterHolder.presenter as? NoAuthSignUpPresenter)?.fastLoginRemoveAllHistory() }
    }

    /**
     * The home button rule depends on progress visibility, so it must be recomputed whenever
     * progress toggles.
     */
    override fun showProgress(show: Boolean) {
        super.showProgress(show)
        updateHomeButton()
    }

    override fun showEulaButton() {
        eulaBtn.visibility = View.VISIBLE
    }

    /**
     * Exactly one container is visible afterwards. In FastLogin mode the adapter's items are
     * replaced and fully redrawn, and the home button is re-evaluated for the new state.
     */
    fun setAuthState(state: SignUpState) {
        authState = state
        when (state) {
            is FastLogin -> {
                fastLoginContainer.visibility = View.VISIBLE
                signUpContainer.visibility = View.GONE
                fastLoginAdapter.apply {
                    items = state.savedUserTokens
                    notifyDataSetChanged()
                }
            }
            is SignUpForm -> {
                fastLoginContainer.visibility = View.GONE
                signUpContainer.visibility = View.VISIBLE
            }
        }
        updateHomeButton()
    }

    /**
     * Enabled only in SignUpForm state with isBackEnabled set and no progress shown. A null state
     * (before the first setAuthState) or FastLogin keeps it disabled.
     */
    fun updateHomeButton() {
        // Disable home button in fast login mode or while showing progress
        supportActionBar?.o(
            (authState as? SignUpForm)?.isBackEnabled == true &&
                progressView.visibility != View.VISIBLE
        )
    }

    override fun onBackPressed() {
        val presenter = (presenterHolder.presenter as NoAuthSignUpPresenter?)
        presenter?.view?.let { activity ->
            (activity as NoAuthSignUpActivity).finish()
        }
    }

    /**
     * Home is always consumed. It returns to the saved users list only when the presenter has at
     * least one saved token; otherwise it does nothing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                val presenter = (presenterHolder.presenter as NoAuthSignUpPresenter?)
                if ((presenter?.savedUserTokenList?.isNotEmpty() == true)) {
                    presenter.showSavedUsers()
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * The bottom, left and right insets become padding on both containers while their top padding
     * stays from the layout. The debug panel is pushed down by the top inset.
     */
    override fun onApplyInsets(insets: InsetsEvent, keyboardHeight: Float?) {
        super.onApplyInsets(insets, keyboardHeight)

        val edgeInsets = insets.impl.getInsets(519)
        val bottom = edgeInsets.bottom
        val left = edgeInsets.left
        val right = edgeInsets.right
        fastLoginContainer.setPadding(left, fastLoginContainer.paddingTop, right, bottom)
        signUpContainer.setPadding(left, signUpContainer.paddingTop, right, bottom)

        debugLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = statusBarHeight + edgeInsets.top }
    }
}
