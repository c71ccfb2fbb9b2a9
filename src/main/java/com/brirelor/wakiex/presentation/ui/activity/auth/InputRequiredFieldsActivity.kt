/*
 * Runs a step-by-step onboarding flow. It turns the intent's required fields and flags into an
 * ordered list of stages, and the presenter built from that list walks through them. For each
 * stage the presenter calls back to show a fragment, the loader, the error view or a pay popup
 * activity, and it closes the screen with finish(isSuccess), which sets RESULT_OK or
 * RESULT_CANCELED. Fragments report their results through the edit*Finished methods, which forward
 * to the presenter. Back presses also go to the presenter, which can hand them to the current
 * fragment. The loader, the error view and the fragment container are shown or hidden in turn by
 * showFragment, showLoader, showError and hideViews.
 */
package com.brirelor.wakiex.presentation.ui.activity.auth

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.NewbieOnboardingData
import com.brirelor.wakiex.domain.model.pay.PopupType
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.profile.ProfileRequiredField
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerInputRequiredFiledsComponent
import com.brirelor.wakiex.presentation.dagger.module.auth.InputRequiredFieldsModule
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.BackPressable
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredFieldsContract.IInputRequiredFieldsPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredFieldsContract.IInputRequiredFieldsView
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredFieldsContract.Stage
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.fragment.auth.InputRequiredGenderFragment
import com.brirelor.wakiex.presentation.ui.fragment.auth.InputRequiredLanguagesFragment
import com.brirelor.wakiex.presentation.ui.fragment.auth.InputRequiredNotificationFragment
import com.brirelor.wakiex.presentation.ui.fragment.auth.InputRequiredPhotoFragment
import com.brirelor.wakiex.presentation.ui.fragment.auth.InputRequiredQuestionAnswerFragment
import java.io.File
import kotterknife.bindView
import unnamed.SpanUtils

class InputRequiredFieldsActivity : BaseActivity<IInputRequiredFieldsView, IInputRequiredFieldsPresenter>(), IInputRequiredFieldsView {

    override fun initializePresenter(): IInputRequiredFieldsPresenter {
        // The cast is unchecked, and the !! throws when the extra is absent;
        // AuthByWeb2WaveActivity always puts a list, empty when it has none.
        val fields = intent.getSerializableExtra("ARG_REQUIRED_FIELDS")!! as List<ProfileRequiredField>
        val payPopupRequest = intent.getBooleanExtra("ARG_SHOW_PAY_POPUP", false)
        val notificationsRequest = intent.getBooleanExtra("ARG_REQUEST_NOTIFICATIONS", false)
        // A flag that is absent reads as false, so its stage is skipped.
        val tutorRequest = intent.getBooleanExtra("ARG_SHOW_TUTOR", false)

        // Stages run in the order they are added: the required fields, then notifications, then
        // the always-present saving stage, then the pay popup, then the tutor.
        val stages = mutableListOf<Stage>()

        // Example: fields [NAME, GENDER, AVATAR] with notifications and tutor set and the pay
        // popup not set give InputPhoto, InputGender, InputNotification, Loading, Tutor. A
        // repeated GENDER or LANGUAGES entry adds its stage again, and only the photo stage is
        // added at most once.
        fields.forEach { field ->
            when (field) {
                ProfileRequiredField.GENDER -> stages += Stage.InputGender()
                // AVATAR and NAME share one photo stage. Whichever comes first adds it.
                ProfileRequiredField.AVATAR, ProfileRequiredField.NAME -> {
                    if (stages.none { it is Stage.InputPhoto }) {
                        stages += Stage.InputPhoto()
                    }
                }
                ProfileRequiredField.LANGUAGES -> stages += Stage.InputLanguages()
            }
        }

        if (notificationsRequest) {
            stages += Stage.InputNotification
        }

        stages += Stage.Loading()

        if (payPopupRequest) {
            stages += Stage.PayPopup()
        }

        if (tutorRequest) {
            stages += Stage.Tutor
        }

        return DaggerInputRequiredFiledsComponent.builder()
            .appComponent(appComponent)
            .inputRequiredFieldsModule(InputRequiredFieldsModule(stages))
            .build()
            .getPresenter()
    }

    override fun provideView(): IInputRequiredFieldsView = this

    /**
     * The kotterknife bindings look up their views on first access, so these views can only be
     * used after setContentView in onCreate.
     */
    val loaderView: View by bindView(R.id.loader)
    private val loaderTitleView: TextView by bindView(R.id.loader_title)
    val errorView: View by bindView(R.id.error_view)
    private val retryTextView: TextView by bindView(R.id.retry_text)
    private val retryBtn: TextView by bindView(R.id.retry_btn)
    private val fragmentContainer: View by bindView(R.id.fragment_container)

    override val isScreenAuthenticated: Boolean = false

    override val canShowPopups: Boolean = false

    /**
     * All three containers get the same system-bar insets on every side, including the bottom, so
     * they stay aligned whichever one is visible.
     */
    private fun applyInsets(insets: WindowInsetsCompat) {
        val statusBar = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        loaderView.setPadding(statusBar.left, statusBar.top, statusBar.right, statusBar.bottom)
        errorView.setPadding(statusBar.left, statusBar.top, statusBar.right, statusBar.bottom)
        fragmentContainer.setPadding(statusBar.left, statusBar.top, statusBar.right, statusBar.bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_input_required_fields)

        supportActionBar?.title = ""
        // The content background is made transparent, so while the fragment container is empty
        // nothing of this screen covers what lies behind it.
        findViewById<View>(android.R.id.content)?.setBackgroundResource(android.R.color.transparent)
        retryTextView.setText(R.string.required_fields_retry_text)
        retryBtn.setOnClickListener {
            presenter?.retryClicked()
        }
        // The loader title is set once here, with the text colored yellow through
        // SpanUtils.colorMarkup.
        loaderTitleView.text = generateSpannableText(getString(R.string.required_fields_save_loader_title_new))

        // The listener is set on the fragment container only, but it pads the loader and the error
        // view too; returning the insets unchanged leaves them for child views.
        ViewCompat.setOnApplyWindowInsetsListener(fragmentContainer) { _, insets ->
            applyInsets(insets)
            insets
        }
    }

    private fun generateSpannableText(text: String) = SpanUtils.colorMarkup(resources.getColor(R.color.yellow), text)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result for request 2734 closes the pay popup stage, whatever the resultCode. The
        // data is ignored.
        if (requestCode == 2734) {
            // The presenter always gets true, whatever the result code, and the call is dropped if
            // there is no presenter.
            presenter?.payPopupClosed(true)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun finish() {
        super.finish()
        // Every close path, including finish(isSuccess), comes through here, so the screen always
        // closes without an exit animation.
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // super is not called, so back never closes the screen by itself; the presenter decides
        // what happens.
        presenter?.onBackPressed()
    }

    /**
     * Each fragment is removed in its own transaction, committed asynchronously. In left-to-right
     * layouts the outgoing fragment slides out to the left, and in right-to-left layouts it slides
     * out to the right.
     */
    fun clearFragmentsWithAnimation() {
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

    fun showFragment(fragment: Fragment, rightToLeftAnimation: Boolean) {
        // Showing a fragment always hides the loader and the error view first.
        loaderView.visibility = View.GONE
        errorView.visibility = View.GONE

        val ft = supportFragmentManager.beginTransaction()

        val currentFragments = supportFragmentManager.fragments

        // The first fragment appears without animation. For example, in a left-to-right layout
        // (isRtl false) with rightToLeftAnimation true, the values differ, so the new fragment
        // slides in from the right and the old one leaves to the left.
        if (currentFragments.isNotEmpty()) {
            if (rightToLeftAnimation == isRtl) {
                ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, 0, 0)
            } else {
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, 0, 0)
            }
        }

        // replace removes whatever the container holds, and nothing is added to the back stack, so
        // back never pops to an earlier stage.
        ft.replace(R.id.fragment_container, fragment, null)
        ft.commit()
    }

    // <editor-fold desc="IInputRequiredFieldsView">

    override fun showLoader() {
        // The fragments are removed before the loader is shown, so no stage stays under it.
        clearFragmentsWithAnimation()
        errorView.visibility = View.GONE
        loaderView.visibility = View.VISIBLE
    }

    override fun hideViews() {
        // Unlike showLoader and showError, this leaves the current fragments in place.
        loaderView.visibility = View.GONE
        errorView.visibility = View.GONE
    }

    override fun showError() {
        clearFragmentsWithAnimation()
        loaderView.visibility = View.GONE
        errorView.visibility = View.VISIBLE
    }

    override fun finish(isSuccess: Boolean) {
        // The result is set before finish, so the activity that started this screen gets it in
        // onActivityResult (12312 in AuthByWeb2WaveActivity).
        setResult(if (isSuccess) RESULT_OK else RESULT_CANCELED)
        finish()
    }

    /**
     * The presenter passes whether the HTML popup is used and whether the onboarding is the short
     * one; both popups answer under request 2734.
     */
    override fun openNewbieOnboardingPayPopup(shouldLoadData: Boolean, item: NewbieOnboardingData, isCLoseable: Boolean) {
        clearFragmentsWithAnimation()
        loaderView.visibility = View.GONE
        errorView.visibility = View.GONE
        // With shouldLoadData the HTML popup is started, and only the other popup gets the
        // ARG_IS_SHORT_ONBOARDING extra, carrying isCLoseable.
        val popupClass = if (shouldLoadData) HtmlSubscriptionPayPopupActivity::class.java else SubscriptionPayPopupActivity::class.java
        val intent = Intent(this, popupClass)
            .putExtra("ARG_TYPE", PopupType.NEWBIE_ONBOARDING)
            .putExtra("ARG_ACTION", SubscriptionAction.SUBSCRIBE)
            .putExtra("ARG_NEWBIE_ONBOARDING_DATA", item)
        if (!shouldLoadData) {
            intent.putExtra("ARG_IS_SHORT_ONBOARDING", isCLoseable)
        }
        // The request code must match 2734 in onActivityResult, which reports the popup closed.
        startActivityForResult(intent, 2734)
    }

    override fun passBackPressedIntoFragment() {
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as? BackPressable)?.onBackPressed()
    }

    override fun showInputRequiredGenderFragment(currentGender: Gender?, showPrevious: Boolean, showNext: Boolean) {
        // showNext sets the slide direction and showPrevious goes to the fragment; the
        // notification fragment gets no showPrevious.
        showFragment(InputRequiredGenderFragment.newInstance(currentGender, showPrevious), showNext)
    }

    override fun showInputRequiredNotificationFragment(currentEnabled: Boolean, showPrevious: Boolean, showNext: Boolean) {
        showFragment(InputRequiredNotificationFragment.newInstance(currentEnabled), showNext)
    }

    override fun showInputRequiredLanguagesFragment(currentUserLanguages: List<UserLanguage>, showPrevious: Boolean, showNext: Boolean) {
        showFragment(InputRequiredLanguagesFragment.newInstance(currentUserLanguages, showPrevious), showNext)
    }

    override fun showInputRequiredPhotoFragment(currentPhoto: File?, showPrevious: Boolean, showNext: Boolean) {
        showFragment(InputRequiredPhotoFragment.newInstance(currentPhoto, showPrevious), showNext)
    }

    override fun showInputRequiredQuestionAnswerFragment() {
        // Always animates with rightToLeftAnimation true, the same as a forward step.
        showFragment(InputRequiredQuestionAnswerFragment.newInstance(), true)
    }

    /**
     * Fragments call the edit*Finished methods below, and each forwards its values unchanged to
     * the presenter; if there is no presenter, the call is dropped.
     */
    override fun editGenderFinished(success: Boolean, gender: Gender?) {
        presenter?.editGenderFinished(success, gender)
    }

    override fun editLanguagesFinished(success: Boolean, languages: List<UserLanguage>) {
        presenter?.editLanguagesFinished(success, languages)
    }

    override fun editPhotoFinished(success: Boolean, photo: File?) {
        presenter?.editPhotoFinished(success, photo)
    }

    override fun editRequitedQuestionAnswerFinished(isSuccess: Boolean) {
        presenter?.editRequitedQuestionAnswerFinished(isSuccess)
    }

    override fun editNotificationsFinished(success: Boolean, enabled: Boolean) {
        presenter?.editNotificationsFinished(success, enabled)
    }

    // </editor-fold>

    companion object
}
