package com.brirelor.wakiex.presentation.ui.fragment.clubs

import androidx.recyclerview.widget.LinearLayoutManager

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.presentation.dagger.component.clubs.DaggerClubsDiscoveryComponent
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubsDiscoveryModule
import com.brirelor.wakiex.presentation.helper.NimbusAnimatorImpl
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubsDiscoveryContract.IClubsDiscoveryPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubsDiscoveryContract.IClubsDiscoveryView
import com.brirelor.wakiex.presentation.ui.Refreshable
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubCreateActivity
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.clubs.SuggestedClubsAdapter
import com.brirelor.wakiex.presentation.ui.fragment.EntityListFragment

/**
 * Discovery page of the clubs tab: suggested clubs under a header whose long form is shown to
 * users without clubs of their own.
 */
class ClubsDiscoveryFragment : EntityListFragment<ClubItemExtended, IClubsDiscoveryView, IClubsDiscoveryPresenter>(),
        IClubsDiscoveryView, Refreshable {

    private val nimbusAnimator = NimbusAnimatorImpl()

    override val layoutResId = R.layout.fragment_user_clubs

    override fun provideView(): IClubsDiscoveryView = this

    override fun initializePresenter(): IClubsDiscoveryPresenter {
        return DaggerClubsDiscoveryComponent.builder()
                .appComponent(appComponent)
                .clubsDiscoveryModule(ClubsDiscoveryModule())
                .build()
                .presenter
    }

    override fun onResume() {
        super.onResume()
        nimbusAnimator.onResume()
        presenter?.viewOnScreen(userVisibleHint)
    }

    override fun onPause() {
        super.onPause()
        nimbusAnimator.onPause()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        presenter?.viewOnScreen(isVisibleToUser)
    }

    override fun refresh() {
        presenter?.refresh()
    }

    override fun createAdapter(): EndlessRecyclerAdapter<ClubItemExtended, *> {
        return SuggestedClubsAdapter(recyclerView, nimbusAnimator) { presenter?.clubCreateClicked() }
    }

    override fun createLayoutManager() = LinearLayoutManager(context)

    override fun openClubScreen(club: ClubItem, sameTask: Boolean) {
        ClubActivity.start(context, club.id, club, sameTask = sameTask)
    }

    override fun changeListHeaderType(hasClubs: Boolean) {
        // Users who already have clubs get the short header.
        (adapter as SuggestedClubsAdapter).setShortHeader(hasClubs)
    }

    override fun openCreateClubScreen() {
        ClubCreateActivity.start(context)
    }
}
