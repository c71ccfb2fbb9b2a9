/*
 * Shows the user's own card settings as a passive MVP view: the visibility switch and the language
 * row forward taps to the presenter. The presenter answers through init, progress, visibility and
 * finish callbacks. The language list arrives in init and is kept in a field, and the chooser
 * dialog reads it by index. The Up arrow and back both go to the presenter, which ends the screen
 * with a success or cancel result.
 */
package com.brirelor.wakiex.presentation.ui.activity.topic

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.dagger.component.topic.DaggerMyCardComponent
import com.brirelor.wakiex.presentation.dagger.module.topic.MyCardModule
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import com.brirelor.wakiex.presentation.mvp.contract.topic.MyCardContract.IMyCardPresenter
import com.brirelor.wakiex.presentation.mvp.contract.topic.MyCardContract.IMyCardView
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import kotterknife.bindView

/**
 * The user's own carousel card: whether it is shown in the carousel and in which voice language.
 * The screen result is RESULT_OK when the presenter finishes it with success.
 */
class MyCardActivity : BaseActivity<IMyCardView, IMyCardPresenter>(), IMyCardView {

    companion object {

        fun start(context: Context?) {
            // A null context is ignored instead of starting the screen.
            context ?: return
            context.startActivity(Intent(context, MyCardActivity::class.java))
        }

        fun startForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, MyCardActivity::class.java), requestCode)
        }
    }

    private val avatarView: SimpleDraweeView by bindView(R.id.avatar)
    private val nameView: TextView by bindView(R.id.name)
    private val languageView: TextView by bindView(R.id.language)
    private val visibilitySwitch: SwitchCompat by bindView(R.id.visibility_switch)
    private val progressView: View by bindView(R.id.progress)

    /**
     * Filled by init; until then it stays empty and the language chooser does nothing.
     */
    private var languages: List<UserLanguage> = emptyList()
    /**
     * Kept so that onDestroy can dismiss an open chooser; each new chooser replaces the reference.
     */
    private var alert: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_card)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.my_card_screen_title)

        // The switch shows the presenter's state; a tap asks for the other state and the switch
        // follows only when the presenter reports the change.
        visibilitySwitch.setOnClickListener {
            // Example: if the switch was on before the tap, isChecked is already false here. So
            // requested is false, the switch goes back to on, and the presenter is asked to hide
            // the card.
            val requested = visibilitySwitch.isChecked
            visibilitySwitch.isChecked = !requested
            presenter?.cardVisibilityClicked(requested)
        }
        languageView.setOnClickListener { showLanguageChooser() }
    }

    override fun onDestroy() {
        super.onDestroy()
        alert?.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The Up arrow takes the same presenter-controlled path as back.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The presenter handles back; the default handling runs only when there is no presenter.
        presenter?.onBackPressed() ?: super.onBackPressed()
    }

    override fun initializePresenter(): IMyCardPresenter {
        return DaggerMyCardComponent.builder()
                .appComponent(appComponent)
                .myCardModule(MyCardModule())
                .build()
                .getPresenter()
    }

    override fun provideView(): IMyCardView = this

    override fun init(profile: Profile, languages: List<UserLanguage>, initialLanguage: UserLanguage) {
        this.languages = languages
        AvatarUtils.setAvatarMedium(avatarView, profile)
        nameView.text = profile.getFormattedName(this)
        languageView.text = initialLanguage.titleOrig
    }

    override fun updateIsInProgress(isInProgress: Boolean) {
        progressView.visibility = if (isInProgress) View.VISIBLE else View.GONE
        // Disabling the switch while a request runs keeps a second toggle from being sent before
        // the first answer arrives.
        visibilitySwitch.isEnabled = !isInProgress
    }

    override fun cardVisibilityChanged(isVisible: Boolean) {
        visibilitySwitch.isChecked = isVisible
    }

    override fun finish(isSuccess: Boolean) {
        // The result is set before the no-argument Activity.finish, which this overload calls.
        setResult(if (isSuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
    }

    private fun showLanguageChooser() {
        // Does nothing before init or when the list is empty.
        if (languages.isEmpty()) return
        alert = MaterialAlertDialogBuilder(this)
                .setItems(languages.map { it.titleOrig }.toTypedArray()) { _, which ->
                    val language = languages[which]
                    languageView.text = language.titleOrig
                    presenter?.onLanguageChanged(language)
                }
                .show()
    }
}
