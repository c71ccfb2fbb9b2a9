/*
 * Base for full-screen fragments in the presenter-driven UI, with the same onCreate screen
 * tracking and KotterKnife cleanup as the bottom sheet base. setTitle and setSubtitle always store
 * the value, but they push it to the action bar only while the fragment is visible and
 * titleAvailable holds. When the fragment becomes visible, setUserVisibleHint writes the stored
 * pair, so text set while the fragment was hidden shows up then.
 */
package com.brirelor.wakiex.presentation.ui.fragment

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.dagger.component.AppComponent
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter
import com.brirelor.wakiex.presentation.mvp.core.MvpFragment
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import kotterknife.KotterKnife

abstract class BaseFragment<VIEW, PRESENTER : IMvpPresenter<in VIEW>> : MvpFragment<VIEW, PRESENTER>() {

    protected val appComponent: AppComponent by fastLazy {
        (activity?.application as App).component
    }

    /**
     * Subclasses that return false leave the action bar text untouched.
     */
    protected open val titleAvailable: Boolean = true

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
        KotterKnife.reset(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && titleAvailable) {
            supportActionBar?.title = title
            supportActionBar?.subtitle = subtitle
        }
    }

    open fun setEnabled(enabled: Boolean) {
        // do nothing by default
    }

    fun setTitle(title: CharSequence?) {
        this.title = title
        if (userVisibleHint && titleAvailable) {
            setTitleTextInUi(title)
        }
    }

    /**
     * getString needs an attached context, so this overload throws when the fragment is detached.
     */
    fun setTitle(@StringRes titleId: Int) {
        setTitle(getString(titleId))
    }

    fun setSubtitle(subtitle: CharSequence?) {
        this.subtitle = subtitle
        if (userVisibleHint && titleAvailable) {
            setSubtitleTextInUi(subtitle)
        }
    }

    /**
     * For example, setUpdating(true) shows the activity's progress indicator and calls
     * setEnabled(false), which the default setEnabled ignores.
     */
    fun setUpdating(isUpdating: Boolean) {
        setActionBarProgressBarVisibility(isUpdating)
        setEnabled(!isUpdating)
    }

    /**
     * Does nothing unless the host is a BaseActivity.
     */
    fun setActionBarProgressBarVisibility(isVisible: Boolean) {
        (activity as? BaseActivity<*, *>)?.setActionBarProgressBarVisibility(isVisible)
    }

    protected open fun setTitleTextInUi(title: CharSequence?) {
        // Returns without effect when the host is not an AppCompatActivity or has no action bar.
        val supportActionBar = supportActionBar ?: return
        supportActionBar.title = title
    }

    protected open fun setSubtitleTextInUi(subtitle: CharSequence?) {
        val supportActionBar = supportActionBar ?: return
        supportActionBar.subtitle = subtitle
    }

    protected val supportActionBar: ActionBar?
        get() = (activity as? AppCompatActivity)?.supportActionBar

}
