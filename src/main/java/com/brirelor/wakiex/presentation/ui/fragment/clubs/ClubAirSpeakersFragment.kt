/*
 * Shows the speakers of an Air in a bottom-sheet list and passes user actions to a presenter built
 * by Dagger from the Air in the fragment's arguments. The presenter calls back into this view to
 * open profiles, update the adapter's own-user state, show confirmation dialogs or close the
 * sheet. Each dialog's positive button calls the matching presenter action, and cancelling does
 * nothing. Inserts at the top of the list scroll to position 0 only while the list is already at
 * its top. newInstance must store the Air before initializePresenter reads it.
 */
package com.brirelor.wakiex.presentation.ui.fragment.clubs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.model.air.Air
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.dagger.component.clubs.DaggerClubAirSpeakersComponent
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubAirSpeakersModule
import com.brirelor.wakiex.presentation.foundation.ProfileOpener
import com.brirelor.wakiex.presentation.foundation.expandTemplateWithFormattedName
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubAirSpeakersContract.IClubAirSpeakersPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubAirSpeakersContract.IClubAirSpeakersView
import com.brirelor.wakiex.presentation.ui.adapter.air.AirSpeakersListAdapter
import com.brirelor.wakiex.presentation.ui.fragment.EntityListBottomSheetDialogFragment

import kotterknife.bindView

class ClubAirSpeakersFragment : EntityListBottomSheetDialogFragment<UserAir, IClubAirSpeakersView, IClubAirSpeakersPresenter>(), IClubAirSpeakersView {

    /**
     * Holds the most recently shown confirmation dialog so onDestroyView can dismiss it; each show
     * call overwrites the reference.
     */
    private var alert: Dialog? = null

    private val retryText: TextView by bindView(R.id.retry_text)
    private val closeBtn: View by bindView(R.id.close_btn)

    override fun getLayoutResId(): Int = R.layout.fragment_club_air_speakers

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        retryText.text = getString(R.string.placeholder_error_air_speakers)
        closeBtn.setOnClickListener { presenter?.closeClicked() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the sheet's dialog and any open confirmation, then clears the reference so the
        // destroyed view is no longer held through it.
        dialog?.dismiss()
        alert?.dismiss()
        alert = null
    }

    override fun createAdapter() = AirSpeakersListAdapter(recyclerView, presenter)

    override fun createLayoutManager() = LinearLayoutManager(context)

    /**
     * Casts the adapter created by createAdapter, so that method must keep returning an
     * AirSpeakersListAdapter.
     */
    override fun ownUserAirChanged(ownUserAir: UserAir?) {
        (adapter as AirSpeakersListAdapter).ownUserAir = ownUserAir
    }

    override fun openUserProfileScreen(user: User, ownProfile: Profile) {
        ProfileOpener.openUserProfile(context, user, ownProfile)
    }

    override fun showRemoveUserFromClubDialog(userAir: UserAir) {
        alert = MaterialAlertDialogBuilder(context)
                .setMessage(userAir.user.expandTemplateWithFormattedName(context, R.string.dialog_club_member_remove_message))
                .setPositiveButton(R.string.dialog_club_member_remove_btn) { _, _ -> presenter?.removeFromClub(userAir) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showRevokeCallModRightsDialog(userAir: UserAir) {
        alert = MaterialAlertDialogBuilder(context)
                .setMessage(userAir.user.expandTemplateWithFormattedName(context, R.string.dialog_message_revoke_mod_rights_title))
                .setPositiveButton(R.string.dialog_message_revoke_mod_rights_button) { _, _ -> presenter?.revokeCallModRights(userAir) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showMoveToListenersDialog(userAir: UserAir) {
        alert = MaterialAlertDialogBuilder(context)
                .setMessage(userAir.user.expandTemplateWithFormattedName(
                        context,
                        if (userAir.isModerator()) R.string.dialog_message_move_call_mod_to_listeners_title else R.string.dialog_message_move_user_to_listeners_title
                ))
                .setPositiveButton(android.R.string.yes) { _, _ -> presenter?.moveToListeners(userAir) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun dismissView() {
        // Allows the dismissal to happen after the state has been saved, where a plain dismiss
        // would throw.
        dismissAllowingStateLoss()
    }

    override fun itemInserted(position: Int) {
        super.itemInserted(position)
        // Scrolls only if the user was already at the top. An insert at 0 while item 5 is the
        // first visible item leaves the scroll position alone.
        if (position == 0 && isFirstItemOnTop) recyclerView.scrollToPosition(0)
    }

    override fun itemRangeInserted(positionStart: Int, itemCount: Int, isPrepend: Boolean) {
        super.itemRangeInserted(positionStart, itemCount, isPrepend)
        if (positionStart == 0 && isFirstItemOnTop) recyclerView.scrollToPosition(0)
    }

    override fun initializePresenter(): IClubAirSpeakersPresenter {
        // Despite its name, this key holds the whole Air written by newInstance. The !! throws if
        // the fragment was created without it.
        val air = requireArguments().getParcelable<Air>("ARG_CLUB_ID")
        return DaggerClubAirSpeakersComponent.builder()
                .appComponent(appComponent)
                .clubAirSpeakersModule(ClubAirSpeakersModule(air!!.contentId, air))
                .build().presenter
    }

    override fun provideView(): IClubAirSpeakersView = this

    /**
     * True only when the first child is item 0 and its top edge, margin included, sits exactly at
     * the top padding, meaning the list is fully scrolled up. Any exception, such as layout params
     * that are not margin params, is logged and counts as on top.
     */
    private val isFirstItemOnTop get() = try {
        recyclerView.childCount > 0 &&
        layoutManager.findFirstVisibleItemPosition() == 0 &&
        getViewTop(recyclerView.getChildAt(0)) == recyclerView.paddingTop
    } catch(t: Throwable) {
        CrashlyticsUtils.logException(t)
        true
    }

    /**
     * Subtracts the top margin so a view flush against the padding compares equal to paddingTop.
     */
    private fun getViewTop(view: View) = view.top - (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin

    companion object {
        fun newInstance(air: Air): ClubAirSpeakersFragment {
            val args = Bundle()
            args.putParcelable("ARG_CLUB_ID", air)
            val fragment = ClubAirSpeakersFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
