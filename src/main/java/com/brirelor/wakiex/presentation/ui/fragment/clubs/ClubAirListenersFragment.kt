/*
 * Shows the listeners of an air in a bottom-sheet list. newInstance packs the Air into the
 * arguments, and initializePresenter unpacks it to build the presenter through Dagger.
 * createAdapter and createLayoutManager supply the list pieces the base class asks for. The
 * presenter calls back to update the own-user row, open profiles, confirm removing a member, or
 * close the sheet. The fragment owns the confirmation dialog in alert and dismisses it together
 * with its view.
 */
package com.brirelor.wakiex.presentation.ui.fragment.clubs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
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
import com.brirelor.wakiex.presentation.dagger.component.clubs.DaggerClubAirListenersComponent
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubAirListenersModule
import com.brirelor.wakiex.presentation.foundation.ProfileOpener
import com.brirelor.wakiex.presentation.foundation.expandTemplateWithFormattedName
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubAirListenersContract.IClubAirListenersPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubAirListenersContract.IClubAirListenersView
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.air.AirListenersListAdapter
import com.brirelor.wakiex.presentation.ui.fragment.EntityListBottomSheetDialogFragment
import kotterknife.bindView
import timber.log.Timber

class ClubAirListenersFragment : EntityListBottomSheetDialogFragment<UserAir, IClubAirListenersView, IClubAirListenersPresenter>(),
        IClubAirListenersView {

    companion object {

        /**
         * Despite the key's name, this stores the whole Air parcelable, not just an id.
         */
        private const val ARG_CLUB_ID = "ARG_CLUB_ID"

        fun newInstance(air: Air): ClubAirListenersFragment {
            val args = Bundle()
            args.putParcelable(ARG_CLUB_ID, air)

            val fragment = ClubAirListenersFragment()
            fragment.arguments = args

            return fragment
        }
    }

    private val retryText: TextView by bindView(R.id.retry_text)
    private val closeBtn: View by bindView(R.id.close_btn)

    /**
     * Holds the remove-member dialog while it may be showing, so onDestroyView can close it.
     */
    private var alert: Dialog? = null

    override fun getLayoutResId(): Int = R.layout.fragment_club_air_listeners

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Logged at error level so the view lifecycle shows in logs; it does not change behaviour.
        Timber.e("ClubAirListenersFragment::onCreateView called, container = $container")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        retryText.text = getString(R.string.placeholder_error_air_listeners)

        // The click goes through the nullable presenter, so it is ignored if there is none.
        closeBtn.setOnClickListener { presenter?.closeClicked() }
    }

    override fun onStart() {
        Timber.e("ClubAirListenersFragment::onStart view = $view, find RV by id = ${view?.findViewById<View>(android.R.id.list)}")
        super.onStart()
    }

    /**
     * Dismisses both the sheet's own dialog and any open removal dialog, then drops the reference
     * so a later view does not touch the old dialog.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
        alert?.dismiss()
        alert = null
    }

    /**
     * The adapter gets the presenter so its rows can report clicks directly.
     */
    override fun createAdapter(): EndlessRecyclerAdapter<UserAir, *> {
        return AirListenersListAdapter(recyclerView, presenter)
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * Assumes the adapter is the one createAdapter built; a different adapter would throw on this
     * cast.
     */
    override fun ownUserAirChanged(air: UserAir?) {
        (adapter as AirListenersListAdapter).ownUserAir = air
    }

    override fun openUserProfileScreen(user: User, ownProfile: Profile) {
        ProfileOpener.openUserProfile(context, user, ownProfile)
    }

    /**
     * Only the positive button acts, by asking the presenter to remove that member. Cancel just
     * closes the dialog.
     */
    override fun showRemoveUserFromClubDialog(userAir: UserAir) {
        alert = MaterialAlertDialogBuilder(context)
                .setMessage(userAir.user.expandTemplateWithFormattedName(context, R.string.dialog_club_member_remove_message))
                .setPositiveButton(R.string.dialog_club_member_remove_btn) { _, _ ->
                    presenter?.removeFromClub(userAir)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun dismissView() {
        // Unlike dismiss(), this does not throw when it is called after the fragment's state has
        // been saved.
        dismissAllowingStateLoss()
    }

    override fun itemRangeInserted(positionStart: Int, itemCount: Int, fromHead: Boolean) {
        super.itemRangeInserted(positionStart, itemCount, fromHead)

        // if item inserted and first item is already on top, keep it on top
        if (positionStart == 0 && isFirstItemOnTop()) {
            // Example: after three rows are inserted at position 0 while row 0 was flush with the
            // top, the list jumps back to the new row 0. Otherwise those rows would appear above
            // the viewport.
            recyclerView.scrollToPosition(0)
        }
    }

    override fun initializePresenter(): IClubAirListenersPresenter {
        // The Air's contentId is passed separately, next to the full object.
        val air = requireArguments().getParcelable<Air>(ARG_CLUB_ID)!!
        return DaggerClubAirListenersComponent.builder()
                .appComponent(appComponent)
                .clubAirListenersModule(ClubAirListenersModule(air.contentId, air))
                .build()
                .presenter
    }

    /** Returns true if the first list item sits at the top of the list, or if the check fails. */
    private fun isFirstItemOnTop(): Boolean {
        // Any failure, such as the layout params cast in getViewTop, is logged and treated as
        // being at the top, so an insert then scrolls to 0.
        return try {
            // An empty list, or one scrolled past row 0, counts as not at the top.
            if (recyclerView.childCount > 0) {
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    // Example: with paddingTop 16, a first child whose top is 24 with topMargin 8
                    // gives 24 - 8 = 16, which counts as at the top.
                    getViewTop(recyclerView.getChildAt(0)) == recyclerView.paddingTop
                } else {
                    false
                }
            } else {
                false
            }
        } catch (t: Throwable) {
            CrashlyticsUtils.logException(t)
            true
        }
    }

    private fun getViewTop(view: View): Int {
        // Throws ClassCastException if a row's params lack margins; isFirstItemOnTop catches this.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        return view.top - layoutParams.topMargin
    }

    override fun provideView(): IClubAirListenersView {
        return this
    }
}
