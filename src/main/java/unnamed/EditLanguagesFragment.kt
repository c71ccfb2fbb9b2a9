/*
 * Shows a screen where the user edits their languages, switching between a loader, an error view
 * with retry, and a list. The list uses one of two adapters, one for language levels and one for
 * native languages, swapped with a short fade when the list is already visible. Both adapters and
 * the save path work on the presenter's shared `languages` list, which is also appended to when a
 * picked language comes back from `LanguagesActivity`. `onViewCreated` must run before any show
 * call, because it creates the adapters those calls use.
 */
package unnamed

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
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.utils.model.Language
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.UserLanguageLevel
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.presentation.ui.activity.languages.LanguagesActivity
import kotterknife.bindView

abstract class EditLanguagesFragment : BaseMvpFragment<EditLanguagesFragment, EditLanguagesPresenter>() {

    private val contentContainer: View by bindView(R.id.contentContainer)
    private val loader: View by bindView(R.id.loader)
    private val errorView: View by bindView(R.id.error_view)
    private val retryText: TextView by bindView(R.id.retry_text)
    private val retryButton: TextView by bindView(R.id.retry_btn)
    val recyclerView: RecyclerView by bindView(R.id.recycler_list)
    val nextTextView: TextView by bindView(R.id.next_text)
    val nextBtn: View by bindView(R.id.btn_next)

    /**
     * Both adapters are assigned in `onViewCreated`; showing languages before that throws because
     * they are `lateinit`.
     */
    private lateinit var levelAdapter: LanguageLevelAdapter
    private lateinit var nativeAdapter: NativeLanguageAdapter
    private val accelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()
    /**
     * Holds the last cross-fade started, so a newer call can cancel it before starting its own.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Starts false, so the next button only shows a toast until `setRequireLevels(true)` is
     * called.
     */
    private var requireLevels = false

    abstract val isLevelEditable: Boolean

    /**
     * Keeps only languages whose level is known and makes sure at least one is enabled by enabling
     * the last one. It then sends them as a profile update, with the presenter's success and error
     * handlers as callbacks. Example: levels [B1, UNKNOWN, C2], all disabled, are sent as [B1, C2]
     * with C2 enabled. `filter` keeps the same objects, so that `isEnabled` change also shows in
     * the presenter's list.
     */
    fun saveLanguages() {
        if (requireLevels) {
            mvpDelegate.presenter?.let { presenter ->
                presenter.view?.updateVisibility(true)
                val languages = presenter.languages.filter { language ->
                    language.level != UserLanguageLevel.UNKNOWN
                }.toMutableList()
                if (languages.all { !it.isEnabled }) languages.last().isEnabled = true

                presenter.session.updateProfile(ProfileBaseFields(userLanguages = languages)).execute(presenter::onSaveLanguagesSuccess, presenter::onError)
            }
        } else {
            Toast.makeText(activity, R.string.language_toast_set_all_languages_level, Toast.LENGTH_LONG).show()
        }
    }

    open fun setRequireLevels(required: Boolean) {
        requireLevels = required
    }

    open fun showLanguages(languages: List<UserLanguage>) {
        showLanguagesAnimated(languages, true)
    }

    open fun showNativeLanguageList(languages: List<UserLanguage>) {
        showLanguagesAnimated(languages, false)
    }

    /**
     * If the list is on screen, the list and next button fade out in 150 ms, then fade back in in
     * 150 ms, for 300 ms in total. The new data goes to `LanguageLoadListener`, attached to the
     * list's fade-out. Otherwise the data is set at once with no animation.
     */
    fun showLanguagesAnimated(languages: List<UserLanguage>, isEditingLanguageLevel: Boolean) {
        loader.visibility = View.GONE
        errorView.visibility = View.GONE

        if (recyclerView.visibility == View.VISIBLE) {
            // Stops an unfinished sequence so two animations don't set the same alpha values at
            // once.
            animatorSet?.cancel()

            val updateViewFirstAnimatorSetAnimator = AnimatorSet()
            val nextFadeOutAnimator = ObjectAnimator.ofFloat(nextBtn, "alpha", 0f)
            val animator = ObjectAnimator.ofFloat(recyclerView, "alpha", 0f)

            animator.addListener(LanguageLoadListener(this, languages, isEditingLanguageLevel))

            updateViewFirstAnimatorSetAnimator.playTogether(nextFadeOutAnimator, animator)
            updateViewFirstAnimatorSetAnimator.interpolator = accelerateInterpolator
            updateViewFirstAnimatorSetAnimator.duration = 150

            val fadeShowSecondAnimatorSet = AnimatorSet()
            val nextFadeInAnimator = ObjectAnimator.ofFloat(nextBtn, "alpha", 1f)
            val alpha1 = ObjectAnimator.ofFloat(recyclerView, "alpha", 1f)

            fadeShowSecondAnimatorSet.playTogether(nextFadeInAnimator, alpha1)
            fadeShowSecondAnimatorSet.interpolator = decelerateInterpolator
            fadeShowSecondAnimatorSet.duration = 150

            val animationSet = AnimatorSet()
            animationSet.playSequentially(updateViewFirstAnimatorSetAnimator, fadeShowSecondAnimatorSet)
            animationSet.start()
            animatorSet = animationSet
        } else {
            showNativeLanguages(languages, isEditingLanguageLevel)
            recyclerView.visibility = View.VISIBLE
            // On this first display the next button stays hidden; this branch never shows it
            // again.
            nextBtn.visibility = View.GONE
        }
    }

    /**
     * Both adapters receive the same list, and only the one chosen by `isEditingLanguageLevel` is
     * attached to the list view.
     */
    fun showNativeLanguages(languages: List<UserLanguage>, isEditingLanguageLevel: Boolean) {
        levelAdapter.items = languages
        levelAdapter.notifyDataSetChanged()
        nativeAdapter.items = languages
        nativeAdapter.notifyDataSetChanged()
        recyclerView.adapter = if (isEditingLanguageLevel) levelAdapter else nativeAdapter
    }

    // Builds the presenter from the app component's providers
    final override fun createPresenter(): EditLanguagesPresenter {
        val component = appComponent()
        val presenterFactory = PresenterFactory(
                ValueProvider(isLevelEditable),
                ComponentProvider(component, 2),
                ComponentProvider(component, 0),
                ComponentSwitchProvider(component, 28),
                ComponentSwitchProvider(component, 29),
                ComponentProvider(component, 1),
                3
                )
        // The factory gets `isLevelEditable` plus the component's providers. It is wrapped in
        // `CachedProvider`, and the presenter comes from that wrapper's `get()`.
        return (CachedProvider.of(presenterFactory) as CachedProvider).get() as EditLanguagesPresenter
    }

    /**
     * Input on the button and list is turned off while the fragment is not visible.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        nextBtn.isEnabled = visible
        recyclerView.isEnabled = visible
    }

    /**
     * Loader, error view and list are shown one at a time; this method and `showError` hide the
     * other two views and the next button.
     */
    open fun showLoader() {
        loader.visibility = View.VISIBLE
        errorView.visibility = View.GONE
        recyclerView.visibility = View.GONE
        nextBtn.visibility = View.GONE
    }

    open fun showError() {
        loader.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        nextBtn.visibility = View.GONE
    }

    final override fun onApplyWindowInser(insets: WindowInsetsCompat, progress: Float?) {
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Pads the list's bottom by the system bar height so the last row can scroll clear of the
        // navigation bar.
        recyclerView.updatePadding(bottom = systemBarsInsets.bottom)
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 123: result of picking a language to add
        if (resultCode == Activity.RESULT_OK && requestCode == 123) {
            // A result that is missing its intent or its extra is logged and otherwise ignored,
            // leaving the list unchanged.
            if (data == null) {
                logError()
                return
            }

            val language = data.getParcelableExtra<Language>(LanguagesActivity.RESULT_EXTRA_KEY)
            if (language == null) {
                logError()
                return
            }

            mvpDelegate.presenter?.let { presenter ->
                presenter.languages.add(UserLanguage(language))

                presenter.view?.let {
                    // The level adapter is notified at the new item's index and the native adapter
                    // one position later. Example: with three languages after the add, those
                    // positions are 2 and 3.
                    it.levelAdapter.notifyItemInserted(presenter.languages.lastIndex)
                    it.nativeAdapter.notifyItemInserted(presenter.languages.lastIndex + 1)
                }

                presenter.updateContinueButton()
            }
        }
        // The superclass gets every result, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The inflater is cloned with the dark theme, so this layout uses that theme whatever the
     * activity's theme is.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.cloneInContext(ContextThemeWrapper(activity, R.style.Theme_BrirelorX_Dark))
                    .inflate(R.layout.fragment_edit_languages, container, false)

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        nextBtn.setOnClickListener { saveLanguages() }
        retryButton.setOnClickListener { mvpDelegate.presenter?.loadProfile() }
        // U+1F634 sleeping face emoji
        retryText.text = getString(R.string.placeholder_error_content, String(Character.toChars(0x1F634)))
        recyclerView.layoutManager = LinearLayoutManager(activity)

        // Adapter callbacks go to the presenter. A native long click passes `true` from the level
        // list and `false` from the native list.
        levelAdapter = LanguageLevelAdapter(
                onNativeLongClickListener = { view -> mvpDelegate.presenter?.requestNativeLanguage(view, true) },
                onBrirelorLongClickListener = { language, view -> mvpDelegate.presenter?.requestBrirelorLanguage(language, view) },
                onLevelClickListener = { userLanguageLevel, userLanguage -> mvpDelegate.presenter?.showLevelPicker(userLanguageLevel, userLanguage) }
                )
        nativeAdapter = NativeLanguageAdapter(
                onAddLanguageClickListener = { onAddLanguage() },
                onNativeLongClickListener = { view -> mvpDelegate.presenter?.requestNativeLanguage(view, false) }
                )
    }
}
