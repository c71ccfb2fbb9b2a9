package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

/**
 * Base of the newer MVP fragments: keeps the fragment's presenter in a PresenterHolder across
 * recreation, attaches the view from onStart until the view is destroyed, and destroys the
 * presenter when the fragment (or an ancestor) is removed or its activity finishes. A fragment
 * supplies its presenter through createPresenter (null when its arguments are missing) and its
 * view through getMvpView or createView (the fragment itself by default).
 */
abstract class BaseView<VIEW, PRESENTER> : Fragment() {

    private var stateSaved = false

    val presenterHolder: PresenterHolder by lazy(LazyThreadSafetyMode.NONE) {
        PresenterHolder({ getMvpView() }, { createPresenter() })
    }

    val mvpDelegate: PresenterHolder
        get() = presenterHolder

    abstract fun createPresenter(): MvpPresenter<*>?

    open fun getMvpView(): Any = createView()

    open fun createView(): Any = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stateSaved = false
        presenterHolder.restoreState(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        stateSaved = false
        presenterHolder.attachView()
    }

    override fun onResume() {
        super.onResume()
        stateSaved = false
        presenterHolder.attachView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets onDestroy keep the presenter for the recreated fragment.
        stateSaved = true
        presenterHolder.saveState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val holder = presenterHolder
        if (holder.isViewAttached) {
            holder.isViewAttached = false
            holder.presenter?.onViewDetached()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (activity?.isFinishing == true) {
            presenterHolder.destroy()
            return
        }
        if (stateSaved) {
            stateSaved = false
            return
        }
        // Removing any ancestor removes this fragment too.
        var parentRemoving = false
        var parent = parentFragment
        while (!parentRemoving && parent != null) {
            parentRemoving = parent.isRemoving
            parent = parent.parentFragment
        }
        if (isRemoving || parentRemoving) {
            presenterHolder.destroy()
        }
    }
}
