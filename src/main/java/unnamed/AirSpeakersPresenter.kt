/*
 * Drives the speaker list screen for one air. On its first show it loads the current profile,
 * registers a channel section under a random per-instance key, subscribes to air, speaker, author
 * and connection events, and requests the speakers. Later shows only restore the progress or error
 * state from the public loadStarted and hasError flags. A click on a speaker opens that user's
 * profile, with a choice dialog for the user's own admin profile. onDestroy removes the channel
 * section that the first show added.
 */
package unnamed

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.air.Air
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.data.model.ApiAction as EventType

class AirSpeakersPresenter(
    private val sessionInteractor: ClubUpdater,
    val airRepository: AirConnectionSource,
    private val authorEventSource: AuthorEventSource,
    private val userSession: ProfileManager,
    private val connectionEventSource: ConnectionEventSource,
    analytics: AnalyticsTracker,
    channel: FilterListController,
    private val source: String,
    val air: Air
    ) : BasePresenter<Any>(), ListScreen, AirListener {

    /**
     * Never assigned in this class; showItems reads it, so it must be set before any speaker click
     * reaches showItems, or the lateinit access throws.
     */
    lateinit var profile: Profile

    /**
     * Passed to the fragment on every show; onFirstShow also uses whether it is empty to choose
     * the view state.
     */
    val speakers = ArrayList<UserAir>()

    /**
     * Stops loadSpeakers from sending a second request; it is set to true before the request goes
     * out.
     */
    var loadStarted: Boolean = false

    /**
     * Cleared at the start of each load and checked on later shows to display the error again.
     */
    var hasError: Boolean = false

    val airAnalytics = analytics
    private val airChannel = channel

    /**
     * True until the first onFirstShow, so the subscriptions and the channel section are set up
     * only once per presenter.
     */
    private var firstLoad = true

    /**
     * Random per instance and used as both key and id of the channel item, and again in onDestroy
     * to remove it, so each presenter's section stays separate.
     */
    private val sessionKey = RandomIds.generate(12)

    val action = AirSpeakersAction(0, this)

    override fun onFirstShow() {
        (view as ClubAirSpeakersFragment?)?.setItems(speakers, false)

        // The setup below runs once. On later shows the else branches are tested in order: a
        // started load with an empty list hides the progress even when hasError is set, an error
        // comes next, and showing progress is the fallback.
        if (firstLoad) {
            firstLoad = false

            RxUtils.subscribe(
                userSession.profileStore.getProfile(), AirSpeakersCallback(this, 0),
                null, null, false, false, true, 62
            )

            // For example, an air with id 42 gives the topic air_speakers.42.
            val bookTopic = "air_speakers." + air.id
            airChannel.addSingleItem(sessionKey, sessionKey, bookTopic)

            // All event streams are collected in one group, and each goes to a handler method of
            // this class; the speaker-removed stream is first mapped through EventMapper.
            SubscriptionGroup.addAll(
                RxUtils.subscribe(
                    airRepository.removedAirEvents(), this::onAirRemovedEvent,
                    null, null, false, false, false, 126
                ),
                RxUtils.subscribe(
                    airRepository.eventHub.source.observe(EventType.USER_AIR_CREATED),
                    this::onUserAirCreatedEvent, null, null, false, false, false, 126
                ),
                RxUtils.subscribe(
                    airRepository.eventHub.source.observe(EventType.USER_AIR_UPDATED),
                    this::onUserAirUpdatedEvent, null, null, false, false, false, 126
                ),
                RxUtils.subscribe(
                    airRepository.userAirRemovedEvents(), this::onUserAirRemovedEvent,
                    null, null, false, false, false, 126
                ),
                RxUtils.subscribe(
                    airRepository.eventHub.source.observe(EventType.AIR_SPEAKER_CREATED),
                    this::onAirSpeakerCreatedEvent, null, null, false, false, false, 126
                ),
                RxUtils.subscribe(
                    airRepository.eventHub.source.observe(EventType.AIR_SPEAKER_UPDATED),
                    this::onAirSpeakerUpdatedEvent, null, null, false, false, false, 126
                ),
                RxUtils.subscribe(
                    airRepository.eventHub.source.observe(EventType.AIR_SPEAKER_REMOVED)
                        .map(EventMapper(3)),
                    this::onAirSpeakerRemovedEvent, null, null, false, false, false, 126
                ),
                RxUtils.subscribe(
                    authorEventSource.updates(), this::onAuthorUpdatedEvent,
                    null, null, false, false, false, 126
                ),
                RxUtils.subscribe(
                    connectionEventSource.resetEvents(), this::onConnectionResetEvent,
                    null, null, false, false, false, 126
                )
            )
            loadSpeakers()
        } else if (loadStarted && speakers.isEmpty()) {
            (view as ClubAirSpeakersFragment?)?.setProgressVisible(false)
        } else if (hasError) {
            (view as ClubAirSpeakersFragment?)?.showError()
        } else {
            (view as ClubAirSpeakersFragment?)?.setProgressVisible(true)
        }
        // Runs on every show, so the adapter always gets the current air.userAir.
        refreshAdapter()
    }

    /**
     * Delegates to loadSpeakers, so it does nothing while loadStarted is true.
     */
    override fun showLoading() = loadSpeakers()

    override fun hideLoading(){}

    /**
     * item must be a UserAir, or the cast throws ClassCastException; nothing happens when no
     * fragment is attached.
     */
    override fun showItems(item: Any?){
        val speaker = item as UserAir
        val fragment = view as ClubAirSpeakersFragment?
        if (fragment != null) {
            val user = speaker.user
            val ownProfile = profile
            val context = fragment.context
            // The own profile of a user with the flag set offers a choice of how to open it
            if (user.id == ownProfile.id && ownProfile.isAdmin) {
                val builder = DialogBuilder(context)
                builder.setItems(R.array.profile_opener_dialog_items, DialogItemClickListener(context, 12, user))
                builder.setCancelable(true)
                builder.show()
                // Returning here keeps the profile activity from opening as well as the dialog.
                return
            }
            UserProfileActivity.start(context, user)
        }
    }

    override fun onDestroy(){
        // Undoes the addSingleItem call from onFirstShow, using the same sessionKey.
        airChannel.removeSection(sessionKey)

        super.onDestroy()
    }

    private fun loadSpeakers() {
        // Once a load has started, later calls return at once, so repeated showLoading calls send
        // no duplicate requests.
        if (loadStarted) return

        loadStarted = true
        // Cleared so that a later show does not display an error from an earlier attempt.
        hasError = false

        (view as ClubAirSpeakersFragment?)?.setProgressVisible(false)

        val airId = air.id
        // The results go to two AirSpeakersCallback objects that differ only by index, and the
        // index selects their branch.
        RxUtils.subscribe(
            airRepository.speakersRequest(airId), AirSpeakersCallback(this, 1), AirSpeakersCallback(this, 2),
            null, false, false, false, 124
        )
    }

    /**
     * Only sends the removal request; speakers is not changed here, and the outcome goes to
     * ClubChatResultHandler instances.
     */
    fun removeUserAir(userAir: UserAir) {
        RxUtils.subscribe(
            airRepository.removeUserAirRequest(userAir.id), ClubChatResultHandler(1), ClubChatResultHandler(2),
            null, false, false, false, 124
        )
    }

    /**
     * The cast requires the fragment's adapter to be an AirSpeakersAdapter; notifyDataSetChanged
     * redraws every row with the new userAir.
     */
    fun refreshAdapter() {
        val fragment = view as ClubAirSpeakersFragment?
        if (fragment != null) {
            val userAir = air.userAir
            val adapter = fragment.speakersAdapter() as AirSpeakersAdapter
            adapter.userAir = userAir
            adapter.notifyDataSetChanged()
        }
    }
}
