/*
 * Drives a club's membership request screen: on the first attach it loads the club if none was
 * given, otherwise the first page of requests, fetches the current profile and subscribes to
 * request-created, request-removed and request-counter events. Club and page loads share the
 * isRequestInProgress guard, so while one is running any further load call returns at once. Later
 * attaches only reset the loading indicators from the current flags. The title shows
 * totalRequests, and an analytics section keyed by requestTag is added on the first attach and
 * removed on detach.
 */
package unnamed

import com.brirelor.android.R
import com.brirelor.wakiex.data.datastore.`ClubsDataStoreImpl$getClubRequests$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.model.ClubIdPaginationParams
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.club.Club
import com.brirelor.wakiex.domain.model.club.ClubUserPotentialMember
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubMembershipRequestsActivity
import com.brirelor.wakiex.data.model.ApiAction as EventType

class ClubRequestsPresenter(
		@JvmField val analytics: FilterListController,
		@JvmField val repositoryHolder: ClubUpdater,
		@JvmField val userSession: ProfileManager,
		@JvmField val clubId: String,
		@JvmField var club: Club?,
		@JvmField var totalRequests: Int
): BaseLoadableState<Any>(),
		ListScreen,
		ClubRequestsView {

	/**
	 * Casts the attached view; yields null while no view is attached, so every use goes through a
	 * safe call.
	 */
	private val activity: ClubMembershipRequestsActivity?
		get() = value as ClubMembershipRequestsActivity?

	@JvmField val requests = ArrayList<ClubUserPotentialMember>()
	@JvmField val pendingIds = LinkedHashSet<String>()
	/**
	 * Twelve-character random key passed to analytics.addSingleItem on the first attach and given
	 * to analytics.removeSection on detach.
	 */
	@JvmField val requestTag = RandomStrings.randomString(12)

	@JvmField var isRequestInProgress: Boolean = false
	@JvmField var isRefreshing: Boolean = false
	@JvmField var isListEmpty: Boolean = false
	/**
	 * Makes the initial load, the profile fetch and the event subscriptions run once per presenter
	 * rather than on every reattach.
	 */
	@JvmField var isFirstLoad = true
	@JvmField var currentProfile: Profile? = null

	override fun onAttach() {
		club?.let { activity?.setQuestion(it.question) }
		activity?.setItems(requests, isListEmpty)

		if (isFirstLoad) {
			isFirstLoad = false

			if (club == null) {
				loadClub()
			} else {
				loadRequests(false)
			}

			RequestExecutor.execute(userSession.profileStore.getProfile(), ClubRequestsCallback(this, 1),
					null, null, false, false, true)

			// These casts require repositoryHolder to be a ClubUpdaterImpl whose dataSource is a
			// ClubsDataSourceImpl; any other type throws ClassCastException here.
			val updater = repositoryHolder as ClubUpdaterImpl
			val createdSubscription = RequestExecutor.execute(
					(updater.dataSource as ClubsDataSourceImpl).apiClient.events(EventType.CLUB_REQUEST_CREATED),
					PresenterMethodRef(1, this, ClubRequestsPresenter::class.java, "onClubRequestCreatedEvent",
							"onClubRequestCreatedEvent(Lcom/brirelor/wakiex/domain/model/club/ClubUserPotentialMember;)V", 0, 18),
					null, null, false, false, false)
			// Removal events pass through EventMapper(17) before reaching
			// onClubRequestRemovedEvent, which takes a String.
			val removedEvents = (updater.dataSource as ClubsDataSourceImpl).apiClient.events(EventType.CLUB_REQUEST_REMOVED)
			val removedSubscription = RequestExecutor.execute(
					removedEvents.map(EventMapper(17)),
					PresenterMethodRef(1, this, ClubRequestsPresenter::class.java, "onClubRequestRemovedEvent",
							"onClubRequestRemovedEvent(Ljava/lang/String;)V", 0, 19),
					null, null, false, false, false)
			// All three event subscriptions go into disposables; the profile request and the load
			// requests are not added.
			disposables.addAll(
					createdSubscription,
					removedSubscription,
					RequestExecutor.execute(
							updater.clubRequestCounterEvents(clubId),
							PresenterMethodRef(1, this, ClubRequestsPresenter::class.java, "onClubRequestCounterUpdatedEvent",
									"onClubRequestCounterUpdatedEvent(Lcom/brirelor/wakiex/domain/model/club/ClubRequestCounterEvent;)V", 0, 20),
							null, null, false, false, false)
			)

			// For example, clubId "42" gives the section "club_requests.42".
			val section = "club_requests.$clubId"
			analytics.addSingleItem(requestTag, requestTag, section)
		} else {
			val activity = activity
			// On reattach, a load still running with nothing listed hides the loader, a refresh
			// resets the views, and any other state shows the loader.
			if (isRequestInProgress && requests.isEmpty()) {
				activity?.setLoadingVisible(false)
			} else if (isRefreshing) {
				activity?.resetViews()
			} else {
				activity?.setLoadingVisible(true)
			}
		}

		updateTitle()
	}

	override fun onDetach() {
		analytics.removeSection(requestTag)

		super.onDetach()
	}

	/**
	 * Makes the same choice as the first attach: club first if missing, otherwise the first page.
	 */
	override fun showLoading() {
		if (club == null) {
			loadClub()
		} else {
			loadRequests(false)
		}
	}

	/**
	 * Loads from the beginning, anchored on the newest item already listed.
	 */
	override fun hideLoading() {
		loadRequests(true)
	}

	override fun onItemClick(item: Any) {
		// Requests have no click action
		item as ClubUserPotentialMember
	}

	fun loadClub() {
		if (isRequestInProgress) return
		isRequestInProgress = true
		isRefreshing = false

		RequestExecutor.execute((repositoryHolder as ClubUpdaterImpl).getClub(clubId),
				ClubRequestsCallback(this, 2), ClubRequestsCallback(this, 3), null, false, false, false)
	}

	fun loadRequests(loadFromBegin: Boolean) {
		if (isRequestInProgress) return
		isRequestInProgress = true
		isRefreshing = false

		// With loadFromBegin the anchor is the first request's id (null when the list is empty);
		// otherwise there is no anchor and the loader is hidden. Pages hold 20 items in descending
		// order.
		val from = if (loadFromBegin) {
			requests.firstOrNull()?.id
		} else {
			activity?.setLoadingVisible(false)
			null
		}

		val dataSource = (repositoryHolder as ClubUpdaterImpl).dataSource as ClubsDataSourceImpl
		RequestExecutor.execute(
				dataSource.apiClient.executeRequest(EventType.GET_CLUB_REQUESTS,
						ClubIdPaginationParams(clubId, from, 20, Direction.DESC), true,
						`ClubsDataStoreImpl$getClubRequests$$inlined$executeRequest$default$1`()),
				ClubRequestsCallback(this, 0),
				FlagCallback(this, loadFromBegin, 8),
				null, false, false, false)
	}

	/**
	 * For example, totalRequests 3 appends " (3)" to the title string; zero or a negative count
	 * leaves the plain title.
	 */
	fun updateTitle() {
		val activity = activity ?: return
		val count = totalRequests

		val builder = StringBuilder(activity.getString(R.string.club_membership_requests_screen_title))
		if (count > 0) {
			builder.append(" (").append(count).append(")")
		}

		activity.supportActionBar?.setTitle(builder.toString())
	}

	/**
	 * Removes only the first entry with a matching id and notifies the view at that index; an
	 * unknown id changes nothing.
	 */
	fun removeRequest(userId: String) {
		val index = requests.indexOfFirst{ it.id == userId }
		if (index >= 0) {
			requests.removeAt(index)
			activity?.onItemRemoved(index)
		}
	}
}
