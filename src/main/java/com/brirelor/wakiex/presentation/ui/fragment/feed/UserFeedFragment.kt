/*
 * Shows one user's topic feed on top of the shared feed base class. The user comes in through the
 * fragment arguments and is handed to a presenter built by Dagger. The presenter then drives the
 * screen through the view callbacks: the action bar title and subtitle, the empty-state text, the
 * suggested-fave bottom sheet, and the topic-creation and profile screens. Menu clicks go to the
 * activity or the presenter, and the presenter also receives the bottom sheet's actions.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.ProfileField
import com.brirelor.wakiex.presentation.dagger.component.feed.DaggerUserFeedComponent
import com.brirelor.wakiex.presentation.dagger.module.feed.UserFeedModule
import com.brirelor.wakiex.presentation.foundation.TextOn
import com.brirelor.wakiex.presentation.foundation.expandTemplateWithFormattedName
import com.brirelor.wakiex.presentation.mvp.contract.feed.UserFeedContract.IUserFeedPresenter
import com.brirelor.wakiex.presentation.mvp.contract.feed.UserFeedContract.IUserFeedView
import com.brirelor.wakiex.presentation.ui.activity.feed.UserFeedActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicCreateActivity
import com.brirelor.wakiex.presentation.ui.widget.faves.SuggestedFaveView
import kotterknife.bindView
import me.drakeet.support.toast.ToastCompat

class UserFeedFragment : BaseFeedFragment<IUserFeedView, IUserFeedPresenter>(), IUserFeedView {

    private val suggestedFaveBottomSheet: SuggestedFaveView by bindView(R.id.suggested_fave_layout)
    private val emptyTitleView: View by bindView(R.id.empty_title)
    private val emptyMessageView: TextView by bindView(R.id.empty_message)

    override val layoutResId: Int = R.layout.fragment_user_feed
    override fun isClubFeed(): Boolean = false

    companion object {
        /**
         * The user is stored under "ARG_USER", and a null user is stored as is;
         * initializePresenter reads the same key, so the two must stay in sync.
         */
        fun newInstance(user: User?): Fragment {
            val fragment = UserFeedFragment()
            val args = Bundle()
            args.putParcelable("ARG_USER", user)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initializePresenter(): IUserFeedPresenter {
        // If the arguments are missing, the module receives null instead of a user.
        val user = arguments?.getParcelable<User>("ARG_USER")
        return DaggerUserFeedComponent.builder()
            .appComponent(appComponent)
            .userFeedModule(UserFeedModule(user))
            .build()
            .getPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment never receives the menu clicks handled in
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sleeping face emoji in the error placeholder
        retryTextView.text = getString(R.string.placeholder_error_content, String(Character.toChars(0x1F634)))
        // Assigned after super.onViewCreated so the bound bottom sheet view already exists when
        // its listener is set.
        suggestedFaveBottomSheet.suggestedFaveActionsListener = presenter
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only on first display.
        notifyAboutTopicWindowChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled in onCreate behaves like the back button.
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }
            R.id.action_create -> {
                presenter?.onCreateTopicClick()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setUser(user: User, isOwnFeed: Boolean) {
        // The title branch compares the user against the logged-in profile, while isOwnFeed
        // separately drives the create button and the empty-state text.
        if (user.id == ownProfile.id) {
            supportActionBar?.setTitle(R.string.user_topics_screen_title_your)

            // A null show list, or one without TOPICS_LIST, means only the owner sees the topics.
            // Otherwise the privacy setting decides: for example, TOPICS_LIST present with
            // isPrivate true gives the "visible for faved" subtitle.
            val subtitle = if (ownProfile.show?.contains(ProfileField.TOPICS_LIST) != true) {
                R.string.screen_subtitle_visible_for_you
            } else {
                if (ownProfile.settings!!.isPrivate) {
                    R.string.screen_subtitle_visible_for_faved
                } else {
                    R.string.screen_subtitle_visible_for_every1
                }
            }
            supportActionBar?.setSubtitle(subtitle)
        } else {
            // Other users get no subtitle; their formatted name is expanded into the title
            // template.
            supportActionBar?.title = user.expandTemplateWithFormattedName(context, R.string.user_topics_screen_title_their, TextOn.PRIMARY)
        }

        (activity as? UserFeedActivity)?.showCreateBtn(isOwnFeed)

        // An own feed shows the empty title with an invitation message, while another user's feed
        // hides the title.
        if (isOwnFeed) {
            emptyTitleView.visibility = View.VISIBLE
            emptyMessageView.setText(R.string.placeholder_empty_user_feed_own_message_new)
        } else {
            emptyTitleView.visibility = View.GONE
            emptyMessageView.setText(R.string.placeholder_empty_user_feed_other_message)
        }
    }

    override fun showSuggestedFaveView(event: FaveSuggestedEvent) {
        suggestedFaveBottomSheet.bind(event)
    }

    override fun showAddedToFavesToast(fromSpecialTopic: Boolean) {
        // fromSpecialTopic selects the "requested" message instead of the "added" one.
        ToastCompat.makeText(context, if (fromSpecialTopic) R.string.toast_suggested_fave_requested else R.string.toast_suggested_fave_added, Toast.LENGTH_SHORT).show()
    }

    override fun openCreateTopicScreen(fromSpecialTopic: Boolean) {
        TopicCreateActivity.start(context, fromSpecialTopic)
    }

    override fun provideView(): IUserFeedView {
        return this
    }

    override fun openUserProfile(event: FaveSuggestedEvent) {
        // requireContext throws if the fragment is detached; the event's user and trigger are
        // forwarded to the profile screen.
        UserProfileActivity.start(requireContext(), event.user, event.trigger)
    }
}
