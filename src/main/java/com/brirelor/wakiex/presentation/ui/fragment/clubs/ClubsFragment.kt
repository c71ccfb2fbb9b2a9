package com.brirelor.wakiex.presentation.ui.fragment.clubs

import androidx.recyclerview.widget.LinearLayoutManager

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.presentation.dagger.component.clubs.DaggerClubsComponent
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubsModule
import com.brirelor.wakiex.presentation.helper.NimbusAnimatorImpl
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubsContract.IClubsPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubsContract.IClubsView
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubCreateActivity
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.clubs.ClubsAdapter
import com.brirelor.wakiex.presentation.ui.fragment.EntityListFragment

/**
 * "My clubs" page of the clubs tab: the user's clubs, with a create-club button once the list
 * has no more pages.
 */
class ClubsFragment : EntityListFragment<ClubItemExtended, IClubsView, IClubsPresenter>(), IClubsView {

    // The clubs' nimbus animation runs only while the page is resumed.
    private val nimbusAnimator = NimbusAnimatorImpl()

    override val layoutResId = R.layout.fragment_user_clubs

    override fun provideView(): IClubsView = this

    override fun initializePresenter(): IClubsPresenter {
        return DaggerClubsComponent.builder()
                .appComponent(appComponent)
                .clubsModule(ClubsModule())
                .build()
                .presenter
    }

    override fun onResume() {
        super.onResume()
        nimbusAnimator.onResume()
        presenter?.viewOnScreen(userVisibleHint) // the pager's first hint comes before the presenter exists
        presenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        nimbusAnimator.onPause()
        presenter?.onPause()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        presenter?.viewOnScreen(isVisibleToUser)
    }

    override fun createAdapter(): EndlessRecyclerAdapter<ClubItemExtended, *> {
        return ClubsAdapter(recyclerView, nimbusAnimator) { presenter?.clubCreateClicked() }
    }

    override fun createLayoutManager() = LinearLayoutManager(context)

    override fun openClub(club: ClubItem) {
        ClubActivity.start(context, club.id, club)
    }

    override fun openCreateClubScreen() {
        ClubCreateActivity.start(context)
    }
}
