/*
 * Describes club management as RxJava 1 calls: creating, fetching and updating clubs, member roles
 * and leadership, join requests and invites, several paged listings, and typed or JSON event
 * streams for user clubs, club items and requests. Listings share a pattern of a nullable cursor,
 * a limit and a Direction. Mutations return the changed entity where the signature names one, such
 * as a Club or ClubUserMember. Otherwise they return Observable<Void>, where only completion or
 * error reports the outcome.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.JsonObject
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
import rx.Observable
import java.io.File

interface IClubsDataStore {

    fun getClub(clubId: String): Observable<Club>

    fun getClubWaveUpdatedEvents(): Observable<ClubWaveUpdatedEvent>

    fun makeClubPrivateAsModer(
            clubId: String,
            isPrivate: Boolean
    ): Observable<Void>

    /**
     * The name, description, type and language are required, while avatarUrl, coverUrl and rules
     * may be null. The call emits the new Club.
     */
    fun createClub(
            name: String,
            description: String,
            type: ClubType,
            language: String,
            avatarUrl: String?,
            coverUrl: String?,
            rules: String?
    ): Observable<Club>

    fun findClubMembers(clubId: String, query: String): Observable<List<ClubUserMember>>

    /**
     * Every field after clubId is nullable, including isPrivate and the promotion target, so a
     * call can leave any of them null. The call emits the resulting Club.
     */
    fun updateClub(
            clubId: String,
            name: String?,
            description: String?,
            type: ClubType?,
            language: String?,
            avatarUrl: String?,
            coverUrl: String?,
            rules: String?,
            isPrivate: Boolean?,
            target: ClubPromotionTarget?
    ): Observable<Club>

    /**
     * Takes several user ids at once and emits a list of ClubUserMember.
     */
    fun inviteUser(clubId: String, userIds: List<String>): Observable<List<ClubUserMember>>

    /**
     * Takes a local java.io.File rather than a URL, unlike createClub and updateClub, which take
     * avatarUrl strings.
     */
    fun uploadClubAvatar(clubId: String, avatarFile: File): Observable<Club>

    fun transferClubLeadership(clubId: String, userId: String): Observable<ClubUserMember>

    fun updateUserClub(
            clubId: String,
            settings: UserClubSettings
    ): Observable<UserClub>

    /**
     * roles is a nullable list of UserClubRole. The result is ClubItemExtended, the same type the
     * discovery listings return.
     */
    fun getUserClubs(
            roles: List<UserClubRole>?,
            cursor: String?,
            limit: Int,
            direction: Direction
    ): Observable<List<ClubItemExtended>>

    fun getProfileClubs(
            userId: String,
            cursor: String?,
            limit: Int,
            direction: Direction
    ): Observable<List<ProfileClubItem>>

    fun getClubsDiscovery(
            cursor: String?,
            limit: Int,
            direction: Direction
    ): Observable<List<ClubItemExtended>>

    fun getClubAirsDiscovery(
            cursor: String?,
            limit: Int,
            direction: Direction
    ): Observable<List<ClubItemExtended>>

    /**
     * Grant and revoke share a signature, and each emits the affected ClubUserMember.
     */
    fun grantClubMemberRights(
            clubId: String,
            userId: String,
            role: UserClubRole
    ): Observable<ClubUserMember>

    fun getClubItem(clubItemId: String): Observable<ClubItem>

    fun revokeClubMemberRights(
            clubId: String,
            userId: String,
            role: UserClubRole
    ): Observable<ClubUserMember>

    fun removeClubMember(clubId: String, userId: String): Observable<Void>

    fun getClubMembers(
            clubId: String,
            cursor: String?,
            limit: Int,
            direction: Direction
    ): Observable<List<ClubUserMember>>

    fun getClubRequests(
            clubId: String,
            cursor: String?,
            limit: Int,
            direction: Direction
    ): Observable<List<ClubUserPotentialMember>>

    fun getClubInvites(
            clubId: String,
            cursor: String?,
            limit: Int,
            direction: Direction
    ): Observable<List<ClubUserInvite>>

    /**
     * The message is optional. The call emits a ClubUserPotentialMember, the same type that
     * getClubRequests lists and getClubRequestCreatedEvents streams.
     */
    fun sendClubRequest(clubId: String, message: String?): Observable<ClubUserPotentialMember>

    /**
     * Accept and decline take the request id, not the club and user ids.
     */
    fun acceptClubRequest(requestId: String): Observable<Void>

    fun declineClubRequest(requestId: String): Observable<Void>

    fun getUserClubCreatedEvents(): Observable<UserClub>

    /**
     * Updated events for user clubs and club items arrive as JsonObject, while created events are
     * typed and removed events are plain Strings.
     */
    fun getUserClubUpdatedEvents(): Observable<JsonObject>

    fun getUserClubRemovedEvents(): Observable<String>

    fun getClubItemCreatedEvents(): Observable<ClubItemExtended>

    fun getClubItemUpdatedEvents(): Observable<JsonObject>

    fun getClubItemRemovedEvents(): Observable<String>

    fun getClubRequestCreatedEvents(): Observable<ClubUserPotentialMember>

    fun getClubRequestRemovedEvents(): Observable<String>

    fun getClubRequestCounterUpdatedEvents(): Observable<ClubRequestCounterEvent>
}
