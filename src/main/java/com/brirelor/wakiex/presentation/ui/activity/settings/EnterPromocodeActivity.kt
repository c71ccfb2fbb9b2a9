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
import com.brirelor.android.R
import unnamed.BaseToolbarActivity
import unnamed.ComponentProvider
import unnamed.EnterPromocodeModule
import unnamed.EnterPromocodePresenter
import unnamed.EnterPromocodePresenterProvider
import unnamed.InsetsEvent
import unnamed.MvpPresenter
import unnamed.ScopedProvider
import kotterknife.bindView
import unnamed.disableShimmerXfermode
import unnamed.injector
import unnamed.insetsOf

class EnterPromocodeActivity : BaseToolbarActivity() {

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
     * Starts true so submit stays disabled until the presenter calls setLoading(false).
     */
    private var loading = true
    private var closeRequested = false

    override fun providePresenter(): MvpPresenter {
        // A missing extra becomes an empty string, so the module never receives null.
        val promocode = intent.getStringExtra(ARG_PROMOCODE) ?: ""
        val appComponent = injector
        // The presenter is built once per scope from the promocode module and the app component
        val module = EnterPromocodeModule()
        module.promocode = promocode
        val componentProvider = ComponentProvider(appComponent, 8)
        return (ScopedProvider.provider(EnterPromocodePresenterProvider(module, componentProvider, 9)) as ScopedProvider)
                .get() as EnterPromocodePresenter
    }

    override fun provideView(): Any = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_promocode)
        hideToolbarWrapper()

        // Input is capped at 256 characters. Longer pasted text is cut at the filter.
        promocodeInputView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(256))
        promocodeInputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Re-checked on every edit so the button follows blank versus non-blank input.
                updateSubmitState()
            }
        })
        // The result is returned: true consumes the editor action, false leaves the default
        // handling when submission is blocked.
        promocodeInputView.setOnEditorActionListener { _, _, _ ->
            attemptToSubmit()
        }
        submitBtn.setOnClickListener { attemptToSubmit() }
        closeBtn.setOnClickListener { finish() }

        shimmerView.disableShimmerXfermode()
    }

    override fun onPostStart() {
        // From the first start on, any later stop finishes the activity, so leaving the screen
        // closes it instead of returning to it.
        closeRequested = true
    }

    override fun onPostStop() {
        if (closeRequested) {
            finish()
        }
    }

    override fun onApplyInsets(insetsEvent: InsetsEvent, fraction: Float?) {
        val insets = insetsEvent.windowInsets
        val sysInsets = insets.getInsets(519)
        val imeInsets = insetsOf(sysInsets, insets, 8)

        val bottomSysPadding = sysInsets.bottom
        popupView.setPadding(popupView.paddingLeft, popupView.paddingTop, popupView.paddingRight, bottomSysPadding)
        val popupParams = popupView.layoutParams as ViewGroup.MarginLayoutParams
        // The padding already covers the system bar, so the margin adds only the rest of the
        // keyboard. For example, ime 900 and system 100 give a margin of 800. With no keyboard the
        // value would be negative and is clamped to 0.
        popupParams.bottomMargin = maxOf(imeInsets.bottom - bottomSysPadding, 0)
        popupView.layoutParams = popupParams

        val connectivityParams = connectivityView.layoutParams as ViewGroup.MarginLayoutParams
        connectivityParams.topMargin = sysInsets.top
        connectivityView.layoutParams = connectivityParams
    }

    private fun updateSubmitState() {
        submitBtn.isEnabled = hasInput() && !loading
    }

    private fun attemptToSubmit(): Boolean {
        // Repeats the button's enabled rule because the editor action bypasses the button.
        if (loading || !hasInput()) return false

        val promocode = promocodeInputView.text.toString()

        (presenterHolder.presenter as EnterPromocodePresenter).onSubmitClick(promocode)
        return true
    }

    /**
     * Whitespace-only text counts as no input.
     */
    private fun hasInput(): Boolean = promocodeInputView.text.isNotBlank()

    fun showError(message: String?) {
        errorTextView.text = message
    }

    fun setLoading(isLoading: Boolean) {
        loading = isLoading
        updateSubmitState()
        if (isLoading) {
            shimmerView.e()
        } else {
            shimmerView.g()
            shimmerView.a()
        }
    }

    fun showSuccess(message: String) {
        inputContainerView.visibility = View.INVISIBLE
        successContainerView.visibility = View.VISIBLE
        successTextView.text = message
        submitBtn.isEnabled = false
        presentLottieView.e()
    }
}
