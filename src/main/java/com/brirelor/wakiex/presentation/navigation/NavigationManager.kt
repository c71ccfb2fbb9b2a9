/*
 * Keeps an ordered stack of screens, each holding keyed subscreens with one marked current. After
 * a change it flattens the current subscreens' marks into one list and publishes it. An RxJava
 * pipeline drops repeats, waits for 100 ms of quiet, discards the sentinel and the last list sent,
 * then hands the survivor to the update use case. Mutators call updateNavigation, except
 * changeSubscreen without makeCurrent and clear without sendNavigation.
 */
package com.brirelor.wakiex.presentation.navigation

import com.brirelor.wakiex.domain.interactor.navigation.UpdateNavigationStackUseCase
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.push.NotificationHelper
import java.util.concurrent.TimeUnit
import rx.subjects.PublishSubject
import rx.subjects.Subject

class NavigationManager(
        private val navigationStackUseCase: UpdateNavigationStackUseCase,
        private val notificationHelper: NotificationHelper,
        private val appPreferences: AppPreferences
) : INavigationManager {

    /**
     * The order here is bottom-to-top and fixes the order of marks in the published list.
     */
    private val screenStack = mutableListOf<Screen>()

    private val navigationSubject: Subject<List<String>, List<String>> = PublishSubject.create()

    /**
     * Holds the last list that reached the use case, so an identical list arriving after other
     * emissions is still suppressed.
     */
    private var lastSentStack: List<String>? = null

    init {
        // Debounce emits only the final list of a burst, so rapid changes produce one use-case
        // call.
        navigationSubject
                .distinctUntilChanged()
                .debounce(100, TimeUnit.MILLISECONDS)
                .filter { it != INVALID_STACK }
                .filter { it != lastSentStack }
                .doOnNext { lastSentStack = it }
                .subscribe({
                    // The use case is initialised with the list and then run, with both result
                    // callbacks empty.
                    navigationStackUseCase.apply { init(it) }
                            .executeBy({}, {})
                })
    }

    override fun addScreen(screenKey: String, subscreenKey: String, navigationMarks: List<String>) {
        screenStack += Screen(
                key = screenKey,
                subscreens = mutableMapOf(subscreenKey to Subscreen(navigationMarks)),
                currentSubscreenKey = subscreenKey
        )
        updateNavigation()
    }

    override fun addScreen(screenKey: String, subscreenKey: String, navigationMark: String) {
        addScreen(screenKey, subscreenKey, listOf(navigationMark))
    }

    override fun addEmptyScreen(screenKey: String) {
        // The "INVALID" key has no matching subscreen, so this screen adds no marks until one is
        // set.
        screenStack += Screen(
                key = screenKey,
                subscreens = mutableMapOf(),
                currentSubscreenKey = "INVALID"
        )
        updateNavigation()
    }

    override fun changeSubscreen(screenKey: String, subscreenKey: String, navigationMarks: List<String>, makeCurrent: Boolean) {
        // An unknown screenKey does nothing; without makeCurrent the subscreen is stored but
        // nothing is published.
        screenStack.firstOrNull { it.key == screenKey }?.apply { subscreens[subscreenKey] = Subscreen(navigationMarks) }
                ?.takeIf { makeCurrent }
                ?.apply {
                    currentSubscreenKey = subscreenKey
                    updateNavigation()
                }
    }

    override fun changeSubscreen(screenKey: String, subscreenKey: String, navigationMark: String, makeCurrent: Boolean) {
        changeSubscreen(screenKey, subscreenKey, listOf(navigationMark), makeCurrent)
    }

    override fun setCurrentSubscreenKey(screenKey: String, subscreenKey: String) {
        screenStack.firstOrNull { it.key == screenKey }
                ?.apply {
                    currentSubscreenKey = subscreenKey
                    updateNavigation()
                }
    }

    override fun removeSubscreen(screenKey: String, subscreenKey: String) {
        screenStack.firstOrNull { it.key == screenKey }
                ?.subscreens
                ?.remove(subscreenKey)
        // The update runs even when the screen or subscreen was not found, and the pipeline then
        // drops the unchanged list.
        updateNavigation()
    }

    override fun removeScreen(screenKey: String) {
        screenStack.removeAll { it.key == screenKey }
        updateNavigation()
    }

    override fun clear(sendNavigation: Boolean) {
        screenStack.clear()
        if (sendNavigation) {
            updateNavigation()
        }
    }

    override fun forceSendNavigation() {
        updateNavigation(true)
    }

    /**
     * Example: screen A current ["feed"] and screen B current ["topic","comments"] give
     * ["feed","topic","comments"].
     */
    private fun buildNavigation(): MutableList<String> {
        val result = mutableListOf<String>()

        screenStack.forEach { screen ->
            screen.subscreens[screen.currentSubscreenKey]?.stack?.let { result.addAll(it) }
        }

        return result
    }

    private fun updateNavigation(force: Boolean = false) {
        // Resetting lastSentStack keeps the later filter from dropping a list equal to the last
        // one sent.
        if (force) {
            // pushing the invalid marker makes distinctUntilChanged let the same stack through again
            lastSentStack = null
            navigationSubject.onNext(INVALID_STACK)
        }
        navigationSubject.onNext(buildNavigation())
    }

    companion object {
        /**
         * Sentinel list that is filtered out before the use case and never reaches it.
         */
        private val INVALID_STACK = listOf("INVALID")
    }

}
