/*
 * Steps the user through their languages one page at a time. Page 0 offers the native languages,
 * and each later page shows one non-native language, in list order. languageIndex holds the
 * current page. updateLanguage fills the off-screen view, animates it in, swaps it with the
 * current one, then sets the back and next controls. goToNextLanguage either advances or hands the
 * list to InputRequiredFieldsActivity at the end. startCountdown runs a one-shot timer whose
 * subscription onDestroy disposes.
 */
package unnamed

import android.view.View
import android.view.animation.AnimationUtils
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.UserLanguageLevel
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.auth.InputRequiredFieldsActivity
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class InputLanguageFragment(
        private val preferences: AppPreferences,
        private val analytics: AnalyticsSender,
        private val languages: ArrayList<UserLanguage>,
        private val allowSkip: Boolean
) : BasePresenter<RequiredLanguagesView>() {

    private var languageIndex = 0
    private var timerSubscription: Disposer? = null

    override fun onFirstAttach() {
        // The first page appears without animation, since forward is null.
        updateLanguage(null)
    }

    override fun onDestroy() {
        // Stops any pending tick so it is not delivered after destruction.
        timerSubscription?.dispose()
        super.onDestroy()
    }

    // The first page shows the native languages, every further page one of the other languages.
    fun updateLanguage(forward: Boolean?) {
        if (languageIndex == 0) {
            view?.let { languagesView ->
                languagesView.tempLanguageView.showNativeLanguages(
                        languages,
                        ViewAction(27, languagesView),
                        LanguageSelectionListener(languagesView, 1)
                )
                if (forward == null) {
                    // With no direction there is no slide; the outgoing view is simply hidden.
                    languagesView.currentLanguageView.visibility = View.GONE
                } else {
                    val incoming = languagesView.tempLanguageView
                    incoming.clearAnimation()
                    incoming.pendingAction = null
                    incoming.startAnimation(AnimationUtils.loadAnimation(incoming.context,
                            if (forward == incoming.rtlLazy.value) R.anim.slide_in_left else R.anim.slide_in_right))
                    languagesView.currentLanguageView.hideAnimated(forward)
                }
                // The view just filled becomes the current one
                val shown = languagesView.tempLanguageView
                languagesView.tempLanguageView = languagesView.currentLanguageView
                languagesView.currentLanguageView = shown
            }
            view?.let { languagesView ->
                languagesView.backEnabled = allowSkip
                languagesView.findActionBar()?.setBackButtonEnabled(languagesView.backEnabled)
            }
            view?.let { languagesView ->
                val hasNative = languages.any { it.level == UserLanguageLevel.NATIVE }
                languagesView.nextEnabled = hasNative
                languagesView.nextMenuItem?.isVisible = hasNative
            }
        } else {
            // The list is rebuilt on each call, so page n shows the n-th non-native language, and
            // languageIndex must not exceed its size. With two non-native languages, page 2 shows
            // the second one.
            val list = languages.filter { it.level != UserLanguageLevel.NATIVE }
            val language = list[languageIndex - 1]
            view?.let { languagesView ->
                languagesView.tempLanguageView.showLanguage(language, LanguageSelectionListener(languagesView, 0))
                if (forward == null) {
                    languagesView.currentLanguageView.visibility = View.GONE
                } else {
                    val incoming = languagesView.tempLanguageView
                    incoming.clearAnimation()
                    incoming.pendingAction = null
                    incoming.startAnimation(AnimationUtils.loadAnimation(incoming.context,
                            if (forward == incoming.rtlLazy.value) R.anim.slide_in_left else R.anim.slide_in_right))
                    languagesView.currentLanguageView.hideAnimated(forward)
                }
                // The view just filled becomes the current one
                val shown = languagesView.tempLanguageView
                languagesView.tempLanguageView = languagesView.currentLanguageView
                languagesView.currentLanguageView = shown
            }
            view?.let { languagesView ->
                languagesView.backEnabled = true
                languagesView.findActionBar()?.setBackButtonEnabled(languagesView.backEnabled)
            }
            view?.let { languagesView ->
                val hasLevel = language.level != null
                languagesView.nextEnabled = hasLevel
                languagesView.nextMenuItem?.isVisible = hasLevel
            }
        }
    }

    fun goToNextLanguage() {
        // At the index of the last non-native page the list goes to the activity instead of
        // advancing. With three languages, one native, the pages are 0..2 and index 2 finishes.
        if (languageIndex >= languages.count { it.level != UserLanguageLevel.NATIVE }) {
            (view?.activity as? InputRequiredFieldsActivity)?.setLanguages(languages, true)
        } else {
            languageIndex++
            updateLanguage(true)
        }
    }

    /**
     * Replaces any running timer with one that emits a single tick after one second on the
     * RxSchedulers scheduler and delivers it on the main thread.
     */
    fun startCountdown() {
        timerSubscription?.dispose()
        timerSubscription = Observable.interval(
                1000L,
                1000L,
                TimeUnit.MILLISECONDS,
                RxSchedulers.getInstance().scheduler
        )
                .take(1)
                .map(TickMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConsumerAdapter(1, TimerTickHandler(10, this)))
    }
}
