/*
 * Abstract base screen for a list of favourite users, with a search box in the options menu.
 * Subclasses supply the fav type, the search hint and the filter handling, while this class fixes
 * the layout, a vertical linear layout manager and the inset padding. The search item's visibility
 * and expanded text are rebuilt from searchVisible and searchState each time the menu is created.
 * Typed and submitted text is then trimmed and forwarded to relay. Clicking a user opens their
 * profile, first through a chooser dialog when the clicked user is the boosted profile.
 */
package unnamed

import androidx.core.view.WindowInsetsCompat
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.FavUser
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.model.FavType
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import kotterknife.bindView

abstract class FavesActivity : BaseListActivity() {

    private val retryText: TextView by bindView(R.id.retry_text)

    /**
     * Receives every trimmed query change and submission from the search view, including nulls.
     */
    private val relay = ChatRepository.create()

    /**
     * Keyed by this activity instance, so each instance supplies its own key value.
     */
    final override val presenterKey: Any
        get() = this

    final override val layoutResId: Int
        get() = R.layout.activity_faves

    final override fun createLayoutManager() = LinearLayoutManager(this)

    abstract val favType: FavType

    abstract val searchHint: CharSequence

    final override fun onApplyInsets(event: WindowInsetsCompat, initial: Float?) {
        val insets = event
        // Both inset sets come from the same event, and the constants are passed to getInsets as
        // they are.
        val systemBarsInsets = insets.getInsets(519)
        val typeInsets = insets.getInsets(8)
        // Bottom padding follows the larger of the two bottom insets
        val applyBottom = maxOf(systemBarsInsets.bottom, typeInsets.bottom)

        // Only bottom padding changes, and the other sides keep their current values; for example,
        // bottoms of 48 and 300 put 300 on all four views.
        recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, applyBottom)
        errorView.setPadding(errorView.paddingLeft, errorView.paddingTop, errorView.paddingRight, applyBottom)
        // The empty view may be absent, in which case it is skipped.
        emptyView?.let { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, applyBottom) }
        progressContainer.setPadding(progressContainer.paddingLeft, progressContainer.paddingTop, progressContainer.paddingRight, applyBottom)
    }

    /**
     * Opens the profile directly unless the clicked user's id matches the profile id and that
     * profile is boosted; then a dialog is shown first.
     */
    fun onUserClicked(favUser: FavUser, profile: Profile) {
        if (favUser.id == profile.id && profile.isBoosted) {
            val builder = AlertDialogBuilder(this)
            // The chosen item's index is ignored, so every item opens the same profile with the
            // same arguments as the direct path.
            builder.setItems(R.array.profile_opener_dialog_items) { _, _ ->
                ActivityNavigator.openUserProfile(UserProfileActivity.Companion, this, favUser, null, 12)
            }
            // Cancelling the dialog opens nothing.
            builder.setCancelable(true)
            builder.show()
        } else {
            ActivityNavigator.openUserProfile(UserProfileActivity.Companion, this, favUser, null, 12)
        }
    }

    var fullUser: FullUser? = null
    /**
     * Read only while the menu is built, so a change shows only after the menu is created again.
     */
    var searchVisible: Boolean = false
    /**
     * Typing and submitted states reopen the search box with their query, and any other state
     * leaves it collapsed.
     */
    var searchState: SearchEvent = IdleSearchEvent
    private var searchItem: MenuItem? = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_fav_list, menu)
        val searchItem = menu.findItem(R.id.search).apply {
            isVisible = searchVisible
        }
        // The menu resource must declare a SearchView action view, or this cast throws.
        val searchView = searchItem.actionView as SearchView
        when (val state = searchState) {
            is SearchTyping -> {
                searchItem.expandActionView()
                // The query is restored without submitting, and before the text listener below is
                // attached, so restoring sends nothing to relay.
                searchView.setQuery(state.query, false)
            }
            is SearchSubmitted -> {
                searchItem.expandActionView()
                searchView.setQuery(state.query, false)
            }
        }
        // Both callbacks return true, which allows expand and collapse with no further effect.
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                return true
            }
        })
        // The hint comes from searchHint, supplied by the subclass.
        searchView.queryHint = searchHint
        searchView.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Trimmed before forwarding, and a null query stays null; clearing focus
                // afterwards takes focus off the field.
                relay.submit(query?.trim())
                searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each keystroke is forwarded trimmed, so "  ab " reaches relay as "ab".
                relay.update(newText?.trim())
                return true
            }
        })
        this@FavesActivity.searchItem = searchItem
        return super.onCreateOptionsMenu(menu)
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow behaves exactly like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    abstract fun onFilterChanged(filterIndex: Int)
}
