package com.brirelor.wakiex.presentation.mvp.core

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brirelor.wakiex.domain.foundation.fastLazy

abstract class MvpActivity<VIEW, out PRESENTER : IMvpPresenter<in VIEW>> : AppCompatActivity() {

    /**
     * Lazy, so provideView and initializePresenter run on first access, in onCreate, after the
     * subclass is fully constructed.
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

    // ========== Lifecycle overrides ==========

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mvpDelegate.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        mvpDelegate.onAttach()
    }

    override fun onResume() {
        super.onResume()

        mvpDelegate.onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        mvpDelegate.onSaveState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()

        mvpDelegate.onDetach()
        // A recreated activity takes the cached presenter by the saved id; a finishing one never
        // comes back.
        if (isFinishing) {
            mvpDelegate.onDestroy()
        }
    }
}
