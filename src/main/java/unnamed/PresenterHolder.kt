package unnamed

import android.os.Bundle
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.domain.foundation.StringGenerator

/**
 * Finds, holds or refreshes presenter.
 * Binds presenter with view.
 * Destroys presenter.
 * @param createView creates the view.
 * @param presenterFactory creates a presenter if no saved one exists.
 */
class PresenterHolder constructor(
    createView: () -> Any,
    private val presenterFactory: () -> MvpPresenter<*>?
) {
    private val view: Any = createView()
    var presenter: MvpPresenter<*>? = null
        private set
    private lateinit var presenterId: String
    var isViewAttached = false

    /**
     * Binds presenter with view.
     */
    fun attachView() {
        // Binding happens at most once per holder, and the flag is set even when no presenter
        // exists yet, so restoreState should run first.
        if (!isViewAttached) {
            isViewAttached = true
            val presenter = presenter
            if (presenter != null) {
                @Suppress("UNCHECKED_CAST")
                (presenter as MvpPresenter<Any>).onViewAttached(view)
            }
        }
    }

    /**
     * Finds old presenter or creates new through PresenterFactory
     */
    @Suppress("UNCHECKED_CAST")
    fun restoreState(savedInstanceState: Bundle?) {
        @Suppress("NAME_SHADOWING")
        val presenterFactory = presenterFactory
        val presenter: MvpPresenter<*>?
        if (savedInstanceState == null) {
            // A fresh start always gets a new id and a new presenter.
            presenterId = ID_GENERATOR.nextString()
            presenter = presenterFactory()
        } else {
            // Without a saved id this returns early, leaving presenterId unset and presenter
            // unchanged.
            val id = savedInstanceState.getString(STATE_PRESENTER_ID) ?: run {
                DebugLog.logError("Presenter id doesn't exist in saved instance state")
                return
            }
            // A cached presenter is taken out of the cache on restore; only when none is cached is
            // a new one created.
            presenterId = id
            // find saved presenter for refresh
            presenter = PRESENTERS_CACHE.remove(id) ?: presenterFactory.invoke()
        }
        this.presenter = presenter
        if (presenter == null) {
            DebugLog.logError("Presenter is null")
        }
    }

    /**
     * Destroys presenter
     */
    @Suppress("UNCHECKED_CAST")
    fun destroy() {
        // Drops any cached entry for this id so a saved presenter is not kept after destroy.
        if (::presenterId.isInitialized) {
            val id = presenterId
            PRESENTERS_CACHE.remove(id)
        }
        presenter?.onDestroy()
        presenter = null
    }

    /**
     * Saves presenter id to the storage that is able to identify the presenter
     */
    @Suppress("UNCHECKED_CAST")
    fun saveState(outState: Bundle) {
        val presenter = presenter
        // Caches the live presenter under its id so restoreState after recreation takes it back
        // instead of creating a new one.
        if (presenter != null) {
            val id = presenterId
            PRESENTERS_CACHE[id] = presenter
            outState.putString(STATE_PRESENTER_ID, presenterId)
        } else {
            DebugLog.logError("Presenter is null")
        }
    }

    companion object {

        private val ID_GENERATOR = StringGenerator(16)
        private val PRESENTERS_CACHE = HashMap<String, MvpPresenter<*>>()

        private const val STATE_PRESENTER_ID = "STATE_PRESENTER_ID"
    }
}
