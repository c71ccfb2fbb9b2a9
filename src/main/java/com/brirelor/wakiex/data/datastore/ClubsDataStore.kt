/*
 * Adapts the club API to a single WsMessageHandler. Each request method wraps its arguments in a
 * params object, tags it with an ApiAction and returns the handler's Observable. Each event method
 * narrows the handler's shared eventUpdates stream to one action and casts the payload. No state
 * is kept apart from the handler, so methods may be called in any order, and nothing here caches,
 * retries or validates input.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.JsonObject
import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.ClubIdPaginationParams
import com.brirelor.wakiex.data.model.ClubIdUserIdParams
import com.brirelor.wakiex.data.model.ClubInviteParams
import com.brirelor.wakiex.data.model.ClubMemberRequestParams
import com.brirelor.wakiex.data.model.ClubMemberRightsActionParams
import com.brirelor.wakiex.data.model.ConvertClubToPrivateParams
import com.brirelor.wakiex.data.model.CreateClubParams
import com.brirelor.wakiex.data.model.FindClubMembersParams
import com.brirelor.wakiex.data.model.GetUserClubsParams
import com.brirelor.wakiex.data.model.IdPaginationParams
import com.brirelor.wakiex.data.model.IdParams
import com.brirelor.wakiex.data.model.PaginationParams
import com.brirelor.wakiex.data.model.UpdateClubParams
import com.brirelor.wakiex.data.model.UpdateUserClubParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.model.Direction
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
import java.io.File
import rx.Observable

/**
 * Implements IClubsDataStore purely by delegation; the handler passed in is the only dependency
 * and every method goes through it.
 */
class ClubsDataStore(private val wsMessageHandler: WsMessageHandler) : IClubsDataStore {

    /**
     * All seven arguments go into CreateClubParams in this order; location, region and website may
     * be null and are passed on as null with no defaults. The same executeRequest call returns
     * Club, lists and Void in different methods, so the element type follows from each method's
     * declared return type.
     */
    override fun createClub(
        title: String,
        about: String,
        type: ClubType,
        languageCode: String,
        location: String?,
        region: String?,
        website: String?
    ): Observable<Club> {
        return wsMessageHandler.executeRequest(
            ApiAction.CREATE_CLUB,
            CreateClubParams(title, about, type, languageCode, location, region, website)
        )
    }

    /**
     * Only id is required; every other argument is nullable and passed unchanged, so this method
     * neither fills in current values nor drops nulls. Note that languageCode follows website
     * here, while in createClub it follows type, so keep the params order in step with the
     * signature.
     */
    override fun updateClub(
        id: String,
        title: String?,
        about: String?,
        type: ClubType?,
        location: String?,
        region: String?,
        website: String?,
        languageCode: String?,
        isPrivate: Boolean?,
        target: ClubPromotionTarget?
    ): Observable<Club> {
        return wsMessageHandler.executeRequest(
            ApiAction.UPDATE_CLUB,
            UpdateClubParams(id, title, about, type, location, region, website, languageCode, isPrivate, target)
        )
    }

    /**
     * Uses executeFileRequest rather than executeRequest, sending the club id as IdParams and the
     * image File as a separate argument; the file is not checked here.
     */
    override fun uploadClubAvatar(clubId: String, image: File): Observable<Club> {
        return wsMessageHandler.executeFileRequest(ApiAction.UPLOAD_CLUB_AVATAR, IdParams(clubId), image)
    }

    override fun getClub(id: String): Observable<Club> {
        return wsMessageHandler.executeRequest(ApiAction.GET_CLUB, IdParams(id))
    }

    override fun getClubItem(id: String): Observable<ClubItem> {
        return wsMessageHandler.executeRequest(ApiAction.GET_CLUB_ITEM, IdParams(id))
    }

    /**
     * Shares GetUserClubsParams with getProfileClubs. Here the first slot is null and roles is
     * set: roles = [r], cursor = null, limit = 20 builds GetUserClubsParams(null, [r], null, 20,
     * direction). getProfileClubs does the reverse, passing userId and null roles.
     */
    override fun getUserClubs(roles: List<UserClubRole>?, cursor: String?, limit: Int, direction: Direction): Observable<List<ClubItemExtended>> {
        return wsMessageHandler.executeRequest(
            ApiAction.GET_USER_CLUBS,
            GetUserClubsParams(null, roles, cursor, limit, direction)
        )
    }

    override fun getProfileClubs(userId: String, cursor: String?, limit: Int, direction: Direction): Observable<List<ProfileClubItem>> {
        return wsMessageHandler.executeRequest(
            ApiAction.GET_PROFILE_CLUBS,
            GetUserClubsParams(userId, null, cursor, limit, direction)
        )
    }

    /**
     * cursor may be null and limit is sent as given; no range check happens at this layer, so a
     * zero or negative limit reaches the handler unchanged. The same holds for every paginated
     * method below.
     */
    override fun getClubInvites(id: String, cursor: String?, limit: Int, direction: Direction): Observable<List<ClubUserInvite>> {
        return wsMessageHandler.executeRequest(
            ApiAction.GET_CLUB_INVITES,
            IdPaginationParams(id, cursor, limit, direction)
        )
    }

    /**
     * All user ids go out in one request, and an empty list is still sent. The result is typed as
     * a list of ClubUserMember, not ClubUserInvite.
     */
    override fun inviteUser(id: String, userIds: List<String>): Observable<List<ClubUserMember>> {
        return wsMessageHandler.executeRequest(ApiAction.SEND_CLUB_INVITE, ClubInviteParams(id, userIds))
    }

    override fun getClubMembers(clubId: String, cursor: String?, limit: Int, direction: Direction): Observable<List<ClubUserMember>> {
        return wsMessageHandler.executeRequest(
            ApiAction.GET_CLUB_MEMBERS,
            ClubIdPaginationParams(clubId, cursor, limit, direction)
        )
    }

    /**
     * The search input is passed as is, with no trimming or minimum length, and unlike
     * getClubMembers there is no cursor or limit.
     */
    override fun findClubMembers(clubId: String, input: String): Observable<List<ClubUserMember>> {
        return wsMessageHandler.executeRequest(
            ApiAction.FIND_CLUB_MEMBERS,
            FindClubMembersParams(clubId, input)
        )
    }

    override fun getClubRequests(clubId: String, cursor: String?, limit: Int, direction: Direction): Observable<List<ClubUserPotentialMember>> {
        return wsMessageHandler.executeRequest(
            ApiAction.GET_CLUB_REQUESTS,
            ClubIdPaginationParams(clubId, cursor, limit, direction)
        )
    }

    override fun sendClubRequest(clubId: String, message: String?): Observable<ClubUserPotentialMember> {
        return wsMessageHandler.executeRequest(
            ApiAction.SEND_CLUB_REQUEST,
            ClubMemberRequestParams(clubId, message)
        )
    }

    /**
     * Accept and decline both send one id in IdParams and differ only in ApiAction; the Void
     * result signals completion or error and carries no usable value.
     */
    override fun acceptClubRequest(id: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.ACCEPT_CLUB_REQUEST, IdParams(id))
    }

    override fun declineClubRequest(id: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.DECLINE_CLUB_REQUEST, IdParams(id))
    }

    /**
     * Needs both the club id and the user id, unlike the request methods above, which take a
     * single id.
     */
    override fun removeClubMember(clubId: String, userId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(
            ApiAction.REMOVE_CLUB_MEMBER,
            ClubIdUserIdParams(clubId, userId)
        )
    }

    override fun updateUserClub(id: String, settings: UserClubSettings): Observable<UserClub> {
        return wsMessageHandler.executeRequest(ApiAction.UPDATE_USER_CLUB, UpdateUserClubParams(id, settings))
    }

    /**
     * Grant and revoke build identical ClubMemberRightsActionParams; only the ApiAction decides
     * the operation, so swapping the constant would invert the effect.
     */
    override fun grantClubMemberRights(clubId: String, userId: String, role: UserClubRole): Observable<ClubUserMember> {
        return wsMessageHandler.executeRequest(
            ApiAction.GRANT_CLUB_MEMBER_RIGHTS,
            ClubMemberRightsActionParams(clubId, userId, role)
        )
    }

    override fun revokeClubMemberRights(clubId: String, userId: String, role: UserClubRole): Observable<ClubUserMember> {
        return wsMessageHandler.executeRequest(
            ApiAction.REVOKE_CLUB_MEMBER_RIGHTS,
            ClubMemberRightsActionParams(clubId, userId, role)
        )
    }

    /**
     * Reuses ClubIdUserIdParams exactly as removeClubMember does; the action constant alone
     * separates the two calls.
     */
    override fun transferClubLeadership(clubId: String, userId: String): Observable<ClubUserMember> {
        return wsMessageHandler.executeRequest(
            ApiAction.TRANSFER_CLUB_LEADERSHIP,
            ClubIdUserIdParams(clubId, userId)
        )
    }

    /**
     * The two discovery methods send identical PaginationParams and differ only in ApiAction.
     */
    override fun getClubsDiscovery(cursor: String?, limit: Int, direction: Direction): Observable<List<ClubItemExtended>> {
        return wsMessageHandler.executeRequest(
            ApiAction.GET_CLUBS_DISCOVERY,
            PaginationParams(cursor, limit, direction)
        )
    }

    override fun getClubAirsDiscovery(cursor: String?, limit: Int, direction: Direction): Observable<List<ClubItemExtended>> {
        return wsMessageHandler.executeRequest(
            ApiAction.GET_CLUB_AIRS_DISCOVERY,
            PaginationParams(cursor, limit, direction)
        )
    }

    /**
     * isPrivate is sent as given, so the flag alone, not the method name, decides the value in
     * ConvertClubToPrivateParams.
     */
    override fun makeClubPrivateAsModer(id: String, isPrivate : Boolean): Observable<Void> {
        return wsMessageHandler.executeRequest(
            ApiAction.MAKE_CLUB_PRIVATE_AS_MODER,
            ConvertClubToPrivateParams(id, isPrivate)
        )
    }

    /**
     * Each call builds a new filter-and-map chain over the shared eventUpdates stream, so events
     * reach a subscriber only while it is subscribed and nothing is buffered here. The cast throws
     * if content for this action is null or of another type, and RxJava turns that into onError,
     * ending the subscription.
     */
    override fun getClubItemCreatedEvents(): Observable<ClubItemExtended> {
        return wsMessageHandler.eventUpdates
            .filter { it.action == ApiAction.CLUB_ITEM_CREATED }
            .map { it.content as ClubItemExtended }
    }

    /**
     * Updates are handed on as a raw JsonObject with no model conversion, so subscribers must read
     * and interpret the fields themselves.
     */
    override fun getClubItemUpdatedEvents(): Observable<JsonObject> {
        return wsMessageHandler.eventUpdates
            .filter { it.action == ApiAction.CLUB_ITEM_UPDATED }
            .map { it.content as JsonObject }
    }

    /**
     * Removal payloads arrive as IdParams; the second map unwraps them so subscribers receive only
     * the id string.
     */
    override fun getClubItemRemovedEvents(): Observable<String> {
        return wsMessageHandler.eventUpdates
            .filter { it.action == ApiAction.CLUB_ITEM_REMOVED }
            .map { it.content as IdParams }
            .map { it.id }
    }

    /**
     * Same pattern as the club item events: filter by USER_CLUB_CREATED, then cast the content to
     * UserClub.
     */
    override fun getUserClubCreatedEvents(): Observable<UserClub> {
        return wsMessageHandler.eventUpdates
            .filter { it.action == ApiAction.USER_CLUB_CREATED }
            .map { it.content as UserClub }
    }

    /**
     * Like club item updates, user club updates stay as a raw JsonObject.
     */
    override fun getUserClubUpdatedEvents(): Observable<JsonObject> {
        return wsMessageHandler.eventUpdates
            .filter { it.action == ApiAction.USER_CLUB_UPDATED }
            .map { it.content as JsonObject }
    }

    /**
     * Unwraps the IdParams payload to its id in the same way as getClubItemRemovedEvents.
     */
    override fun getUserClubRemovedEvents(): Observable<String> {
        return wsMessageHandler.eventUpdates
            .filter { it.action == ApiAction.USER_CLUB_REMOVED }
            .map { it.content as IdParams }
            .map { it.id }
    }

    /**
     * Counter changes come as a typed ClubRequestCounterEvent rather than as raw JSON.
     */
    override fun getClubRequestCounterUpdatedEvents(): Observable<ClubRequestCounterEvent> {
        return wsMessageHandler.eventUpdates
            .filter { it.action == ApiAction.CLUB_REQUEST_COUNTER_UPDATED }
            .map { it.content as ClubRequestCounterEvent }
    }

    /**
     * Created requests are delivered as ClubUserPotentialMember, the same type that
     * getClubRequests and sendClubRequest return.
     */
    override fun getClubRequestCreatedEvents(): Observable<ClubUserPotentialMember> {
        return wsMessageHandler.eventUpdates
            .filter { it.action == ApiAction.CLUB_REQUEST_CREATED }
            .map { it.content as ClubUserPotentialMember }
    }

    /**
     * Removed requests yield only the id string, taken from the IdParams payload.
     */
    override fun getClubRequestRemovedEvents(): Observable<String> {
        return wsMessageHandler.eventUpdates
            .filter { it.action == ApiAction.CLUB_REQUEST_REMOVED }
            .map { it.content as IdParams }
            .map { it.id }
    }

    /**
     * A wrong payload type ends this stream with an error, just as in the other event methods.
     */
    override fun getClubWaveUpdatedEvents(): Observable<ClubWaveUpdatedEvent> {
        return wsMessageHandler.eventUpdates
            .filter { it.action == ApiAction.CLUB_WAVE_UPDATED }
            .map { it.content as ClubWaveUpdatedEvent }
    }
}
