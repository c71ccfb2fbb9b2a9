/*
 * Loads a sign-on token and describes the screen as one State value: Loading, then Loaded with the
 * token and a tab, or Error. The first attach starts the load. Later attaches only send the stored
 * state to the view again, and a retry repeats the load. Every state change goes through
 * applyState, which passes it to the view when one is attached.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.settings

import com.brirelor.wakiex.domain.interactor.auth.GetCannySsoTokenUseCase
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.settings.LeaveFeedBackContract.ILeaveFeedbackPresenter
import com.brirelor.wakiex.presentation.mvp.contract.settings.LeaveFeedBackContract.ILeaveFeedbackView
import com.brirelor.wakiex.presentation.mvp.contract.settings.LeaveFeedBackContract.State
import com.brirelor.wakiex.presentation.mvp.contract.settings.LeaveFeedBackContract.State.Error
import com.brirelor.wakiex.presentation.mvp.contract.settings.LeaveFeedBackContract.State.Loaded
import com.brirelor.wakiex.presentation.mvp.contract.settings.LeaveFeedBackContract.State.Loading
import com.brirelor.wakiex.presentation.mvp.contract.settings.LeaveFeedBackContract.Tab
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class LeaveFeedbackPresenter(
        private val getCannySsoTokenUseCase: GetCannySsoTokenUseCase,
        private val initialTab: Tab?
) : MvpPresenter<ILeaveFeedbackView>(), ILeaveFeedbackPresenter {

    /**
     * The first attach runs loadSsoToken, which assigns this before applyState reads it, so later
     * attaches find it set.
     */
    private lateinit var state: State
    private var firstStart = true

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false
            loadSsoToken()
        } else {
            applyState()
        }
    }

    override fun retryClicked() {
        loadSsoToken()
    }

    /**
     * Only a Loaded state takes the new tab, and it keeps its token. In Loading or Error the call
     * does nothing. The stored tab is what a later re-attach sends.
     */
    override fun tabChanged(tab: Tab) {
        (state as? Loaded)
                ?.let { state = Loaded(it.ssoToken, tab) }
    }

    override fun onDestroy() {}

    private fun applyState() {
        view?.changeState(state)
    }

    private fun loadSsoToken() {
        // Loading is sent before the request so the view shows progress, on a retry as well.
        state = Loading
        applyState()

        // On success the tab is the constructor's initialTab, or BUGS if that is null. Any failure
        // becomes the single Error state, with no details.
        getCannySsoTokenUseCase.executeBy(
                onNext = { ssoToken ->
                    state = Loaded(ssoToken, initialTab ?: Tab.BUGS)
                    applyState()
                },
                onError = {
                    state = Error
                    applyState()
                }
        )
    }

}
