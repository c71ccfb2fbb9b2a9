/*
 * Sign-up screen built on AuthActivity. It shows either a list of saved accounts for fast login or
 * the sign-up form with social and manual login buttons. The presenter, built through Dagger,
 * picks between them by calling changeState, and every click and the back and home keys are
 * forwarded to it. The home button depends on both the last state and the progress view's
 * visibility, so changeState and showProgress each refresh it. System bar insets become padding on
 * both containers and a top margin on the debug layout.
 */
package com.brirelor.wakiex.presentation.ui.activity.auth

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.SavedUserToken
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerNoAuthSignUpComponent
import com.brirelor.wakiex.presentation.dagger.module.auth.NoAuthSignUpModule
import com.brirelor.wakiex.presentation.mvp.contract.auth.NoAuthSignUpContract.INoAuthSignUpPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.NoAuthSignUpContract.INoAuthSignUpView
import com.brirelor.wakiex.presentation.mvp.contract.auth.NoAuthSignUpContract.State
import com.brirelor.wakiex.presentation.ui.adapter.auth.FastLoginAdapter

import kotterknife.bindView
import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.google.android.material.color.MaterialColors

/**
 * Sign-up screen that switches between a saved-account fast login list and the sign-up form,
 * driven by changeState.
 */
class NoAuthSignUpActivity : AuthActivity<INoAuthSignUpView, INoAuthSignUpPresenter>(), INoAuthSignUpView {

    companion object {
        /**
         * Starts sign-up as a new task, clearing the back stack.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, requestRequiredFields: Boolean = false) {
            // The required-fields flag travels as an extra, and onCreate reads it only on a fresh
            // launch.
            context.startActivity(
                Intent(context, NoAuthSignUpActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("ARG_REQUEST_REQUIRED_FIELDS", requestRequiredFields)
            )
        }
    }

    private val signUpContainer: View by bindView(R.id.signUpContainer)
    private val debugLayout: View by bindView(R.id.debug_layout)
    private val serverSpinner: Spinner by bindView(R.id.server_spinner)
    private val loginManuallyBtn: TextView by bindView(R.id.btn_login_manually)
    private val eulaBtn: TextView by bindView(R.id.btn_eula)
    private val signUpBtn: View by bindView(R.id.btn_sign_up)

    private val fbBtn: View by bindView(R.id.btn_login_via_fb)
    private val googleBtn: View by bindView(R.id.btn_login_via_google)

    private val fastLoginContainer: View by bindView(R.id.fastLoginContainer)
    private val fastLoginRecyclerView: RecyclerView by bindView(R.id.fastLoginRecyclerView)
    private val closeFastLoginBtn: View by bindView(R.id.closeFastLoginBtn)
    private var authState: State? = null
    /**
     * Kept so onDestroy can dismiss the remove dialog.
     */
    private var shownDialog: AlertDialog? = null

    /**
     * Built on first use in onCreate. Its two callbacks send a selected token to fast login and a
     * remove request to the presenter. NONE skips locking, since it is only touched from UI
     * callbacks here.
     */
    private val fastLoginAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FastLoginAdapter(
            { presenter?.fastLoginUserSelected(it) },
            { presenter?.removeFastLoginUserSelected(it) }
        )
    }

    override val layoutResId: Int = R.layout.activity_no_auth_sign_up

    override fun initializePresenter(): INoAuthSignUpPresenter {
        // A new component is built for each activity instance, and its presenter is what
        // initializePresenter returns.
        return DaggerNoAuthSignUpComponent.builder()
            .appComponent(appComponent)
            .noAuthSignUpModule(NoAuthSignUpModule())
            .build()
            .getPresenter()
    }

    override fun provideView(): INoAuthSignUpView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.title = null
        findViewById<View>(android.R.id.content)?.background = null

        eulaBtn.text =
            TextUtils.formatTextWithColor(getString(R.string.no_auth_sign_up_accept_eula), MaterialColors.getColor(eulaBtn, R.attr.colorSecondaryVariant))

        // When the activity is recreated from saved state, the flag isn't sent again, so the
        // presenter gets it once per launch.
        if (savedInstanceState == null) {
            presenter?.setShouldRequestRequiredFields(intent.getBooleanExtra("ARG_REQUEST_REQUIRED_FIELDS", false))
        }

        fastLoginRecyclerView.layoutManager = LinearLayoutManager(this)
        fastLoginRecyclerView.adapter = fastLoginAdapter

        fbBtn.setOnClickListener { presenter?.joinViaFbClicked() }
        googleBtn.setOnClickListener { presenter?.joinViaGoogleClicked() }
        signUpBtn.setOnClickListener { presenter?.signUpClicked() }
        eulaBtn.setOnClickListener { presenter?.eulaClicked() }
        loginManuallyBtn.setOnClickListener { presenter?.onSignInClicked() }
        closeFastLoginBtn.setOnClickListener { presenter?.closeFastLoginClicked() }

        // The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(signUpContainer) { _, insets ->
            applyInsets(insets)
            insets
        }
    }

    override fun showProgress(show: Boolean) {
        // super sets progressView's visibility first, and updateHomeButton then reads it.
        super.showProgress(show)
        updateHomeButton()
    }

    override fun showEulaButton() {
        eulaBtn.visibility = View.VISIBLE
    }

    override fun changeState(state: State) {
        authState = state
        when (state) {
            is State.FastLogin -> {
                fastLoginContainer.visibility = View.VISIBLE
                signUpContainer.visibility = View.GONE
                // Only FastLogin carries tokens. SignUp leaves the adapter holding whatever list
                // it already had.
                fastLoginAdapter.setSavedUserTokenList(state.savedUserTokens)
            }
            is State.SignUp -> {
                fastLoginContainer.visibility = View.GONE
                signUpContainer.visibility = View.VISIBLE
            }
        }
        // Called after every state change because the home button depends on authState.
        updateHomeButton()
    }

    /**
     * Enabled only in SignUp state with isBackEnabled set and no progress shown. A null state
     * (before the first changeState) or FastLogin keeps it disabled.
     */
    fun updateHomeButton() {
        // Disable home button in fast login mode or while showing progress
        supportActionBar?.setDisplayHomeAsUpEnabled(
            (authState as? State.SignUp)?.isBackEnabled == true &&
                progressView.visibility != View.VISIBLE
        )
    }

    override fun clearUserData() {
        // Sign-out is skipped while the client isn't connected, so nothing is cleared in that
        // case.
        if (getGoogleApiClient().isConnected) {
            com.google.android.gms.auth.api.Auth.GoogleSignInApi.signOut(getGoogleApiClient())
        }
    }

    override fun openEula(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun showRemoveFastLoginDialog(user: SavedUserToken) {
        // Only the positive button calls the presenter with this user. Cancel just closes the
        // dialog.
        shownDialog = AlertDialog.Builder(this)
            .setMessage(R.string.dialog_fast_login_remove_message)
            .setPositiveButton(R.string.dialog_fast_login_remove_button) { _, _ -> presenter?.removeFastLogin(user) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun openNoAuthSignInScreen() {
        startActivity(Intent(this, NoAuthSignInActivity::class.java))
    }

    override fun onBackPressed() {
        // super isn't called, so the default back handling doesn't run here; the presenter decides
        // what back does.
        presenter?.onBackPressed()
    }

    /**
     * Home is always consumed; the presenter returns to the saved users list only when it has at
     * least one saved token.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                presenter?.onHomeClicked()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Example: a 48 px bottom bar and no side bars give both containers a bottom padding of 48 and
     * side padding of 0, and each keeps its own top padding. Only the debug layout moves down, by
     * the top inset.
     */
    private fun applyInsets(insets: WindowInsetsCompat) {
        val edgeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val bottom = edgeInsets.bottom
        val left = edgeInsets.left
        val right = edgeInsets.right
        fastLoginContainer.setPadding(left, fastLoginContainer.paddingTop, right, bottom)
        signUpContainer.setPadding(left, signUpContainer.paddingTop, right, bottom)

        debugLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = edgeInsets.top }
    }

    override fun onDestroy() {
        super.onDestroy()
        shownDialog?.dismiss()
    }
}
