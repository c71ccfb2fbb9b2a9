/*
 * Drives a screen for choosing a native language and setting levels for learned languages, with an
 * injected presenter that calls back through the view interface. The presenter is built with the
 * subclass's isEdit flag, and the show methods switch between a loader, an error view and a list.
 * That list's adapter is either the native-language adapter or the level adapter, and both hold
 * the same language list. The first list shown appears at once, while later switches cross-fade.
 * Done only reaches the presenter after setDoneEnabled(true), and a picked language comes back
 * from LanguagesActivity through onActivityResult.
 */
package com.brirelor.wakiex.presentation.ui.fragment.languages

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.view.ContextThemeWrapper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.dagger.component.DaggerEditLanguagesComponent
import com.brirelor.wakiex.presentation.dagger.module.EditLanguagesModule
import com.brirelor.wakiex.presentation.mvp.contract.languages.EditLanguagesContract.IEditLanguagesPresenter
import com.brirelor.wakiex.presentation.mvp.contract.languages.EditLanguagesContract.IEditLanguagesView
import com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity
import com.brirelor.wakiex.presentation.ui.activity.languages.LanguagesActivity
import com.brirelor.wakiex.presentation.ui.adapter.language.LanguagesLevelAdapter
import com.brirelor.wakiex.presentation.ui.adapter.language.NativeLanguagesAdapter
import com.brirelor.wakiex.presentation.ui.fragment.BaseFragment

import kotterknife.bindView

import me.drakeet.support.toast.ToastCompat

abstract class BaseEditLanguagesFragment : BaseFragment<IEditLanguagesView, IEditLanguagesPresenter>(), IEditLanguagesView {

    /**
     * Passed to EditLanguagesModule when the presenter is built and to LanguagesActivity when
     * opening the add screen.
     */
    protected abstract val isEdit: Boolean
    /**
     * Controls whether the bottom next button is shown; even when true it appears only with the
     * level list, never with the native list.
     */
    protected abstract val hasDoneButton: Boolean

    private val loader: View by bindView(R.id.loader)
    private val errorView: View by bindView(R.id.error_view)
    private val retryText: TextView by bindView(R.id.retry_text)
    private val retryButton: TextView by bindView(R.id.retry_btn)
    private val recyclerView: RecyclerView by bindView(R.id.recycler_list)
    protected val nextTextView: TextView by bindView(R.id.next_text)
    private val nextBtn: View by bindView(R.id.btn_next)

    private val accelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()

    /**
     * Holds the running cross-fade so that a later list switch can cancel it before starting its
     * own.
     */
    private var animator: AnimatorSet? = null

    private lateinit var levelAdapter: LanguagesLevelAdapter
    private lateinit var nativeAdapter: NativeLanguagesAdapter

    /**
     * Set only by setDoneEnabled. onDoneClicked checks it instead of disabling the button, so a
     * tap while it is false shows a toast.
     */
    private var isDoneButtonEnabled: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating through a cloned inflater applies the dark theme to this layout whatever theme
        // the host activity uses.
        val wrappedContext = ContextThemeWrapper(activity, R.style.Theme_BrirelorX_Dark)
        val wrappedInflater = inflater.cloneInContext(wrappedContext)
        return wrappedInflater.inflate(R.layout.fragment_edit_languages, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        nextBtn.setOnClickListener { onDoneClicked() }
        retryButton.setOnClickListener { presenter?.retryLoadLanguages() }

        // The extra format argument is one Unicode code point turned into a String through
        // Character.toChars.
        retryText.text = getString(R.string.placeholder_error_content, String(Character.toChars(128564)))

        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Both adapters are created here but not attached; setUserLanguages chooses which one the
        // RecyclerView shows.
        levelAdapter = LanguagesLevelAdapter(
                onNativeLanguageChangeClick = {
                    presenter?.changeNativeLanguageClicked()
                },
                onLanguageLevelChanged = {
                    presenter?.languageLevelChanged(it)
                },
                onAddLanguageClick = {
                    presenter?.addLanguageClicked()
                }
        )
        nativeAdapter = NativeLanguagesAdapter(
                onItemClick = { presenter?.nativeLanguageChanged(it) },
                onAddLanguageClick = {
                    presenter?.addLanguageClicked()
                }
        )
    }

    override fun initializePresenter(): IEditLanguagesPresenter {
        return DaggerEditLanguagesComponent.builder()
                .appComponent(appComponent)
                .editLanguagesModule(EditLanguagesModule(isEdit))
                .build().getPresenter()
    }

    override fun showLoader() {
        loader.visibility = View.VISIBLE
        errorView.visibility = View.GONE
        recyclerView.visibility = View.GONE
        nextBtn.visibility = View.GONE
    }

    override fun showLoadingError() {
        loader.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        nextBtn.visibility = View.GONE
    }

    override fun showNativeList(userLanguages: List<UserLanguage>) {
        showList(userLanguages, level = false)
    }

    override fun showLevelList(userLanguages: List<UserLanguage>) {
        showList(userLanguages, level = true)
    }

    override fun setDoneEnabled(enabled: Boolean) {
        isDoneButtonEnabled = enabled
    }

    override fun languageChanged(position: Int) {
        levelAdapter.notifyItemChanged(position)
    }

    /**
     * Both adapters share one list, so an insertion is reported to each; the native adapter is
     * notified one position later than the level adapter.
     */
    override fun languageInserted(position: Int) {
        levelAdapter.notifyItemInserted(position)
        nativeAdapter.notifyItemInserted(position+1)
    }

    override fun setInProgress(inProgress: Boolean) {
        setUpdating(inProgress)
    }

    /**
     * The cast requires the host to be an InputUserInfoActivity. The local broadcast is sent
     * before the activity moves on.
     */
    override fun editSuccess() {
        // Ask the feed to refresh
        LocalBroadcastManager.getInstance(App.get()).sendBroadcast(Intent("INTENT_REFRESH_FEED"))
        (activity as InputUserInfoActivity).nextOrFinish()
    }

    override fun openAddLanguageScreen(exceptLanguages: List<String>) {
        LanguagesActivity.startForResult(this, LANGUAGES_REQUEST_CODE, exceptLanguages, isEdit)
    }

    private fun showList(list: List<UserLanguage>, level: Boolean) {
        loader.visibility = View.GONE
        errorView.visibility = View.GONE

        // A list that is already visible means this is a switch between lists, so it cross-fades.
        // Otherwise, for example right after the loader, the list appears at once.
        if (recyclerView.visibility == View.VISIBLE) {
            animateList(list, level)
        } else {
            setUserLanguages(list, level)

            recyclerView.visibility = View.VISIBLE

            nextBtn.visibility = if (level && hasDoneButton) View.VISIBLE else View.GONE
        }
    }

    private fun setUserLanguages(list: List<UserLanguage>, level: Boolean) {
        // Both adapters always get the list, so either one can be attached or notified later.
        levelAdapter.setUserLanguages(list)
        nativeAdapter.languages = list

        recyclerView.adapter = if (level) {
            levelAdapter
        } else {
            nativeAdapter
        }
    }

    private fun animateList(languages: List<UserLanguage>, level: Boolean) {
        // Cancelling first keeps two fades from running on the same views at the same time.
        animator?.cancel()

        val btnNextExit = ObjectAnimator.ofFloat(nextBtn, "alpha", 0f)
        val recyclerListExit = ObjectAnimator.ofFloat(recyclerView, "alpha", 0f).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The adapter is swapped only once the list has faded to alpha 0, which hides
                    // the content change. This listener sits on the list fade, which runs
                    // alongside the button fade for the same 150 ms.
                    setUserLanguages(languages, level)

                    nextBtn.visibility = if (level && hasDoneButton) View.VISIBLE else View.GONE
                }
            })
        }
        val exitAnim = AnimatorSet().apply {
            playTogether(btnNextExit, recyclerListExit)
            interpolator = accelerateInterpolator
            duration = 150L
        }

        val btnNextEnter = ObjectAnimator.ofFloat(nextBtn, "alpha", 1f)
        val recyclerListEnter = ObjectAnimator.ofFloat(recyclerView, "alpha", 1f)
        val enterAnim = AnimatorSet().apply {
            playTogether(btnNextEnter, recyclerListEnter)
            interpolator = decelerateInterpolator
            duration = 150L
        }

        // Exit then enter makes a 300 ms switch: 150 ms accelerating to alpha 0, then 150 ms
        // decelerating back to alpha 1.
        animator = AnimatorSet().apply {
            playSequentially(exitAnim, enterAnim)
            start()
        }
    }

    protected fun onDoneClicked() {
        if (isDoneButtonEnabled) {
            presenter?.doneClicked()
        } else {
            ToastCompat.makeText(activity, R.string.language_toast_set_all_languages_level, Toast.LENGTH_LONG).show()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        nextBtn.isEnabled = enabled
        recyclerView.isEnabled = enabled
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == LANGUAGES_REQUEST_CODE) {
            // A successful result without a language extra throws IllegalArgumentException. Other
            // request codes and cancelled results only go to super.
            val language = data?.getParcelableExtra<Language>(LanguagesActivity.RESULT_LANGUAGE) ?: throw IllegalArgumentException()
            presenter?.newLanguagePicked(language)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Ties the code sent in openAddLanguageScreen to the check in onActivityResult.
         */
        private const val LANGUAGES_REQUEST_CODE = 123
    }
}
