/*
 * Runs the speaker list of one air inside a club. On the first attach it reads the local profile,
 * registers a navigation screen, subscribes to push-event streams and loads the speakers once. The
 * sorted result is kept in airSpeakerList, the same mutable list handed to the view, so every
 * later change edits it in place and then notifies the view by index. The caller's own speaker
 * entry lives in air.userAir and is pushed to the view through ownUserAirChanged. onDestroy undoes
 * the subscriptions and the screen registration made on the first attach.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.air.GetAirRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakersUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.RemoveAirSpeakerUseCase
import com.brirelor.wakiex.domain.interactor.air.RequestAirMuteMicUseCase
import com.brirelor.wakiex.domain.interactor.air.SetAirModerUseCase
import com.brirelor.wakiex.domain.interactor.air.UnsetAirModerUseCase
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.air.Air
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubAirSpeakersContract.IClubAirSpeakersPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubAirSpeakersContract.IClubAirSpeakersView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

/**
 * The list actions follow one pattern: init gives the use case its argument, and only then is it
 * executed. Outcomes of the moderation and removal calls are not applied to the list here.
 */
class ClubAirSpeakersPresenter(
    private val getAirSpeakersUseCase: GetAirSpeakersUseCase,
    private val removeClubMemberUseCase: RemoveClubMemberUseCase,
    private val removeAirSpeakerUseCase: RemoveAirSpeakerUseCase,
    private val setAirModerUseCase: SetAirModerUseCase,
    private val unsetAirModerUseCase: UnsetAirModerUseCase,
    private val requestAirMuteMicUseCase: RequestAirMuteMicUseCase,
    private val getLocalProfileUseCase: GetLocalProfileUseCase,
    private val getAirRemovedEventsUseCase: GetAirRemovedEventsUseCase,
    private val getUserAirCreatedEventsUseCase: GetUserAirCreatedEventsUseCase,
    private val getUserAirUpdatedEventsUseCase: GetUserAirUpdatedEventsUseCase,
    private val getUserAirRemovedEventsUseCase: GetUserAirRemovedEventsUseCase,
    private val getAirSpeakerCreatedEventsUseCase: GetAirSpeakerCreatedEventsUseCase,
    private val getAirSpeakerUpdatedEventsUseCase: GetAirSpeakerUpdatedEventsUseCase,
    private val getAirSpeakerRemovedEventsUseCase: GetAirSpeakerRemovedEventsUseCase,
    private val getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
    private val getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
    private val gson: Gson,
    private val navigationManager: INavigationManager,

    private var clubId: String,
    private var air: Air
) : MvpPresenter<IClubAirSpeakersView>(), IClubAirSpeakersPresenter {

    /**
     * The view holds this list by reference, so it must be mutated in place, never reassigned.
     * After a load the own user comes first; later insertions keep that only for the own user.
     */
    private val airSpeakerList = mutableListOf<UserAir>()

    /**
     * Separates the first attach, which does the one-time setup, from re-attaches, which only
     * restore the loader, error or list state.
     */
    private var firstStart = true
    /**
     * Random 12-character key used both to add and to remove this screen, so the two calls must
     * use the same value.
     */
    private val screenKey = StringGenerator(12).nextString()
    /**
     * Set for the whole length of a load. It blocks a second load and makes speaker-created events
     * be dropped until the load result arrives.
     */
    private var loadingInProgress: Boolean = false
    /**
     * Kept so a re-attached view can show the error state again without reloading.
     */
    private var listLoadError: Boolean = false
    /**
     * Filled asynchronously from the local profile use case. itemClicked reads it, so it needs
     * that call to have delivered first.
     */
    private lateinit var profile: Profile

    /**
     * setItems runs on every attach, before any loader or list call, so a new view instance is
     * bound to the existing list.
     */
    override fun onViewAttached() {
        view?.setItems(airSpeakerList)

        if (firstStart) {
            firstStart = false
            getLocalProfileUseCase.executeBy(
                onNext = { profile = it!! }
            )
            navigationManager.addScreen(screenKey, screenKey, "air_speakers.${air.id}")
            subscribeToEvents()
            loadAirSpeakers()
        } else {
            showActualView()
        }

        // Runs on every attach, not just the first, so a fresh view gets the current own speaker
        // state, including null.
        notifyOwnUserAirChanged()
    }

    /**
     * Mirrors the first-attach setup: stops all nine event streams and removes the screen added
     * under screenKey.
     */
    override fun onDestroy() {
        unsubscribeFromEvents()
        navigationManager.removeScreen(screenKey)
    }

    override fun loadMore() {
        // Ignore
    }

    override fun giveModRightsClicked(userAir: UserAir) {
        setAirModerUseCase.init(userAir.id)
        setAirModerUseCase.executeBy(
            onNext = {

            },
            onError = {

            }
        )
    }

    /**
     * No callbacks are attached, so neither a result nor an error reaches the view.
     */
    override fun requestMuteMicClicked(userAir: UserAir) {
        requestAirMuteMicUseCase.init(userAir.id)
        requestAirMuteMicUseCase.executeSilently()
    }

    override fun moveToListenersClicked(userAir: UserAir) {
        // Moving your own entry (same id as air.userAir) happens at once. For any other speaker
        // the view is asked to show a confirmation dialog instead.
        if (userAir.id == air.userAir?.id) {
            moveToListeners(userAir)
        } else {
            view?.showMoveToListenersDialog(userAir)
        }
    }

    override fun revokeModRightsClicked(userAir: UserAir) {
        view?.showRevokeCallModRightsDialog(userAir)
    }

    override fun closeClicked() {
        view?.dismissView()
    }

    /**
     * On success the removed entry's id is passed to onUserAirRemovedEvent. That clears
     * air.userAir only when the id equals the own entry's id, so removing someone else leaves the
     * own state unchanged.
     */
    override fun removeFromClub(userAir: UserAir) {
        removeClubMemberUseCase.init(clubId, userAir.user.id, false)
        removeClubMemberUseCase.executeBy(
            onNext = { onUserAirRemovedEvent(userAir.id) },
            onError = { }
        )
    }

    override fun moveToListeners(userAir: UserAir) {
        removeAirSpeakerUseCase.init(userAir.id)
        removeAirSpeakerUseCase.executeBy(
            onNext = {

            },
            onError = {

            }
        )
    }

    override fun revokeCallModRights(userAir: UserAir) {
        unsetAirModerUseCase.init(userAir.id)
        unsetAirModerUseCase.executeBy(
            onNext = {

            },
            onError = {

            }
        )
    }

    override fun itemClicked(entity: UserAir) {
        view?.openUserProfileScreen(entity.user, profile)
    }

    override fun retryLoadClicked() {
        loadAirSpeakers()
    }

    override fun removeFromClubClicked(userAir: UserAir) {
        view?.showRemoveUserFromClubDialog(userAir)
    }

    /**
     * Returns early if a load is already running, so a retry click during a load is ignored. The
     * list is cleared and refilled in place, not replaced, to keep the view's reference valid.
     */
    private fun loadAirSpeakers() {
        if (loadingInProgress) return

        loadingInProgress = true
        listLoadError = false
        view?.showItemsLoader()

        getAirSpeakersUseCase.init(air.id)
        getAirSpeakersUseCase.executeBy(
                onNext = { users ->
                    loadingInProgress = false

                    airSpeakerList.clear()
                    airSpeakerList.addAll(users.sortedWith(speakerComparator))
                    view?.itemSetChanged()
                    view?.showList()
                },
                onError = { error ->
                    loadingInProgress = false
                    listLoadError = true
                    view?.showItemsLoadError()
                }
        )
    }

    // Own user first, then by most recent talking time; never talked go last
    private val speakerComparator = Comparator<UserAir> { o1, o2 ->
        if (o1.user.id == air.userAir?.user?.id) {
            -1
        } else if (o2.user.id == air.userAir?.user?.id) {
            // o2 is the own user, so o1 goes after it. The own-user checks come before any
            // lastTalking check.
            1
        } else if (o1.lastTalking == null && o2.lastTalking != null) {
            // A speaker who never talked is placed after one who has.
            1
        } else if (o1.lastTalking != null && o2.lastTalking == null) {
            -1
        } else if (o1.lastTalking == null && o2.lastTalking == null) {
            // Both never talked: sortedWith is stable, so they keep the order the load returned.
            0
        } else if (o1.lastTalking!!.before(o2.lastTalking!!)) {
            // Example: o1 last talked at 100 and o2 at 200. o1.before(o2) is true, so the result
            // is 1 and o2 comes first, giving newest talker first.
            1
        } else {
            -1
        }
    }

    /**
     * Only onNext handlers are passed. Each stream stays active until unsubscribeFromEvents.
     */
    private fun subscribeToEvents() {
        getAirRemovedEventsUseCase.executeBy(::onAirRemovedEvent)
        getUserAirCreatedEventsUseCase.executeBy(::onUserAirCreatedEvent)
        getUserAirUpdatedEventsUseCase.executeBy(::onUserAirUpdatedEvent)
        getUserAirRemovedEventsUseCase.executeBy(::onUserAirRemovedEvent)
        getAirSpeakerCreatedEventsUseCase.executeBy(::onAirSpeakerCreatedEvent)
        getAirSpeakerUpdatedEventsUseCase.executeBy(::onAirSpeakerUpdatedEvent)
        getAirSpeakerRemovedEventsUseCase.executeBy(::onAirSpeakerRemovedEvent)
        getAuthorUpdatedEventsUseCase.executeBy(::onAuthorUpdatedEvent)
        getConnectionResetEventsUseCase.executeBy(::onConnectionResetEvent)
    }

    /**
     * Events for other airs are ignored. A match closes this screen.
     */
    private fun onAirRemovedEvent(airId: String) {
        if (air.id == airId) {
            view?.dismissView()
        }
    }

    /**
     * A created entry for another air is ignored. For this air it becomes the own entry and is
     * pushed to the view.
     */
    private fun onUserAirCreatedEvent(userAir: UserAir) {
        if (air.id != userAir.airId) return

        air.userAir = userAir
        notifyOwnUserAirChanged()
    }

    /**
     * An update without a readable id is dropped. Only the own entry is patched from the JSON
     * fields, and other ids are ignored.
     */
    private fun onUserAirUpdatedEvent(jsonObject: JsonObject) {
        val userAirId = jsonObject.getId() ?: return

        if (air.userAir?.id == userAirId) {
            air.userAir?.populateFromJson(jsonObject, gson)
            notifyOwnUserAirChanged()
        }
    }

    /**
     * Example: own entry id "a" and event "b" means nothing happens. Event "a" sets air.userAir to
     * null and the view is told.
     */
    private fun onUserAirRemovedEvent(userAirId: String) {
        val userAir = air.userAir
        if (userAir?.id != userAirId) return

        air.userAir = null
        notifyOwnUserAirChanged()
    }

    /**
     * Dropped while loading, because the load result replaces the whole list. A known id is
     * replaced at its index. A new own-user entry goes to index 0, and any other new entry is
     * appended without re-sorting.
     */
    private fun onAirSpeakerCreatedEvent(userAir: UserAir) {
        if (loadingInProgress) return

        val index = airSpeakerList.indexOfFirst { it.id == userAir.id }
        if (index >= 0) {
            // Speaker already listed
            airSpeakerList[index] = userAir
            view?.itemChanged(index)

        } else {
            if (userAir.user.id == air.userAir?.user?.id) {
                // Own user goes first
                airSpeakerList.add(0, userAir)
                view?.itemInserted(0)

            } else {
                // New speaker
                airSpeakerList.add(userAir)
                view?.itemInserted(airSpeakerList.lastIndex)
            }
        }
    }

    /**
     * Patches the matching entry in place from the JSON fields. Ids not in the list, or a missing
     * id, are ignored.
     */
    private fun onAirSpeakerUpdatedEvent(jsonObject: JsonObject) {
        val airSpeakerId = jsonObject.getId() ?: return

        val index = airSpeakerList.indexOfFirst { it.id == airSpeakerId }
        if (index < 0) return

        airSpeakerList[index].populateFromJson(jsonObject, gson)
        view?.itemChanged(index)
    }

    /**
     * Unknown ids are a no-op, so a repeated removal event does nothing.
     */
    private fun onAirSpeakerRemovedEvent(airSpeakerId: String) {
        val index = airSpeakerList.indexOfFirst { it.id == airSpeakerId }
        if (index >= 0) {
            airSpeakerList.removeAt(index)
            view?.itemRemoved(index)
        }
    }

    /**
     * Matches by user id, not entry id, and only the first speaker with that user is patched.
     */
    private fun onAuthorUpdatedEvent(event: AuthorUpdatedEvent) {
        val userId = event.jsonObject.getId() ?: return

        val index = airSpeakerList.indexOfFirst { it.user.id == userId }
        if (index < 0) return

        airSpeakerList[index].user.populateFromJson(event.jsonObject, gson)
        view?.itemChanged(index)
    }

    /**
     * Any connection reset closes the screen, whatever the air.
     */
    private fun onConnectionResetEvent(event: ConnectionResetEvent) {
        view?.dismissView()
    }

    private fun unsubscribeFromEvents() {
        getAirRemovedEventsUseCase.unsubscribe()
        getUserAirCreatedEventsUseCase.unsubscribe()
        getUserAirUpdatedEventsUseCase.unsubscribe()
        getUserAirRemovedEventsUseCase.unsubscribe()
        getAirSpeakerCreatedEventsUseCase.unsubscribe()
        getAirSpeakerUpdatedEventsUseCase.unsubscribe()
        getAirSpeakerRemovedEventsUseCase.unsubscribe()
        getAuthorUpdatedEventsUseCase.unsubscribe()
        getConnectionResetEventsUseCase.unsubscribe()
    }

    /**
     * The loader shows only when a load is running and the list is still empty. If a reload runs
     * over existing items, the list is shown, unless a previous error is recorded.
     */
    private fun showActualView() {
        if ((loadingInProgress) && (airSpeakerList.isEmpty())) {
            view?.showItemsLoader()
        } else if (listLoadError) {
            view?.showItemsLoadError()
        } else {
            view?.showList()
        }
    }

    /**
     * Passes the current own entry, which may be null after removal.
     */
    private fun notifyOwnUserAirChanged() {
        view?.ownUserAirChanged(air.userAir)
    }

}
