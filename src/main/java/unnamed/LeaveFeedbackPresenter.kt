/*
 * Drives the leave-feedback screen. It requests an SSO token, keeps the outcome in state, and
 * renders that state by switching between the loader, error and content views. The first attach
 * starts the request, and later attaches only redraw the saved state. A token state passes the
 * token to the adapter and to every board view, then moves the pager to the requested tab and
 * loads that tab's board.
 */
package unnamed

import android.view.View
import com.brirelor.wakiex.presentation.ui.activity.settings.LeaveFeedbackActivity

class LeaveFeedbackPresenter(
        private val cannyRepository: AuthRepository,
        private val selectedTab: SsoRequest
) : BasePresenter<LeaveFeedbackActivity>() {

    /**
     * Must be set before renderState reads it. requestSsoToken sets it before rendering, which is
     * why the first attach goes there.
     */
    lateinit var state: ViewState
    private var isInitialState: Boolean = true

    fun renderState() {
        // With no attached view nothing is drawn, and the state waits for the next attach.
        val view = view ?: return
        val currentState = state
        when {
            currentState == PlaceholderViewFactory.FOOTER -> {
                view.loaderView.visibility = View.VISIBLE
                view.errorView.visibility = View.GONE
                view.contentView.visibility = View.GONE
            }
            currentState == PlaceholderViewFactory.HEADER -> {
                view.loaderView.visibility = View.GONE
                view.errorView.visibility = View.VISIBLE
                view.contentView.visibility = View.GONE
            }
            currentState is SsoTokenState -> {
                view.loaderView.visibility = View.GONE
                view.errorView.visibility = View.GONE
                view.contentView.visibility = View.VISIBLE

                with(view.adapter) {
                    val newTab = currentState.request
                    val ssoToken = currentState.token
                    this.ssoToken = ssoToken
                    // Every board view gets the token, even those on tabs that are not selected.
                    for (cannyBoardView in viewsByTab.values) {
                        cannyBoardView.ssoToken = ssoToken
                    }
                    with(view) {
                        pager.setCurrentItem(adapter.tabs.indexOf(newTab))
                        adapter.selectedTab = newTab
                        // Only the requested tab's board is allowed to load and is loaded now.
                        adapter.viewsByTab[newTab]?.run {
                            canLoadBoard = true
                            loadBoardUrl()
                        }
                    }
                }
            }
            else -> DebugLog.unreachable()
        }
    }

    override fun onViewAttached() {
        if (isInitialState) {
            isInitialState = false
            requestSsoToken()
        }
        else {
            renderState()
        }
    }

    fun requestSsoToken() {
        state = PlaceholderViewFactory.FOOTER
        renderState()

        // Successful results go to LeaveFeedbackCallback kind 0 and errors to kind 1.
        cannyRepository.remote.getCannySsoToken()
                .transform(ResultMapper(27))
                .observe(resultHandler = LeaveFeedbackCallback(this, 0),
                        error = LeaveFeedbackCallback(this, 1))
    }
}
