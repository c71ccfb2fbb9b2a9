/*
 * Base screen for a user's list of faves, which a subclass specialises through getFavType() and
 * getRetryText(). The presenter drives it through init(), which decides whether this is the
 * viewer's own profile. Search is shown only for the own profile, and the subtitle follows the
 * profile's visibility settings. SearchView and action-view events become SearchingState values
 * pushed into one subject, which the presenter observes through observeSearchingState(). The
 * searching state passed to init() is stored and applied only when the options menu is built, so
 * the search field is restored.
 */
package com.brirelor.wakiex.presentation.ui.activity.profile

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirelor.android.R
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserFav
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileField
import com.brirelor.wakiex.presentation.foundation.ProfileOpener
import com.brirelor.wakiex.presentation.model.FavType
import com.brirelor.wakiex.presentation.mvp.contract.profile.FavesContract.IFavesPresenter
import com.brirelor.wakiex.presentation.mvp.contract.profile.FavesContract.IFavesView
import com.brirelor.wakiex.presentation.mvp.contract.profile.FavesContract.SearchingState
import com.brirelor.wakiex.presentation.mvp.contract.profile.FavesContract.SearchingState.Closed
import com.brirelor.wakiex.presentation.mvp.contract.profile.FavesContract.SearchingState.Submitted
import com.brirelor.wakiex.presentation.mvp.contract.profile.FavesContract.SearchingState.Typing
import com.brirelor.wakiex.presentation.ui.activity.EntityListActivity
import com.brirelor.wakiex.presentation.ui.adapter.profile.UserFavAdapter
import com.brirelor.wakiex.presentation.ui.fragment.feed.CarouselFragment
import kotterknife.bindView
import rx.Observable
import rx.subjects.PublishSubject
import rx.subjects.Subject

abstract class BaseFavesActivity : EntityListActivity<UserFav, IFavesView, IFavesPresenter>(), IFavesView {

    private val retryText: TextView by bindView(R.id.retry_text)
    /**
     * A PublishSubject does not replay, so a subscriber sees only states emitted after it
     * subscribes.
     */
    private val searchingStateSubject: Subject<SearchingState, SearchingState> = PublishSubject.create()
    private var initialSearchingState: SearchingState = Closed
    private var isOwnProfile: Boolean = false
    protected var user: User? = null
        private set

    private var searchingMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_fav_list, menu)
        val searchItem = menu.findItem(R.id.search)
        // Set from the current flag at menu build time; init() updates it later through
        // searchingMenuItem if the menu already exists.
        searchItem.isVisible = isOwnProfile
        val searchView = searchItem.actionView as SearchView

        // Restoration runs before either listener is attached below. Because of that, expanding
        // here does not emit Typing(""), and setQuery with submit=false emits nothing, so no state
        // reaches the presenter. A restored Submitted query is shown but not resubmitted.
        when(initialSearchingState) {
            is Typing -> {
                searchItem.expandActionView()
                searchView.setQuery((initialSearchingState as Typing).query, false)
            }
            is Submitted -> {
                searchItem.expandActionView()
                searchView.setQuery((initialSearchingState as Submitted).query, false)
            }
            Closed -> {}
        }

        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // Opening search starts with an empty query and hides the list header.
                searchingStateSubject.onNext(Typing(""))

                val adapter = adapter as UserFavAdapter
                adapter.setShowHeader(false)

                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                searchingStateSubject.onNext(SearchingState.Closed)

                val adapter = adapter as UserFavAdapter
                adapter.setShowHeader(true)

                // If the list was scrolled to its very top, it jumps back to position 0 so it
                // stays anchored at the start, which now includes the header again.
                if (isFirstItemOnTop) {
                    recyclerView.scrollToPosition(0)
                }

                return true
            }
        })
        searchView.queryHint = getString(R.string.searchview_fav_hint)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                searchingStateSubject.onNext(Submitted(query))
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Fires on every keystroke, including deletions, while submit fires only on the
                // search action.
                searchingStateSubject.onNext(Typing(newText))
                return true
            }
        })
        // Kept so init() can toggle search visibility after the menu exists.
        searchingMenuItem = searchItem

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun init(user: User?, profile: Profile?, showHeader: Boolean, searchingState: SearchingState) {
        this.user = user
        // A non-null profile marks the list as the viewer's own; it controls both search
        // visibility and the adapter's own-list mode.
        isOwnProfile = profile != null
        searchingMenuItem?.isVisible = isOwnProfile
        initialSearchingState = searchingState

        val adapter = adapter as UserFavAdapter
        adapter.favType = getFavType()
        adapter.isOwnList = isOwnProfile
        adapter.setShowHeader(showHeader)

        if (profile != null) {
            // If show is null or lacks FAVES_LIST, the subtitle is "visible for you". Otherwise a
            // private profile gives "visible for faved", and any other profile gives "visible for
            // every1".
            val titleId: Int = when {
                profile.show?.contains(ProfileField.FAVES_LIST) != true -> R.string.screen_subtitle_visible_for_you
                profile.settings!!.isPrivate -> R.string.screen_subtitle_visible_for_faved
                else -> R.string.screen_subtitle_visible_for_every1
            }
            supportActionBar?.setSubtitle(titleId)
        }

        retryText.text = getRetryText()
    }

    override fun provideView(): IFavesView = this

    override fun getLayoutResId(): Int = R.layout.activity_faves

    /**
     * Both hooks are read in init(): the fav type configures the adapter, and the text fills the
     * retry view.
     */
    protected abstract fun getFavType(): FavType
    protected abstract fun getRetryText(): CharSequence

    override fun openUserScreen(user: User, ownProfile: Profile) {
        ProfileOpener.openUserProfile(this@BaseFavesActivity, user, ownProfile)
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(this)
    }

    /**
     * The presenter subscribes here to receive every search state change made by the user.
     */
    override fun observeSearchingState(): Observable<SearchingState> {
        return searchingStateSubject
    }

    override fun showSearchingProgress(visible: Boolean) {
        setActionBarProgressBarVisibility(visible)
    }

    /**
     * An empty list counts as at the top. Otherwise the first visible position must be 0 and the
     * first child's top, less its top margin, must equal the list's top padding. Example: padding
     * 8, child top 12, margin 4 gives 8 == 8, so true. Any exception is logged and also treated as
     * at the top.
     */
    private val isFirstItemOnTop: Boolean
        get() {
            try {
                return if (recyclerView.childCount != 0) {
                    recyclerView.childCount > 0 && layoutManager.findFirstVisibleItemPosition() == 0
                            && getViewTop(recyclerView.getChildAt(0)) == recyclerView.paddingTop
                } else true
            } catch (e: Throwable) {
                CrashlyticsUtils.logException(e)
                return true
            }
        }

    private fun getViewTop(view: View): Int {
        // Assumes the child's layout params carry margins; a failed cast ends up in the catch of
        // isFirstItemOnTop.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        return view.top - params.topMargin
    }

    override fun openCarousel(user: User) {
        CarouselFragment.show(this, supportFragmentManager,
                "user", user.id, user.id)
    }
}
