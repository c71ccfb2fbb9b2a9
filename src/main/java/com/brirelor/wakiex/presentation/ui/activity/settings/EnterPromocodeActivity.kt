/*
 * Shows a promocode entry popup where the user types a code, submits it, and then sees either an
 * error line or a success panel with an animation. The presenter is built with the code passed in
 * the intent extra. It receives every text change and each submit or close tap. It drives the
 * screen back through setPromocode, showLoader, showError, showInput and showSuccess. The loading
 * flag starts true, so submitting stays blocked until the presenter calls showLoader(false), and
 * the activity finishes itself whenever it stops.
 */
package com.brirelor.wakiex.presentation.ui.activity.settings

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.dagger.component.settings.DaggerEnterPromocodeComponent
import com.brirelor.wakiex.presentation.dagger.module.settings.EnterPromocodeModule
import com.brirelor.wakiex.presentation.mvp.contract.settings.EnterPromocodeContract.IEnterPromocodePresenter
import com.brirelor.wakiex.presentation.mvp.contract.settings.EnterPromocodeContract.IEnterPromocodeView
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import kotterknife.bindView
import com.brirelor.wakiex.presentation.foundation.extentions.makeColored

class EnterPromocodeActivity : BaseActivity<IEnterPromocodeView, IEnterPromocodePresenter>(), IEnterPromocodeView {

    companion object {
        private const val ARG_PROMOCODE = "ARG_PROMOCODE"
    }

    private val popupView: View by bindView(R.id.popup)
    private val inputContainerView: View by bindView(R.id.input_container)

    private val promocodeInputView: EditText by bindView(R.id.input_promocode)
    private val errorTextView: TextView by bindView(R.id.error)
    private val shimmerView: ShimmerFrameLayout by bindView(R.id.shimmer)
    private val submitBtn: View by bindView(R.id.submit_btn)

    private val successContainerView: View by bindView(R.id.success_container)
    private val presentLottieView: LottieAnimationView by bindView(R.id.present)
    private val successTextView: TextView by bindView(R.id.success_text)
    private val closeBtn: View by bindView(R.id.close_btn)

    /**
     * Starts true, so the submit button and the editor action do nothing until the presenter
     * reports through showLoader(false) that loading has ended.
     */
    private var loading = true
    /**
     * Set in onStart and never cleared, so every onStop finishes the activity instead of leaving
     * it in the back stack.
     */
    private var closeRequested = false

    override fun initializePresenter(): IEnterPromocodePresenter {
        // A missing extra becomes an empty string, so the module always gets a non-null code.
        val promocode = intent.getStringExtra(ARG_PROMOCODE) ?: ""
        return DaggerEnterPromocodeComponent.builder()
                .appComponent(appComponent)
                .enterPromocodeModule(EnterPromocodeModule(promocode))
                .build()
                .getPresenter()
    }

    override fun provideView(): IEnterPromocodeView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_promocode)
        hideToolbar()
        // Reapplied on each inset change, which keeps the popup above both the navigation bar and
        // the keyboard.
        ViewCompat.setOnApplyWindowInsetsListener(popupView) { _, insets ->
            applyInsets(insets)
            insets
        }

        promocodeInputView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(256))
        promocodeInputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The button state is refreshed before the text is forwarded, so the presenter is told
            // about every edit, including programmatic ones from setPromocode.
            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
                presenter?.promocodeTextChanged(s.toString())
            }
        })
        // Any editor action, such as the keyboard's done key, tries to submit; returning false
        // when nothing was submitted lets the default action handling run.
        promocodeInputView.setOnEditorActionListener { _, _, _ ->
            attemptToSubmit()
        }
        submitBtn.setOnClickListener { attemptToSubmit() }
        closeBtn.setOnClickListener { presenter?.closeClicked() }

        shimmerView.makeColored()
    }

    override fun onStart() {
        super.onStart()
        closeRequested = true
    }

    override fun onStop() {
        super.onStop()
        if (closeRequested) {
            finish()
        }
    }

    private fun applyInsets(insets: WindowInsetsCompat) {
        val sysInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

        // With a 48px navigation bar and a 300px keyboard, the padding is 48 and the bottom margin
        // is 252, so the popup sits right on the keyboard; with the keyboard hidden, the margin is
        // max(0 - 48, 0) = 0.
        val bottomSysPadding = sysInsets.bottom
        popupView.setPadding(popupView.paddingLeft, popupView.paddingTop, popupView.paddingRight, bottomSysPadding)
        val popupParams = popupView.layoutParams as ViewGroup.MarginLayoutParams
        popupParams.bottomMargin = maxOf(imeInsets.bottom - bottomSysPadding, 0)
        popupView.layoutParams = popupParams
    }

    private fun updateSubmitState() {
        // Whitespace-only text counts as no input, so the button stays disabled for it.
        submitBtn.isEnabled = hasInput() && !loading
    }

    /**
     * Shared by the button and the editor action; the result is true only when the submit reached
     * the presenter.
     */
    private fun attemptToSubmit(): Boolean {
        if (loading || !hasInput()) return false

        presenter?.submitClicked()
        return true
    }

    private fun hasInput(): Boolean = promocodeInputView.text.isNotBlank()

    override fun setPromocode(promocode: String) {
        // Skipped when equal, so restoring the text does not move the cursor or re-run the watcher.
        if (promocodeInputView.text.toString() != promocode) {
            promocodeInputView.setText(promocode)
        }
    }

    override fun showInput() {
        inputContainerView.visibility = View.VISIBLE
        successContainerView.visibility = View.INVISIBLE
    }

    override fun showError(error: String?) {
        errorTextView.text = error
    }

    override fun showLoader(show: Boolean) {
        loading = show
        updateSubmitState()
        if (show) {
            // Stopping alone would leave the shimmer overlay drawn, so it is also hidden when
            // loading ends.
            shimmerView.startShimmer()
        } else {
            shimmerView.stopShimmer()
            shimmerView.hideShimmer()
        }
    }

    /**
     * The error parameter holds the text for the success panel; the button is disabled and the
     * present animation starts.
     */
    override fun showSuccess(error: String) {
        inputContainerView.visibility = View.INVISIBLE
        successContainerView.visibility = View.VISIBLE
        successTextView.text = error
        submitBtn.isEnabled = false
        presentLottieView.playAnimation()
    }
}
