/*
 * Presents a topic's participants, fetched 20 at a time in descending order. showLoading fetches
 * the first page and hideLoading the next one. Each reply updates the stored list, hasMore and the
 * count. onViewAttached then pushes the list to the view, sets the loading state and refreshes the
 * title. The first onViewAttached also loads the user's profile and starts the first page. Tapping
 * a participant opens their profile, with a dialog first when it is the user's own boosted
 * profile.
 */
package unnamed

import com.brirelor.android.R
import com.brirelor.wakiex.data.datastore.`TopicDataStoreImpl$getTopicParticipants$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.model.IdPaginationParams
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.topic.TopicParticipant
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicParticipantsActivity
import com.brirelor.wakiex.data.model.ApiAction as ApiMethod

class TopicParticipantsPresenter(
    private val interactor: TopicRemoteSource,
    private val repository: ProfileManager,
    private val topicId: String
) : BaseLoadableState<Any>(),
    ListScreen {

    /**
     * Set when the profile request started in onViewAttached replies; showItems checks
     * isInitialized before reading it.
     */
    private lateinit var profile: Profile
    /**
     * True when the last page returned any items, so an empty page ends paging.
     */
    private var hasMore: Boolean = false
    /**
     * A load requested while one is in flight is dropped, not queued.
     */
    var isLoading: Boolean = false
    /**
     * Set only by a failed first-page load and cleared when each load starts; it makes
     * onViewAttached call resetViews.
     */
    private var isRefreshing: Boolean = false
    private var participantsCount = 0
    /**
     * Ensures the profile request and first-page load in onViewAttached start only once.
     */
    private var isFirstLoad: Boolean = true

    private val participants = ArrayList<TopicParticipant>()

    override fun showLoading() {
        loadParticipants(loadMore = false)
    }

    override fun hideLoading() {
        loadParticipants(loadMore = true)
    }

    override fun showItems(item: Any) {
        val participant = item as TopicParticipant
        val activity = view as TopicParticipantsActivity?
        if (activity != null) {
            val user = participant.user
            // Tapping one's own participant while boosted opens a dialog first. Before the
            // profile loads, a tap opens the profile directly.
            if (::profile.isInitialized && user.id == profile.id && profile.isBoosted) {
                val builder = DialogBuilder(activity)
                // Any dialog item opens the profile, because the listener ignores which item was
                // chosen; cancelling does nothing.
                builder.setItems(R.array.profile_opener_dialog_items) { _, _ ->
                    UserProfileActivity.show(activity, user)
                }
                builder.setCancelable(true)
                builder.show()
                return
            }
            UserProfileActivity.show(activity, user)
        }
    }

    /**
     * Load participants
     * @param loadMore true - load more, false - load first page
     */
    private fun loadParticipants(loadMore: Boolean) {
        if (isLoading) {
            return
        }

        isLoading = true
        isRefreshing = false

        // For a first page, setLoadingVisible(false) is called on the view before the request goes
        // out.
        val offsetId = when {
            // Paging continues from the id of the last stored participant; with an empty list the
            // offset is null, the same as a first-page request.
            loadMore -> participants.lastOrNull()?.id
            else -> {
                (view as TopicParticipantsActivity?)?.setLoadingVisible(loadingVisible = false)
                null
            }
        }

        // Requests 20 participants for topicId starting from offsetId, in descending order.
        val request = interactor.topicStore.client.executeRequest(
            ApiMethod.GET_TOPIC_PARTICIPANTS,
            IdPaginationParams(topicId, offsetId, 20, Direction.DESC),
            true,
            `TopicDataStoreImpl$getTopicParticipants$$inlined$executeRequest$default$1`()
        )
        RxUtils.subscribe(
            request,
            { page: List<TopicParticipant> ->
                isLoading = false
                if (!loadMore) {
                    // A first-page reply replaces the list and a load-more reply appends. Example:
                    // with 20 stored, a 20-item page gives 40 and participantsCount 40; an empty
                    // page keeps 40 and sets hasMore to false.
                    participants.clear()
                }
                participants.addAll(page)
                participantsCount = participants.size
                hasMore = page.isNotEmpty()
                onViewAttached()
            },
            { _: Throwable ->
                isLoading = false
                // A failed load-more keeps the list and only clears isLoading; a failed first page
                // sets isRefreshing so the view gets reset.
                if (!loadMore) {
                    isRefreshing = true
                }
                onViewAttached()
            },
            null, false, false, false, 124
        )
    }

    /**
     * Update action title for posts type
     */
    private fun updateTitle() {
        (view as TopicParticipantsActivity?)?.run topicParticipantsActivity@ {
            // Example: a count of 7 passes StringUtils.wrap(7, "(", ")") into the title, while 0
            // passes an empty string.
            val count = participantsCount
            supportActionBar?.title = getString(
                R.string.topic_participants_screen_title,
                if (count > 0) StringUtils.wrap(count, "(", ")") else ""
            )
        }
    }

    override fun onViewAttached() {
        (view as TopicParticipantsActivity?)?.run {
            setItems(participants, hasMoreItems = hasMore)
        }

        when {
            // Each later reply calls onViewAttached again and, with isFirstLoad now false, falls
            // through to the branches below.
            isFirstLoad -> {
                isFirstLoad = false
                RxUtils.subscribe(
                    repository.profileDataStore.getProfile(),
                    { loadedProfile: Profile -> profile = loadedProfile },
                    null, null, false, false, true, 62
                )

                loadParticipants(loadMore = false)
            }

            // While a load is in flight and nothing is stored yet, setLoadingVisible(false) is
            // called.
            isLoading && participants.isEmpty() -> {
                (view as TopicParticipantsActivity?)?.setLoadingVisible(loadingVisible = false)
            }

            else -> {
                (view as TopicParticipantsActivity?)?.run {
                    when {
                        // After a failed first page the views are reset; otherwise
                        // setLoadingVisible(true) is called.
                        isRefreshing -> resetViews()
                        else -> setLoadingVisible(loadingVisible = true)
                    }
                }
            }
        }

        // Runs on every pass, so each page's new count reaches the title.
        updateTitle()
    }
}
