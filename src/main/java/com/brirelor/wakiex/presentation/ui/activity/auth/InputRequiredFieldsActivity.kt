package com.brirelor.wakiex.presentation.ui.activity.auth

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.profile.ProfileRequiredField
import java.io.File
import unnamed.AvatarWrapper
import unnamed.BackHandlingFragment
import unnamed.BackStageWrapper
import unnamed.BasePresenter
import unnamed.CachedProvider
import unnamed.CallViewController
import unnamed.ComponentServiceProvider
import unnamed.GenderWrapper
import unnamed.Injector
import unnamed.InsetsEvent
import unnamed.LanguagesWrapper
import unnamed.NotificationsWrapper
import unnamed.OnboardingPresenter
import unnamed.PayPopupWrapper
import unnamed.RequiredFieldsPresenterFactory
import unnamed.RequiredFieldsProvider
import unnamed.ShowTutorWrapper
import unnamed.SignUpStage
import unnamed.SpanUtils
import unnamed.TutorWrapper
import kotterknife.bindView

class InputRequiredFieldsActivity : SplashBaseActivity() {

    override fun createPresenter(): BasePresenter {
        // The extra must be present and hold ProfileRequiredField values, or this throws. Its
        // order sets the stage order.
        val fields = intent.getSerializableExtra("ARG_REQUIRED_FIELDS")!! as List<ProfileRequiredField>
        val payPopupRequest = intent.getBooleanExtra("ARG_SHOW_PAY_POPUP", false)
        val notificationsRequest = intent.getBooleanExtra("ARG_REQUEST_NOTIFICATIONS", false)
        val tutorRequest = intent.getBooleanExtra("ARG_SHOW_TUTOR", false)

        // Stages run in the order they are added: the required fields, then notifications, then
        // the always-present ShowTutorWrapper, then the pay popup, then the tutor.
        val stages = mutableListOf<SignUpStage>()

        fields.forEach { field ->
            when (field) {
                ProfileRequiredField.GENDER -> stages += GenderWrapper().apply { gender = null }
                ProfileRequiredField.AVATAR -> {
                    // AVATAR and NAME share one AvatarWrapper. If NAME came first, AVATAR reuses
                    // that stage instead of adding a second one.
                    if (stages.none { it is AvatarWrapper }) {
                        stages += AvatarWrapper()
                    }
                }
                ProfileRequiredField.NAME -> {
                    // Example: fields [NAME, AVATAR, GENDER] give stages [AvatarWrapper(name =
                    // ""), GenderWrapper, ShowTutorWrapper].
                    val avatarIndex = stages.indexOfFirst { it is AvatarWrapper }
                    if (avatarIndex < 0) {
                        stages += AvatarWrapper(name = "")
                    } else {
                        (stages[avatarIndex] as AvatarWrapper).name = ""
                    }
                }
                ProfileRequiredField.LANGUAGES -> stages += LanguagesWrapper().apply { languages = mutableListOf() }
            }
        }

        if (notificationsRequest) {
            stages += NotificationsWrapper
        }

        // Added even when the fields list is empty. Empty fields and all flags false leave this as
        // the only stage.
        stages += ShowTutorWrapper().apply { showTutor = false }

        if (payPopupRequest) {
            stages += PayPopupWrapper()
        }

        if (tutorRequest) {
            stages += TutorWrapper
        }

        val component = Injector.getComponent(this)
        val fieldsProvider = RequiredFieldsProvider(stages)
        val provider = ComponentServiceProvider(component, 18)
        val provider2 = ComponentServiceProvider(component, 15)
        val provider3 = ComponentServiceProvider(component, 14)
        val provider4 = ComponentServiceProvider(component, 13)
        val provider5 = ComponentServiceProvider(component, 17)
        val provider6 = ComponentServiceProvider(component, 16)
        val provider7 = ComponentServiceProvider(component, 19)
        return (CachedProvider.of(
            RequiredFieldsPresenterFactory(
                fieldsProvider, provider, provider2, provider3, provider4, provider5, provider6, provider7, 4
            )
        ) as CachedProvider).get() as OnboardingPresenter
    }

    override fun getPresenterView(): Any = this

    val loaderView: View by bindView(R.id.loader)
    private val loaderTitleView: TextView by bindView(R.id.loader_title)
    val errorView: View by bindView(R.id.error_view)
    private val retryTextView: TextView by bindView(R.id.retry_text)
    private val retryBtn: TextView by bindView(R.id.retry_btn)
    private val fragmentContainer: View by bindView(R.id.fragment_container)
    override val isDialerEnabled: Boolean = true

    override fun getLayoutId() = R.layout.activity_input_required_fields

    override fun onApplyInsets(insets: InsetsEvent, fraction: Float?) {
        super.onApplyInsets(insets, fraction)
        val statusBar = insets.insets.getInsets(519)
        // All four inset sides pad the loader, the error view and the fragment container alike.
        loaderView.setPadding(statusBar.left, statusBar.top, statusBar.right, statusBar.bottom)
        errorView.setPadding(statusBar.left, statusBar.top, statusBar.right, statusBar.bottom)
        fragmentContainer.setPadding(statusBar.left, statusBar.top, statusBar.right, statusBar.bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.onGrayColorNavigation()
        supportActionBar?.title = ""
        windowContent?.setBackgroundResource(android.R.color.transparent)
        retryTextView.setText(R.string.required_fields_retry_text)
        retryBtn.setOnClickListener {
            (presenterHolder.presenter as OnboardingPresenter?)?.retry()
        }
        loaderTitleView.text = generateSpannableText(getString(R.string.required_fields_save_loader_title_new))
    }

    private fun generateSpannableText(text: String) = SpanUtils.colorMarkup(resources.getColor(R.color.yellow), text)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result for request 2734 advances to the next stage, whatever the resultCode. The
        // data is ignored.
        if (requestCode == 2734) {
            (presenterHolder.presenter as OnboardingPresenter?)?.showNextStage(false)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override val isHardwareAccelerated: Boolean
        get() = false

    override fun finish() {
        super.finish()
        // Called after finish() so the closing transition runs with no animation.
        overridePendingTransition(0, 0)
    }

    /**
     * Back never reaches super, so it never closes the activity directly. With no presenter it
     * does nothing.
     */
    override fun onBackPressed() {
        val presenter = presenterHolder.presenter as OnboardingPresenter? ?: return
        when (presenter.currentStage) {
            is BackStageWrapper -> {
                val activity = presenter.view as InputRequiredFieldsActivity?
                val backStageFragment =
                    activity?.supportFragmentManager?.fragments?.firstOrNull() as? BackHandlingFragment
                backStageFragment?.onBackPressed()
            }
            else -> presenter.showLastStage()
        }
    }

    fun clearFragmentsWithAnimation() {
        // Each fragment is removed in its own committed transaction. The slide direction mirrors
        // under RTL.
        for (fragment in supportFragmentManager.fragments) {
            val ft = supportFragmentManager.beginTransaction()
            if (isRtl) {
                ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, 0, 0)
            } else {
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, 0, 0)
            }
            ft.remove(fragment)
            ft.commit()
        }
    }

    fun showFragment(fragment: CallViewController, rightToLeftAnimation: Boolean) {
        val ft = supportFragmentManager.beginTransaction()

        val currentFragments = supportFragmentManager.fragments

        // The first fragment appears with no animation.
        if (currentFragments.isNotEmpty()) {
            // When rightToLeftAnimation equals isRtl the new fragment slides in from the left.
            // Example: LTR with false gives slide_in_left, and LTR with true gives slide_in_right.
            if (rightToLeftAnimation == isRtl) {
                ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, 0, 0)
            } else {
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, 0, 0)
            }
        }

        ft.replace(R.id.fragment_container, fragment, null)
        ft.commit()
    }

    fun setAvatar(isSuccess: Boolean, image: File?, name: String?) {
        val presenter = presenterHolder.presenter as OnboardingPresenter? ?: return
        // Call this only while the current stage is an AvatarWrapper, or the cast throws. The same
        // rule holds for the language and gender setters below.
        val avatarStage = presenter.currentStage as AvatarWrapper
        avatarStage.image = image
        avatarStage.name = name
        // Success moves to the next stage. Failure moves back to the previous one.
        if (isSuccess) {
            presenter.showNextStage(false)
        } else {
            presenter.showLastStage()
        }
    }

    /**
     * The stage keeps its own ArrayList copy, so later changes to the caller's list do not reach
     * it.
     */
    fun setLanguages(languages: List<Language>, isSuccess: Boolean) {
        val presenter = presenterHolder.presenter as OnboardingPresenter? ?: return
        (presenter.currentStage as LanguagesWrapper).languages = ArrayList(languages)
        if (isSuccess) {
            presenter.showNextStage(false)
        } else {
            presenter.showLastStage()
        }
    }

    fun setGender(isSuccess: Boolean, gender: Gender?) {
        val presenter = presenterHolder.presenter as OnboardingPresenter? ?: return
        (presenter.currentStage as GenderWrapper).gender = gender
        if (isSuccess) {
            presenter.showNextStage(false)
        } else {
            presenter.showLastStage()
        }
    }

    companion object
}
