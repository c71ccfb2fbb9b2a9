/*
 * Base for bottom sheet dialog fragments in the presenter-driven UI. It reports the screen to
 * CrashlyticsUtils before the base onCreate runs, and on view teardown it clears KotterKnife
 * bindings and raises the flag read through isViewDestroyed. When the fragment becomes visible and
 * titleAvailable holds, it writes its title and subtitle to the host's action bar.
 */
package com.brirelor.wakiex.presentation.ui.fragment

import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.dagger.component.AppComponent
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter
import com.brirelor.wakiex.presentation.mvp.core.MvpBottomSheetDialogFragment
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import kotterknife.KotterKnife

abstract class BaseBottomSheetDialogFragment<VIEW, PRESENTER : IMvpPresenter<in VIEW>>
    : MvpBottomSheetDialogFragment<VIEW, PRESENTER>() {
    /**
     * Resolved once, on first access. The activity's application must be App at that point,
     * because a null activity or any other application type makes the cast throw.
     */
    protected val appComponent: AppComponent by fastLazy {
        (activity?.application as App).component
    }

    /**
     * Becomes true once onDestroyView has run.
     */
    private var isViewDestroyed = false

    protected open val titleAvailable = true
    private var title: CharSequence? = null
    private var subtitle: CharSequence? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        CrashlyticsUtils.trackCurrentScreen(javaClass.simpleName)
        onPreCreate()
        super.onCreate(savedInstanceState)
    }

    protected fun onPreCreate() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the cached bindView lookups so that a newly created view gets fresh references.
        KotterKnife.reset(this)
        isViewDestroyed = true
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && titleAvailable) {
            supportActionBar?.title = title
            supportActionBar?.subtitle = subtitle
        }
    }

    fun setActionBarProgressBarVisibility(isVisible: Boolean) {
        (activity as? BaseActivity<*, *>)?.setActionBarProgressBarVisibility(isVisible)
    }

    protected fun isViewDestroyed(): Boolean {
        return isViewDestroyed
    }

    protected val supportActionBar: ActionBar?
        get() = (activity as? AppCompatActivity)?.supportActionBar
}
