/*
 * Drives the sign-up screen for users without a session. initialize picks between two flows: the
 * alternative flow watches purchase updates and fetches its config, and the normal flow fetches
 * the sign-up config and empties the carousel presenter. It then reads a device flag, loads user
 * settings, may show a server-environment picker, and finally shows either the saved-accounts
 * state or the sign-up state. loadSavedTokens fills savedUserTokenList, which initialize and both
 * show methods read, so it must run before them. onResume calls it first and then pushes
 * currentState and the progress flag to the view.
 */
package unnamed

import android.view.View
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.auth.NoAuthSignUpActivity
import com.brirelor.wakiex.presentation.mvp.contract.feed.CarouselContract
import timber.log.Timber
import rx.Subscription

class NoAuthSignUpPresenter : AuthPresenter {

    val showSpinner: Boolean
    val stateHolder: CarouselContract
    val notifier: Notifier
    val navigator: Navigator
    val reporter: Reporter
    val billingRepository: BillingRepository
    val filterListController: FilterListController
    val profile2: Profile2
    val callController: CallController2
    /**
     * Set only in the alternative flow; onDestroy releases it.
     */
    var authSubscription: Subscription? = null

    /**
     * Holds the last state given to the view. Reading it before showSavedUsers or showNoSavedUsers
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var currentState: DecorState

    var useAlternativeAuth: Boolean = false

    var paidFeatures: PaidFeatures? = null

    override fun onResume() {
        // Tokens are reloaded before super.onResume and before currentState is pushed to the view.
        loadSavedTokens()
        super.onResume()
        val view = view as NoAuthSignUpActivity?
        view?.setAuthState(currentState)
        val view2 = this.view as NoAuthSignUpActivity?
        view2?.showProgress(isLoading)
    }

    constructor(profileManager: ProfileManager, authRepository: AuthRepository, analyticsSender: AnalyticsSender, preferences: AppPreferences, showSpinner: Boolean, stateHolder: CarouselContract, notifier: Notifier, navigator: Navigator, reporter: Reporter, billingRepository: BillingRepository, filterListController: FilterListController, profile2: Profile2, callController: CallController2) : super(profileManager, authRepository, analyticsSender, preferences) {
        this.showSpinner = showSpinner
        this.stateHolder = stateHolder
        this.notifier = notifier
        this.navigator = navigator
        this.reporter = reporter
        this.billingRepository = billingRepository
        this.filterListController = filterListController
        this.profile2 = profile2
        this.callController = callController
    }

    var devicesWithPhone: Boolean = false

    /**
     * Sorted copy of profile2.tokens made by loadSavedTokens; an empty list means no saved
     * accounts.
     */
    lateinit var savedUserTokenList: List<Any>
    override fun initialize() {
        if (useAlternativeAuth) {
            authSubscription = billingRepository.purchaseUpdates.subscribe(
                    ConsumerAdapter(6, AuthFlowHandler(this, 0)))

            RequestExecutor.execute(authRepository.fetchAlternativeConfig(),
                    AuthFlowHandler(this, 1), silent = true)

            filterListController.clearSections()
        } else {
            RequestExecutor.execute(
                authRepository.fetchSignUpConfig(),
                AuthFlowHandler(this, 3),
                silent = true
            )

            // Reset the carousel to its empty state
            val carousel = stateHolder as CarouselPresenter
            // Skipped when the carousel is already empty. Requests are disposed before the lists
            // are cleared, and the session is released before it is set to null, so no running
            // work still refers to cleared data. updateState comes last.
            if (carousel.state != EmptyCarouselState) {
                carousel.requestSubscriptions.dispose()
                carousel.loadSubscription?.dispose()
                carousel.refreshSubscription?.dispose()
                carousel.subscriptions.dispose()
                carousel.subscriptions.clear()
                // The disposed group is replaced, so later additions go into a fresh group.
                carousel.subscriptions = SubscriptionGroup(0)
                carousel.loadedCount = 0
                carousel.shownIds.clear()
                carousel.pendingCards.clear()
                carousel.cards.clear()
                carousel.session?.release()
                carousel.viewedIds.clear()
                carousel.isFirstPage = true
                carousel.nextPageToken = null
                carousel.isLoadingPage = false
                carousel.isLastPage = false
                carousel.currentCard = null
                carousel.isPaused = false
                carousel.hasPendingRefresh = false
                carousel.lastError = null
                carousel.lastCardId = null
                carousel.firstCardId = null
                carousel.session = null
                carousel.updateState(EmptyCarouselState)
            }
        }

        // Defaults to false when the key is absent.
        devicesWithPhone =
            hostContext.preferences.getBoolean("device_with_phone", false)
        loadUserSettings()

        // The environment picker appears only when showSpinner is set and a view is attached. The
        // spinner starts at the current environment's position in ServerEnvironment.values().
        if (showSpinner) {
            val view = view as NoAuthSignUpActivity?
            if (view != null) {
                val environments = listOf(*ServerEnvironment.values())
                val selected = notifier.currentEnvironment()
                view.serverSelector.visibility = View.VISIBLE
                val adapter = EnvironmentAdapter(0, environments)
                view.serverSpinner.adapter = adapter
                view.serverSpinner.setSelection(environments.indexOf(selected))
                view.serverSpinner.onItemSelectedListener = EnvironmentSelectedListener(view, adapter)
            }
        }

        // Saved tokens lead to the fast-login state; an empty list leads to sign-up.
        if (savedUserTokenList.isNotEmpty()) {
            showSavedUsers()
        } else {
            showNoSavedUsers()
        }
    }

    fun showSavedUsers() {
        val state = FastLogin(savedUserTokenList)
        currentState = state
        (view as NoAuthSignUpActivity?)?.setAuthState(state)
    }

    fun showNoSavedUsers() {
        // When called from initialize the list is empty, so the flag is false there.
        val state = SignUpState(savedUserTokenList.isNotEmpty() && !isLoading)
        currentState = state
        (view as NoAuthSignUpActivity?)?.setAuthState(state)
    }

    fun loadSavedTokens() {
        val tag = LogTag.FastLoginBlockstore.tag
        Timber.tag(tag).d("getting list")
        // Sorts while holding profile2.lock, so other code that takes the same lock cannot change
        // the tokens mid-read. sortedWith returns a new list.
        savedUserTokenList = synchronized(profile2.lock) {
            profile2.tokens.sortedWith(IndexedComparator(26))
        }
    }

    fun loadUserSettings() {
        // User settings are requested again on every initialize.
        RequestExecutor.execute(UserSettingsSource.instance.loadSettings(),
                AuthFlowHandler(this, 4), ErrorCallback(11))
    }

    public override fun onDestroy() {
        super.onDestroy()
        // authSubscription is null unless the alternative flow ran.
        authSubscription?.unsubscribe()
    }
}
