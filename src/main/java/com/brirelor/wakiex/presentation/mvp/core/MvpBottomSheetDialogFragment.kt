/*
 * Ties a bottom sheet dialog's lifecycle to a presenter through MvpDelegate. onCreate creates or
 * restores the presenter, onStart and onResume attach the view, and onDestroyView detaches it.
 * onSaveInstanceState caches the presenter under an id kept in the bundle, and onDestroy decides
 * whether the presenter ends or is kept for recreation.
 */
package com.brirelor.wakiex.presentation.mvp.core

import android.content.Context
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brirelor.wakiex.domain.foundation.fastLazy

abstract class MvpBottomSheetDialogFragment<VIEW, out PRESENTER : IMvpPresenter<in VIEW>> : BottomSheetDialogFragment() {

    /**
     * The delegate's constructor calls provideView at once, so provideView must work whenever
     * mvpDelegate is first read, normally in onCreate.
     */
    private val mvpDelegate: MvpDelegate<VIEW, PRESENTER> by fastLazy {
        MvpDelegate(
            viewProvider = this::provideView,
            presenterBuilder = this::initializePresenter
        )
    }

    abstract fun provideView(): VIEW
    abstract fun initializePresenter(): PRESENTER

    val presenter: PRESENTER? get() = mvpDelegate.presenter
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

        // Attach runs from both onStart and onResume; the delegate's isAttached flag makes the
        // second call a no-op.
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

        val activityIsFinishing = activity?.isFinishing == true
        if (activityIsFinishing) {
            mvpDelegate.onDestroy()
            return
        }

        // A saved state means the presenter was cached for a possible recreation, so it is kept.
        // The flag is reset in onCreate, onStart and onResume so that a destroy after resuming is
        // not mistaken for this case.
        if (wasStateSaved) {
            wasStateSaved = false
            return
        }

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
