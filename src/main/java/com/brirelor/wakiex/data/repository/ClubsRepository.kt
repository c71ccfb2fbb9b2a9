/*
 * Exposes club operations to the domain layer by passing each call to the clubs data store.
 * Listing calls are always sent with descending direction, and languages are sent as their code.
 * Three writes (updateClub, sendClubRequest, updateUserClub) also turn their result into a Gson
 * JsonObject and push it into local subjects. The matching updated-event streams then merge these
 * local changes with the data store's events. Request counters and wave events need a subscribeTo…
 * stream to be subscribed before their data store events are copied into the memory cache or the
 * behavior subject, which the get… streams read from.
 */
package com.brirelor.wakiex.data.repository

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.data.datastore.IClubsDataStore
import com.brirelor.wakiex.data.storage.IMemoryCache
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.model.club.Club
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.domain.model.club.ClubPromotionTarget
import com.brirelor.wakiex.domain.model.club.ClubRequestCounterEvent
import com.brirelor.wakiex.domain.model.club.ClubType
import com.brirelor.wakiex.domain.model.club.ClubUserInvite
import com.brirelor.wakiex.domain.model.club.ClubUserMember
import com.brirelor.wakiex.domain.model.club.ClubUserPotentialMember
import com.brirelor.wakiex.domain.model.club.ClubWaveUpdatedEvent
import com.brirelor.wakiex.domain.model.club.ProfileClubItem
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.club.UserClubRole
import com.brirelor.wakiex.domain.model.club.UserClubSettings
import com.brirelor.wakiex.domain.repository.IClubsRepository
import java.io.File
import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import rx.subjects.Subject

/**
 * Apart from the three subjects below, no results are kept here. Any side effect in a doOnNext
 * runs once for each item a subscription emits, so subscribing twice to the same call repeats the
 * push.
 */
class ClubsRepository(
        private val clubsDataStore: IClubsDataStore,
        private val memoryCache: IMemoryCache,
        private val gson: Gson
) : IClubsRepository {

    /**
     * PublishSubject does not replay, so a club update pushed before anyone subscribes to
     * getClubItemUpdatedEvents is lost to later subscribers.
     */
    private val clubUpdatedSubject: Subject<JsonObject, JsonObject> = PublishSubject.create<JsonObject>()
    /**
     * Fed by sendClubRequest and updateUserClub, and read only through getUserClubUpdatedEvents.
     */
    private val userClubUpdatedSubject: Subject<JsonObject, JsonObject> = PublishSubject.create<JsonObject>()
    /**
     * The subject is seeded with ClubWaveUpdatedEvent(false), so a new subscriber at once gets the
     * latest wave event, or this initial one if no event has been forwarded yet.
     */
    private val clubWaveUpdatedSubject: Subject<ClubWaveUpdatedEvent, ClubWaveUpdatedEvent> = BehaviorSubject.create<ClubWaveUpdatedEvent>(ClubWaveUpdatedEvent(false))


    /**
     * Club CRUD
     */

    override fun createClub(title: String, about: String, type: ClubType, language: Language, avatarId: String?,
                            firstExtra: String?, secondExtra: String?): Observable<Club> {
        // The Language value is sent to the data store as its code.
        return clubsDataStore.createClub(title, about, type, language.code, avatarId, firstExtra, secondExtra)
    }

    override fun updateClub(id: String, title: String?, about: String?, type: ClubType?, language: Language?,
                            avatarId: String?, firstExtra: String?, secondExtra: String?, promoted: Boolean?, promotionTarget: ClubPromotionTarget?): Observable<Club> {
        // Null arguments pass through unchanged, including a null language through the safe call.
        // Each emitted Club is then serialized and pushed, so getClubItemUpdatedEvents subscribers
        // see the edit without waiting for a data store event.
        return clubsDataStore.updateClub(id, title, about, type, language?.code, avatarId, firstExtra, secondExtra, promoted, promotionTarget).doOnNext {
            clubUpdatedSubject.onNext(gson.toJsonTree(it) as JsonObject)
        }
    }

    override fun uploadClubAvatar(clubId: String, image: File): Observable<Club> {
        return clubsDataStore.uploadClubAvatar(clubId, image)
    }

    override fun getClub(id: String): Observable<Club> {
        return clubsDataStore.getClub(id)
    }

    override fun getClubItem(id: String): Observable<ClubItem> {
        return clubsDataStore.getClubItem(id)
    }

    override fun getUserClubs(roles: List<UserClubRole>?, before: String?, limit: Int): Observable<List<ClubItemExtended>> {
        // The before cursor and limit are passed unchanged, and the direction is always DESC for
        // every paged listing in this class.
        return clubsDataStore.getUserClubs(roles, before, limit, Direction.DESC)
    }

    override fun getProfileClubs(userId: String, before: String?, limit: Int): Observable<List<ProfileClubItem>> {
        return clubsDataStore.getProfileClubs(userId, before, limit, Direction.DESC)
    }

    override fun getClubInvites(id: String, before: String?, limit: Int): Observable<List<ClubUserInvite>> {
        return clubsDataStore.getClubInvites(id, before, limit, Direction.DESC)
    }


    /**
     * Members and invites
     */

    override fun inviteUser(id: String, userIds: List<String>): Observable<List<ClubUserMember>> {
        return clubsDataStore.inviteUser(id, userIds)
    }

    override fun getClubMembers(clubId: String, before: String?, limit: Int): Observable<List<ClubUserMember>> {
        return clubsDataStore.getClubMembers(clubId, before, limit, Direction.DESC)
    }

    override fun findClubMembers(clubId: String, input: String): Observable<List<ClubUserMember>> {
        return clubsDataStore.findClubMembers(clubId, input)
    }

    override fun getClubRequests(clubId: String, before: String?, limit: Int): Observable<List<ClubUserPotentialMember>> {
        return clubsDataStore.getClubRequests(clubId, before, limit, Direction.DESC)
    }

    override fun sendClubRequest(clubId: String, message: String?): Observable<ClubUserPotentialMember> {
        return clubsDataStore.sendClubRequest(clubId, message).doOnNext {
            // This pushes the nested userClub rather than the potential member itself, so
            // listeners on user club updates see the membership state that comes back with the
            // request.
            userClubUpdatedSubject.onNext(gson.toJsonTree(it.userClub) as JsonObject)
        }
    }

    override fun acceptClubRequest(id: String): Observable<Void> {
        return clubsDataStore.acceptClubRequest(id)
    }

    override fun declineClubRequest(id: String): Observable<Void> {
        return clubsDataStore.declineClubRequest(id)
    }

    override fun removeClubMember(clubId: String, userId: String, block: Boolean): Observable<Void> {
        return clubsDataStore.removeClubMember(clubId, userId)
    }

    override fun updateUserClub(id: String, settings: UserClubSettings): Observable<UserClub> {
        // This is the same local push as sendClubRequest, except the returned UserClub is
        // serialized directly.
        return clubsDataStore.updateUserClub(id, settings).doOnNext {
            userClubUpdatedSubject.onNext(gson.toJsonTree(it) as JsonObject)
        }
    }

    override fun revokeClubMemberRights(clubId: String, userId: String, role: UserClubRole): Observable<ClubUserMember> {
        return clubsDataStore.revokeClubMemberRights(clubId, userId, role)
    }

    override fun grantClubMemberRights(clubId: String, userId: String, role: UserClubRole): Observable<ClubUserMember> {
        return clubsDataStore.grantClubMemberRights(clubId, userId, role)
    }

    override fun transferClubLeadership(clubId: String, userId: String): Observable<ClubUserMember> {
        return clubsDataStore.transferClubLeadership(clubId, userId)
    }

    override fun getClubsDiscovery(before: String?, limit: Int): Observable<List<ClubItemExtended>> {
        return clubsDataStore.getClubsDiscovery(before, limit, Direction.DESC)
    }

    override fun getClubAirsDiscovery(before: String?, limit: Int): Observable<List<ClubItemExtended>> {
        return clubsDataStore.getClubAirsDiscovery(before, limit, Direction.DESC)
    }

    override fun makeClubPrivateAsModer(id: String, hidden: Boolean): Observable<Void> {
        return clubsDataStore.makeClubPrivateAsModer(id, hidden)
    }


    /**
     * Events
     */

    override fun getClubItemCreatedEvents(): Observable<ClubItemExtended> {
        return clubsDataStore.getClubItemCreatedEvents()
    }

    override fun getClubItemUpdatedEvents(): Observable<JsonObject> {
        // The data store stream is taken fresh on each call, while the local subject is shared by
        // all callers.
        val socketUpdateEvents = clubsDataStore.getClubItemUpdatedEvents()

        // Merge interleaves both sources in arrival order. Nothing here ever completes the local
        // subject, so the merged stream cannot complete from that side.
        return Observable.merge(
                clubUpdatedSubject,
                socketUpdateEvents
        )
    }

    override fun getClubItemRemovedEvents(): Observable<String> {
        return clubsDataStore.getClubItemRemovedEvents()
    }

    override fun getUserClubCreatedEvents(): Observable<UserClub> {
        return clubsDataStore.getUserClubCreatedEvents()
    }

    override fun getUserClubUpdatedEvents(): Observable<JsonObject> {
        // This follows the same merge pattern as getClubItemUpdatedEvents, but the local side is
        // userClubUpdatedSubject.
        val socketUpdateEvents = clubsDataStore.getUserClubUpdatedEvents()

        return Observable.merge(
                userClubUpdatedSubject,
                socketUpdateEvents
        )
    }

    override fun getUserClubRemovedEvents(): Observable<String> {
        return clubsDataStore.getUserClubRemovedEvents()
    }

    override fun getClubRequestCounterUpdatedEvents(clubId: String): Observable<ClubRequestCounterEvent> {
        // The memory cache is filled only while subscribeToRequestCounterUpdatedEvents is
        // subscribed.
        val memoryUpdates = memoryCache.getRequestCounter(clubId)

        // Data store events cover every club, so only those whose clubId equals the argument are
        // kept. For example, with clubId "b", an event for club "a" is dropped.
        val socketUpdates = clubsDataStore.getClubRequestCounterUpdatedEvents()
                .filter { it.clubId == clubId }

        // The merge emits whatever the cache emits for this club alongside the live filtered
        // events, in arrival order.
        return Observable.merge(
                memoryUpdates,
                socketUpdates
        )
    }

    override fun subscribeToRequestCounterUpdatedEvents(): Observable<ClubRequestCounterEvent> {
        // saveRequestCounter runs only for events that reach a subscriber of this stream. Without
        // one, the cache is never updated from the data store.
        return clubsDataStore.getClubRequestCounterUpdatedEvents().doOnNext {
            memoryCache.saveRequestCounter(it)
        }
    }

    override fun getClubRequestCreatedEvents(): Observable<ClubUserPotentialMember> {
        return clubsDataStore.getClubRequestCreatedEvents()
    }

    override fun getClubRequestRemovedEvents(): Observable<String> {
        return clubsDataStore.getClubRequestRemovedEvents()
    }

    override fun getClubWaveUpdatedEvents(): Observable<ClubWaveUpdatedEvent> {
        // The subject is returned directly, so every caller shares it. Beyond the seeded value, it
        // only receives events while subscribeToClubWaveUpdatedEvents has a subscriber.
        return clubWaveUpdatedSubject
    }

    override fun subscribeToClubWaveUpdatedEvents(): Observable<ClubWaveUpdatedEvent> {
        // Forwarding each event into the behavior subject makes the latest one replay to anyone
        // who later subscribes to getClubWaveUpdatedEvents.
        return clubsDataStore.getClubWaveUpdatedEvents().doOnNext {
            clubWaveUpdatedSubject.onNext(it)
        }
    }

}
