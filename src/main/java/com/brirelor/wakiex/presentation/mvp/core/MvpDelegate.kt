/*
 * Keeps a presenter alive across fragment recreation by parking it in a process-wide
 * PresenterStore under a random id saved in the bundle. The hosting fragment calls onCreate first,
 * then onAttach and onDetach around its view, onSaveState when saving state, and onDestroy once
 * the presenter should end.
 */
package com.brirelor.wakiex.presentation.mvp.core

import android.os.Bundle
import com.brirelor.wakiex.domain.foundation.StringGenerator

class MvpDelegate<VIEW, out PRESENTER : IMvpPresenter<in VIEW>>(
        viewProvider: () -> VIEW,
        private val presenterBuilder: () -> PRESENTER
) {

    private val view: VIEW
    var presenter: @UnsafeVariance PRESENTER? = null
        private set

    init {
        this.view = viewProvider()
    }

    /**
     * Guards against attaching or detaching twice, since the host calls onAttach from both onStart
     * and onResume.
     */
    private var isAttached: Boolean = false
    private lateinit var presenterId: String

    @Suppress("UNCHECKED_CAST")
    fun onCreate(savedInstanceState: Bundle?): PRESENTER {
        presenter = if (savedInstanceState == null) {
            presenterId = generatePresenterId()
            createPresenter()
        } else {
            presenterId = savedInstanceState.getString(STATE_PRESENTER_ID)
                    ?: throw IllegalStateException("Presenter id doesn't exist in saved instance state")
            // The store hands out a presenter only once. If none is found, for example after a
            // process restart has left the static store empty, a new presenter is built under the
            // old id.
            getCachedPresenter() ?: presenterBuilder()
        }
        return presenter ?: throw IllegalStateException("Presenter is null")
    }

    fun onAttach() {
        if (!isAttached) {
            isAttached = true
            presenter?.onViewAttached(view)
        }
    }

    fun onDetach() {
        if (isAttached) {
            isAttached = false
            presenter?.onViewDetached()
        }
    }

    /**
     * Throws if called before onCreate, because presenterId is lateinit. It also throws after
     * onDestroy, because the presenter is null by then.
     */
    fun onSaveState(state: Bundle) {
        addPresenterToCache(presenterId)
        state.putString(STATE_PRESENTER_ID, presenterId)
    }

    fun onDestroy() {
        removeCachedPresenter()
        presenter?.onDestroy()
        presenter = null
    }

    private fun createPresenter(): PRESENTER {
        return presenterBuilder()
    }

    @Suppress("UNCHECKED_CAST")
    private fun getCachedPresenter(): PRESENTER? {
        return presenterStore.get(presenterId) as? PRESENTER
    }

    private fun addPresenterToCache(id: String) {
        presenterStore.put(id, presenter ?: throw IllegalStateException("Presenter is null"))
    }

    private fun removeCachedPresenter() {
        presenterStore.remove(presenterId)
    }

    private companion object {

        const val STATE_PRESENTER_ID = "STATE_PRESENTER_ID"

        val stringGenerator = StringGenerator(16)
        val presenterStore = PresenterStore()

        fun generatePresenterId(): String {
            return stringGenerator.nextString()
        }

    }

}
