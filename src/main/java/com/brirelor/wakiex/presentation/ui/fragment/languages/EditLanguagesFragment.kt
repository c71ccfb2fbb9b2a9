/*
 * Editing variant of the language screen that sets isEdit and replaces the bottom next button with
 * a Done item in the toolbar menu. Each show method from the base class also sets the item's
 * visibility, so it is visible only with the level list. The enabled state is mirrored onto the
 * item and onto nextTextView. Because the presenter can call these methods before the menu exists,
 * the wanted visibility is stored and applied when the menu is created.
 */
package com.brirelor.wakiex.presentation.ui.fragment.languages

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.presentation.mvp.contract.languages.EditLanguagesContract.IEditLanguagesView
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity

class EditLanguagesFragment : BaseEditLanguagesFragment() {

    override val isEdit: Boolean = true
    /**
     * Because this getter returns false, showList never shows the bottom next button on this
     * screen.
     */
    override val hasDoneButton: Boolean get() = false

    private var doneMenuItem: MenuItem? = null

    /**
     * Remembers the last requested visibility so onCreateOptionsMenu can apply it if the menu is
     * built after a show call.
     */
    private var doneMenuVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        supportActionBar?.setTitle(R.string.language_settings)
        (activity as? BaseActivity<*, *>)?.showToolbarShadow(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_done, menu)
        doneMenuItem = menu.findItem(R.id.action_done)
        doneMenuItem?.isVisible = doneMenuVisible
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_done) {
            // Goes through the same check as the bottom button, so tapping Done while it is
            // disabled shows a toast instead of reaching the presenter.
            onDoneClicked()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun setDoneEnabled(enabled: Boolean) {
        super.setDoneEnabled(enabled)
        nextTextView.isEnabled = enabled
    }

    override fun showLoadingError() {
        super.showLoadingError()
        changeDoneMenuVisibility(visibility = false)
    }

    override fun showLoader() {
        super.showLoader()
        changeDoneMenuVisibility(visibility = false)
    }

    override fun showLevelList(userLanguages: List<UserLanguage>) {
        super.showLevelList(userLanguages)
        changeDoneMenuVisibility(visibility = true)
    }

    override fun showNativeList(userLanguages: List<UserLanguage>) {
        super.showNativeList(userLanguages)
        changeDoneMenuVisibility(visibility = false)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        doneMenuItem?.isEnabled = enabled
    }

    private fun changeDoneMenuVisibility(visibility: Boolean) {
        doneMenuVisible = visibility
        doneMenuItem?.isVisible = visibility
    }

    override fun provideView(): IEditLanguagesView {
        return this
    }

    companion object {
        fun newInstance(): EditLanguagesFragment {
            // The arguments Bundle stays empty; nothing is read from it here.
            val args = Bundle()
            val fragment = EditLanguagesFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
