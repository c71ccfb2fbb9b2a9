/*
 * Shows the user's languages for editing with levels and adds a done action to the options menu
 * that saves them. Each show method stores the done item's visibility in doneVisible so it can be
 * applied when the menu is created later. The item is shown only after showLanguages, and it is
 * hidden while loading, on error and for the native language list.
 */
package unnamed

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.UserLanguage

class LanguageSettingsFragment : EditLanguagesFragment() {

    override val isLevelEditable = true

    companion object {
    }

    private var doneMenuItem: MenuItem? = null
    /**
     * Starts as true, so a menu created before any show call displays the item.
     */
    private var doneVisible = true

    override fun setRequireLevels(value: Boolean) {
        super.setRequireLevels(value)
        // nextTextView is enabled exactly when levels are required.
        nextTextView.isEnabled = value
    }

    override fun showLanguages(data: List<UserLanguage>) {
        showLanguagesAnimated(data, true)
        doneVisible = true
        doneMenuItem?.isVisible = true
    }

    override fun showLoader() {
        super.showLoader()
        doneVisible = false
        doneMenuItem?.isVisible = false
    }

    override fun showError() {
        super.showError()
        doneVisible = false
        doneMenuItem?.isVisible = false
    }

    override fun showNativeLanguageList(data: List<UserLanguage>) {
        showLanguagesAnimated(data, false)
        doneVisible = false
        doneMenuItem?.isVisible = false
    }

    override fun createView() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked and the done item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_done, menu)
        doneMenuItem = menu.findItem(R.id.action_done)
        doneMenuItem?.isVisible = doneVisible
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_done -> {
                saveLanguages()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        actionBar?.setTitle(R.string.language_settings)
        (activity as? BaseToolbarActivity)?.setToolbarElevation(true)
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        // Visibility changes only toggle whether the item is enabled. Whether it is visible stays
        // as doneVisible set it.
        doneMenuItem?.isEnabled = isVisible
    }
}
