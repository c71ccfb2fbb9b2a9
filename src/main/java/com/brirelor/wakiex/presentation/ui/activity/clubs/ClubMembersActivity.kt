package com.brirelor.wakiex.presentation.ui.activity.clubs

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import unnamed.AlertDialogBuilder
import unnamed.BaseListFragment
import unnamed.BindingAdapter
import unnamed.CharUtils
import unnamed.ClubMembersAdapter
import unnamed.ClubMembersLogger
import unnamed.ClubMembersPresenter
import unnamed.ComponentProvider
import unnamed.DialogHandle
import unnamed.Injection
import unnamed.InsetsEvent
import unnamed.InsetsUtils
import unnamed.MembersPresenterFactory
import unnamed.ScopedProvider
import rx.internal.util.SubscriptionList
import unnamed.ValueHolder
import kotterknife.bindView

class ClubMembersActivity : BaseListFragment<ClubMembersPresenter>() {

    companion object {
        private const val ARG_CLUB = "ARG_CLUB"
    }

    private val retryText: TextView by bindView(R.id.retry_text)

    private val subscriptions = SubscriptionList()
    private val membersLogger = ClubMembersLogger
    private var dialog: DialogHandle? = null

    override fun getLayoutResId() = R.layout.activity_club_members

    override fun createPresenter(): ClubMembersPresenter {
        val club = intent.getParcelableExtra<ClubItem>(ARG_CLUB)!!
        val appComponent = Injection.getAppComponent(this)
        val clubHolder = ValueHolder(9, club)
        return ScopedProvider.wrap(MembersPresenterFactory(clubHolder,
                ComponentProvider(appComponent, 27),
                ComponentProvider(appComponent, 26),
                ComponentProvider(appComponent, 28), 1)).get() as ClubMembersPresenter
    }

    override fun getMvpView(): Any = this

    override fun createAdapter(): BindingAdapter<*, *> {
        return ClubMembersAdapter(recyclerView).apply {
            canInvite = true
            inviteCallback = presenterDelegate.presenter
        }
    }

    override fun createLayoutManager() = LinearLayoutManager()

    override fun onApplyInsets(hotInsets: InsetsEvent, density: Float?) {
        val impl = hotInsets.impl
        val systemInsets = impl.getInsets(519)
        val imeInsets = InsetsUtils.resolveInsets(systemInsets, impl, 8)
        // Every state view gets the same bottom padding, so the list, progress, empty and error
        // views all clear the larger bottom inset.
        val bottomInset = Math.max(systemInsets.bottom, imeInsets.bottom)
        recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop,
                recyclerView.paddingRight, bottomInset)
        progressContainer.setPadding(progressContainer.paddingLeft, progressContainer.paddingTop,
                progressContainer.paddingRight, bottomInset)
        // The empty view is optional, so it is padded only when present.
        emptyView?.let { emptyView ->
            emptyView.setPadding(emptyView.paddingLeft, emptyView.paddingTop, emptyView.paddingRight,
                    bottomInset)
        }
        errorView.setPadding(errorView.paddingLeft, errorView.paddingTop,
                errorView.paddingRight, bottomInset)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The code point is above 0xFFFF, so toChars returns a surrogate pair. It is repeated
        // twice in the message.
        val chars = Character.toChars(0x1F634)
        retryText.text = getString(R.string.placeholder_error_club_members,
                CharUtils.concat(chars, chars))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)

        val searchItem = menu.findItem(R.id.search)
        searchItem.isVisible = true

        val searchView = searchItem.actionView as SearchView
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

            // Collapsing the search field closes the whole screen.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                finish()
                return true
            }
        })
        searchView.queryHint = getString(R.string.searchview_fav_hint)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to SearchView's default handling. Filtering happens on
            // every text change instead, and a null query is also passed on.
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                presenterDelegate.presenter?.onQueryChanged(newText)
                return true
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The invite row sits at adapter position 0. Only a change in its visibility is reported, as a
     * single insert or remove, so the rest of the list is not rebound.
     */
    fun updateClub(club: ClubItem) {
        (adapter as ClubMembersAdapter).apply {
            val wasVisible = canShowInvite()
            this.club = club
            val isVisible = canShowInvite()

            if (wasVisible != isVisible) {
                if (wasVisible) {
                    notifyItemRemoved(0)
                } else {
                    notifyItemInserted(0)
                }
            }
        }
    }

    fun openMemberProfile(member: User, profile: Profile) {
        // The choice dialog appears only when the member is the given profile and that profile is
        // boosted. Otherwise the profile opens directly.
        if (member.id == profile.id && profile.isBoosted) {
            val builder = AlertDialogBuilder(this)
            builder.setItems(R.array.profile_opener_dialog_items) { _, which ->
                when (which) {
                    // Only item 1 opens the profile. Other choices do nothing here.
                    1 -> UserProfileActivity.start(this, member)
                }
            }
            builder.params.cancelable = true
            builder.show()
        } else {
            UserProfileActivity.start(this, member)
        }
    }
}
