/*
 * Shows the clubs of one user as an endless list and keeps the screen title in step with that user
 * and the club count. initializePresenter reads the FullUser that newInstance put in the arguments
 * and builds the presenter through a Dagger component. The presenter then calls init and
 * setClubCount, and each of these stores its value and rebuilds the title from both stored fields.
 * ProfileClubsAdapter renders the rows, and openClub opens the club screen for a tapped club.
 */
package com.brirelor.wakiex.presentation.ui.fragment.clubs

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ProfileClubItem
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.dagger.component.clubs.DaggerUserClubsComponent
import com.brirelor.wakiex.presentation.dagger.module.clubs.UserClubsModule
import com.brirelor.wakiex.presentation.foundation.TextOn
import com.brirelor.wakiex.presentation.foundation.expandTemplateWithFormattedName
import com.brirelor.wakiex.presentation.mvp.contract.clubs.UserClubsContract.IUserClubsPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.UserClubsContract.IUserClubsView
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.clubs.ProfileClubsAdapter
import com.brirelor.wakiex.presentation.ui.fragment.EntityListFragment

import kotterknife.bindView

class UserClubsFragment : EntityListFragment<ProfileClubItem, IUserClubsView, IUserClubsPresenter>(), IUserClubsView {


    /**
     * Set only by init; while it is null, changeTitle uses the own-clubs title that has no name in
     * it.
     */
    private var user: User? = null
    /**
     * Stays 0 until the presenter calls setClubCount, so a title built earlier shows a count of 0.
     */
    private var clubCount = 0

    private val retryText: TextView by bindView(R.id.retry_text)

    override val layoutResId = R.layout.fragment_user_clubs

    override fun provideView(): IUserClubsView = this

    //region Lifecycle methods

    override fun initializePresenter(): IUserClubsPresenter {
        // If the arguments are missing, or hold no FullUser under ARG_FULL_USER, the method falls
        // through to the throw. This means the fragment must be created through newInstance.
        val args = this.arguments
        if (args != null) {
            val fullUser: FullUser? = args.getParcelable(ARG_FULL_USER)
            if (fullUser != null) {
                val component = DaggerUserClubsComponent.builder()
                        .appComponent(appComponent)
                        .userClubsModule(UserClubsModule(fullUser))
                        .build()
                return component.presenter
            }
        }
        throw IllegalArgumentException()
    }

    //endregion

    //region UI methods

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // sleeping face emoji in the error placeholder
        retryText.text = getString(R.string.placeholder_error_clubs, String(Character.toChars(0x1F634)))
    }

    /**
     * The order of init and setClubCount does not matter, because each call rebuilds the whole
     * title from both stored fields.
     */
    override fun init(user: User?) {
        this.user = user

        changeTitle()
    }

    override fun setClubCount(clubCount: Int) {
        this.clubCount = clubCount

        changeTitle()
    }

    override fun openClub(clubId: String) {
        ClubActivity.start(context, clubId)
    }

    override fun createAdapter(): EndlessRecyclerAdapter<ProfileClubItem, *> {
        return ProfileClubsAdapter(recyclerView)
    }

    override fun createLayoutManager() = LinearLayoutManager(context)

    private fun changeTitle() {
        val user = this.user

        if (user == null) {
            // With no user, the own-clubs string is formatted with null as its first argument and
            // the count as its second.
            setTitle(getString(R.string.user_club_list_screen_title_your, null, clubCount))
        } else {
            val context = context
            // "^1" is passed as the name argument, so it stays in the formatted title as a
            // template marker. The next line fills that marker with the user's name, styled for
            // TextOn.PRIMARY.
            val title = getString(R.string.user_club_list_screen_title, "^1", clubCount)

            val formattedTitle = user.expandTemplateWithFormattedName(context, title, TextOn.PRIMARY)
            setTitle(formattedTitle)
        }
    }

    //endregion

    companion object {

        /**
         * buildBundle writes the FullUser under this key, and initializePresenter reads it back.
         */
        private const val ARG_FULL_USER = "ARG_FULL_USER"

        /**
         * Creating the fragment this way is the only shown path that meets initializePresenter's
         * need for a FullUser argument.
         */
        fun newInstance(fullUser: FullUser): UserClubsFragment {
            val args = buildBundle(fullUser)

            val fragment = UserClubsFragment()
            fragment.arguments = args

            return fragment
        }

        private fun buildBundle(user: FullUser): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(ARG_FULL_USER, user)

            return bundle
        }

    }

}
