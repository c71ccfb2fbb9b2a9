/*
 * Gives a plain Fragment the same presenter lifecycle as the bottom sheet base. MvpDelegate
 * creates or restores the presenter in onCreate and binds the view from onStart until
 * onDestroyView. On saving state it caches the presenter under an id kept in the bundle.
 */
package com.brirelor.wakiex.presentation.mvp.core

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brirelor.wakiex.domain.foundation.fastLazy

abstract class MvpFragment<VIEW, out PRESENTER : IMvpPresenter<in VIEW>> : Fragment() {

    private val mvpDelegate: MvpDelegate<VIEW, PRESENTER> by fastLazy {
        MvpDelegate(
                viewProvider = this::provideView,
                presenterBuilder = this::initializePresenter
        )
    }

    abstract fun provideView(): VIEW

    abstract fun initializePresenter(): PRESENTER

    val presenter: PRESENTER? get() = mvpDelegate.presenter

    /**
     * Returns a non-null Context, throwing IllegalStateException when the fragment has no host.
     */
    override fun getContext(): Context = super.getContext() ?: throw IllegalStateException()

    // ========== Lifecycle overrides ==========

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wasStateSaved = false

        mvpDelegate.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        wasStateSaved = false

        mvpDelegate.onAttach()
    }

    override fun onResume() {
        super.onResume()
        wasStateSaved = false

        // Also called from onStart; the delegate ignores the repeat while already attached.
        mvpDelegate.onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        wasStateSaved = true

        mvpDelegate.onSaveState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        mvpDelegate.onDetach()
    }

    override fun onDestroy() {
        super.onDestroy()

        // A finishing activity will not come back, so the presenter is destroyed even if state was
        // just saved.
        val activityIsFinishing = activity?.isFinishing == true
        if (activityIsFinishing) {
            mvpDelegate.onDestroy()
            return
        }

        if (wasStateSaved) {
            wasStateSaved = false
            return
        }

        // Walks up every ancestor and stops at the first one being removed, since removing a
        // parent fragment also ends this child's presenter.
        var parentIsRemoving = false
        var parent = parentFragment
        while (!parentIsRemoving && parent != null) {
            parentIsRemoving = parent.isRemoving
            parent = parent.parentFragment
        }

        if (isRemoving || parentIsRemoving) {
            mvpDelegate.onDestroy()
        }
    }

    //region ===================== State Saving ========================================

    private var wasStateSaved: Boolean = false

    //endregion
}
