/*
 * Backs the topic edit screen. The first attach starts the one-time work: the profile and hashtag
 * loads, filter-list registration, a 500 ms debounce on title changes, and author events. A later
 * attach only passes needsRefresh on to the view. Every attach that has a view binds the title,
 * the language and, once it is loaded, the profile. detach undoes the subscriptions and the
 * filter-list registration, so each attach/detach pair must be balanced.
 */
package unnamed

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicEditActivity
import rx.Subscription as SubscriptionHandle

class TopicEditPresenter(val analyticsTracker: AnalyticsTracker,
                         val filterListController: FilterListController,
                         val authorEventSource: AuthorEventSource,
                         val topicRemoteSource: TopicRemoteSource,
                         val dataRepository: DataRepository,
                         val topic: Topic)
    : BasePresenter<TopicEditActivity>() {

    lateinit var profile: Profile
    var timerSubscription: SubscriptionHandle? = null
    var subscription: SubscriptionHandle? = null
    var needsRefresh: Boolean = false
    var firstRun: Boolean = true

    var title: CharSequence = ""

    val titleChanges: EventSubject = EventSubject.create()
    var hashtags: List<Any?> = emptyList()
    /**
     * The same random id is used both to register and to unregister with filterListController, so
     * each presenter instance has its own entry.
     */
    val screenName: String = RandomIds.generate(12)

    override fun onViewAttached() {
        val topic = topic
        // firstRun makes the setup run once per presenter, so attaching a new view does not start
        // the loads and subscriptions again.
        if (firstRun) {
            firstRun = false

            // Set only on the first run; later attaches put the stored title back into the input
            // instead of the topic's original title.
            title = TextHighlighter.highlight(topic.title, false, 6)

            // Profile load
            RxUtils.subscribeSafely(dataRepository.profileSource.getProfile(), TopicEditCallback(this, 2),
                    null, null, false, false, true, 62)

            // Init filter list, hashtags load
            filterListController.register(screenName, screenName, "edit_topic")
            RxUtils.subscribeSafely(dataRepository.getHashtags(), TopicEditCallback(this, 5),
                    null, null, false, false, true, 62)

            // Timer
            timerSubscription = titleChanges.debounce(500L)
                    .subscribe(ConsumerAdapter(18, TopicEditCallback(this, 3)))

            // Author events
            subscriptions.addAll(RxUtils.subscribeSafely(authorEventSource.observeEvents(), TopicEditCallback(this, 4),
                    null, null, false, false, false, 126))
        } else {
            // Request refresh
            value?.setRefreshRequired(needsRefresh)
        }

        // Render
        val v = value ?: return  // return if view is not attached
        val topicTitle = topic.title
        val title = title
        // profile is lateinit. It stays unset until the profile load callback assigns it, so the
        // profile views are bound only once it is initialized.
        val language = topic.language

        // The view gets the topic's unchanged title as initialTitle, while the input below gets
        // the presenter's current title, which may differ.
        v.initialTitle = topicTitle
        v.languageView.text = v.getString(R.string.topic_edit_language, language.title)
        if (this::profile.isInitialized) {
            val profile = profile
            v.nameView.text = ProfileFormatter.formatName(profile, v, false, false, false, false, null, false, 250)
            v.nameView.isSelected = true
            AvatarBinder.bind(v.avatarView, v.avatarLayerView, v.primaryBadgeView, profile, false, 48)
        }
        v.titleInput.setText(title)
    }

    /**
     * Cancels both subscriptions and unregisters the screen id before the base detach runs.
     */
    override fun detach() {
        subscription?.unsubscribe()
        timerSubscription?.unsubscribe()
        filterListController.unregister(screenName)

        super.detach()
    }

}
