/*
 * Shows a club's members as a paged list and turns row actions and search input into presenter
 * calls. The club item comes in as an intent extra and feeds the presenter. The adapter takes the
 * presenter as its action listener, so row taps reach the presenter directly. Search menu events
 * are pushed into a subject that the presenter reads through observeSearchingState. Confirmations
 * for admin, leadership and removal changes all go through showConfirmDialog, whose positive
 * button calls back into the presenter.
 */
package com.brirelor.wakiex.presentation.ui.activity.clubs

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubUserMember
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.dagger.component.clubs.DaggerClubMembersComponent
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubMembersModule
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubMembersContract.IClubMembersPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubMembersContract.SearchingState
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubMembersContract.IClubMembersView
import com.brirelor.wakiex.presentation.ui.activity.EntityListActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.clubs.ClubMemberAdapter
import kotterknife.bindView
import rx.Observable
import rx.subjects.PublishSubject
import rx.subjects.Subject

class ClubMembersActivity : EntityListActivity<ClubUserMember, IClubMembersView, IClubMembersPresenter>(), IClubMembersView {

    companion object {
        private const val ARG_CLUB = "ARG_CLUB"
    }

    /**
     * Filled in onCreate with the formatted placeholder string.
     */
    private val retryText: TextView by bindView(R.id.retry_text)

    /**
     * Holds the confirmation dialog that is on screen, so a new one can replace it and onDestroy
     * can dismiss it.
     */
    private var dialog: AlertDialog? = null

    /**
     * A PublishSubject only passes events to current subscribers, so search events emitted before
     * the presenter subscribes are lost.
     */
    private val searchingStateSubject: Subject<SearchingState, SearchingState> = PublishSubject.create()

    override fun getLayoutResId() = R.layout.activity_club_members

    override fun initializePresenter(): IClubMembersPresenter {
        // The extra is required; without it, the !! throws.
        val club = intent.getParcelableExtra<ClubItem>(ARG_CLUB)!!
        return DaggerClubMembersComponent.builder()
                .appComponent(appComponent)
                .clubMembersModule(ClubMembersModule(club))
                .build()
                .getPresenter()
    }

    override fun provideView(): IClubMembersView = this

    override fun createAdapter(): EndlessRecyclerAdapter<ClubUserMember, *> {
        return ClubMemberAdapter(recyclerView).apply {
            // Row actions go straight to the presenter rather than through this activity.
            clubMemberActionsListener = presenter
        }
    }

    override fun createLayoutManager() = LinearLayoutManager(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Character.toChars gives the UTF-16 chars for a code point, which takes two chars when
        // the code point is above 0xFFFF.
        val sleepingFace = String(Character.toChars(0x1F634))
        // The string is doubled and passed as the format argument of the placeholder text.
        retryText.text = getString(R.string.placeholder_error_club_members, sleepingFace + sleepingFace)

        // Padding goes on the list itself and keeps the list's other sides; the insets are
        // returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { _, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // The list clears the larger bottom inset.
            val bottomInset = Math.max(systemInsets.bottom, imeInsets.bottom)
            recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop,
                    recyclerView.paddingRight, bottomInset)
            insets
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the held dialog keeps it from outliving the activity window.
        dialog?.dismiss()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchItem = menu.findItem(R.id.search)
        val searchView = searchItem.actionView as SearchView
        // Expanding the search item starts with Typing and an empty query; collapsing sends
        // Closed, so the presenter sees the search end.
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                searchingStateSubject.onNext(SearchingState.Typing(""))
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                searchingStateSubject.onNext(SearchingState.Closed)
                return true
            }
        })
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // A submit and each keystroke are told apart as Submitted and Typing, and both
                // carry the current query.
                searchingStateSubject.onNext(SearchingState.Submitted(query))
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                searchingStateSubject.onNext(SearchingState.Typing(newText))
                return true
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun openUserProfile(member: User, profile: Profile) {
        // The choice dialog appears only when the member's id equals the profile id and the
        // profile is boosted; in it, item index 1 starts the profile screen. In every other case
        // the profile opens directly.
        if (member.id == profile.id && profile.isBoosted) {
            AlertDialog.Builder(this)
                .setItems(R.array.profile_opener_dialog_items) { _, which ->
                    when (which) {
                        1 -> UserProfileActivity.start(this, member)
                    }
                }
                .setCancelable(true)
                .show()
        } else {
            UserProfileActivity.start(this, member)
        }
    }

    // <editor-fold desc="IClubMembersView">


    override fun observeSearchingState(): Observable<SearchingState> = searchingStateSubject

    override fun showSearchingProgress(show: Boolean) {
        setActionBarProgressBarVisibility(show)
    }

    override fun showOwnAdminRightsRevokedToast() {
        Toast.makeText(this, R.string.toast_admin_rights_revoked_own, Toast.LENGTH_SHORT).show()
    }

    /**
     * Relies on the adapter being the ClubMemberAdapter built in createAdapter; the adapter then
     * holds the updated club.
     */
    override fun clubChanged(club: ClubItem) {
        (adapter as ClubMemberAdapter).club = club
    }

    override fun setMembersCount(count: Int) {
        // A count of 42 is passed as the text "42" into the title format.
        title = getString(R.string.club_members_screen_title, count.toString())
    }

    private fun showConfirmDialog(message: String, button: Int, action: () -> Unit) {
        // Any earlier dialog is dismissed first, so a new confirmation replaces the old one.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(button) { _, _ -> action() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun showGrantAdminDialog(member: ClubUserMember) {
        // The member's name fills the message, and confirming calls grantAdmin for that member.
        showConfirmDialog(getString(R.string.dialog_message_grant_admin_rights, member.user.name),
            R.string.dialog_button_grant_admin_rights) { presenter?.grantAdmin(member) }
    }

    override fun showRevokeAdminDialog(member: ClubUserMember, isOwnMembership: Boolean) {
        showConfirmDialog(getString(R.string.dialog_message_revoke_admin_rights, member.user.name),
            R.string.dialog_button_revoke_admin_rights) { presenter?.revokeAdmin(member) }
    }

    override fun showTransferLeadershipDialog(member: ClubUserMember) {
        // Confirming passes leadership to this member through the presenter.
        showConfirmDialog(getString(R.string.dialog_transfer_leadership_message, member.user.name),
            R.string.dialog_transfer_leadership_button) { presenter?.transferLeadership(member) }
    }

    override fun showRemoveMemberDialog(member: ClubUserMember) {
        // Confirming removes the member through the presenter.
        showConfirmDialog(getString(R.string.dialog_club_member_remove_message, member.user.name),
            R.string.dialog_club_member_remove_btn) { presenter?.removeUserMember(member) }
    }

    override fun openProfile(user: User, profile: Profile) {
        UserProfileActivity.start(this, user)
    }

    override fun openClubInvitesScreen(club: ClubItem) {
        // The club item goes to the invites screen under the key ARG_CLUB.
        startActivity(Intent(this, ClubInvitesActivity::class.java).putExtra("ARG_CLUB", club))
    }

    // </editor-fold>
}
