/*
 * Configures the shared language-editing fragment for first-time setup: not in edit mode, with a
 * done button, and `nextTextView` enabled in step with that button. On each resume it clears the
 * action bar title and hides the toolbar shadow on whichever of the two base activity types hosts
 * it.
 */
package com.brirelor.wakiex.presentation.ui.fragment.languages

import android.os.Bundle
import com.brirelor.wakiex.presentation.mvp.contract.languages.EditLanguagesContract
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity

class SetupLanguagesFragment : BaseEditLanguagesFragment() {

    override fun provideView(): EditLanguagesContract.IEditLanguagesView = this

    override val hasDoneButton = true

    override val isEdit = false

    override fun onResume() {
        super.onResume()
        supportActionBar?.title = ""
        // The host may be either of the two base activity types
        (activity as? BaseActivity<*, *>)?.showToolbarShadow(false)
        (activity as? com.brirelor.wakiex.presentation.activity.base.BaseActivity)?.showToolbarShadow(false)
    }

    override fun setDoneEnabled(enabled: Boolean) {
        super.setDoneEnabled(enabled)
        nextTextView.isEnabled = enabled
    }

    companion object {

        fun newInstance(): SetupLanguagesFragment {
            // An empty bundle is set so the fragment always has a non-null arguments object.
            return SetupLanguagesFragment().apply { arguments = Bundle() }
        }
    }
}
