/*
 * Declares the club contract. It has event streams for clubs, user-club links, join requests,
 * waves and request counters. It also has request methods for paged lists, membership management,
 * invites, join requests, discovery, and creating or editing a club. Every method returns an
 * RxJava 1 Observable, so callers get results or errors asynchronously by subscribing. Paged lists
 * take a nullable pageToken with a pageSize. Update events carry a raw Gson JsonObject, and
 * removal events carry a String.
 */
package com.brirelor.wakiex.domain.repository

import com.google.gson.JsonObject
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
import rx.Observable
import java.io.File

interface IClubsRepository {

    fun getClubItemCreatedEvents(): Observable<ClubItemExtended>
    fun getClubItemUpdatedEvents(): Observable<JsonObject>
    fun getClubItemRemovedEvents(): Observable<String>

    fun getUserClubCreatedEvents(): Observable<UserClub>
    fun getUserClubUpdatedEvents(): Observable<JsonObject>
    fun getUserClubRemovedEvents(): Observable<String>

    fun getClubRequestCreatedEvents(): Observable<ClubUserPotentialMember>
    fun getClubRequestRemovedEvents(): Observable<String>

    fun getClubWaveUpdatedEvents(): Observable<ClubWaveUpdatedEvent>
    fun subscribeToClubWaveUpdatedEvents(): Observable<ClubWaveUpdatedEvent>
    /**
     * The request-counter getter takes a clubId, so its events concern one club, while
     * subscribeToRequestCounterUpdatedEvents takes no argument.
     */
    fun getClubRequestCounterUpdatedEvents(clubId: String): Observable<ClubRequestCounterEvent>
    fun subscribeToRequestCounterUpdatedEvents(): Observable<ClubRequestCounterEvent>

    /**
     * roles is nullable, so null and an empty list are different values passed to the
     * implementation.
     */
    fun getUserClubs(
        roles: List<UserClubRole>?,
        pageToken: String?,
        pageSize: Int
    ): Observable<List<ClubItemExtended>>

    fun getProfileClubs(
        userId: String,
        pageToken: String?,
        pageSize: Int
    ): Observable<List<ProfileClubItem>>

    fun getClubMembers(
        clubId: String,
        pageToken: String?,
        pageSize: Int
    ): Observable<List<ClubUserMember>>

    fun findClubMembers(clubId: String, query: String): Observable<List<ClubUserMember>>

    /**
     * In RxJava 1 a Void stream can only emit null, so callers should react to completion or error
     * rather than to an item. isBanned is sent with the removal.
     */
    fun removeClubMember(
        clubId: String,
        memberUserId: String,
        isBanned: Boolean
    ): Observable<Void>

    /**
     * Grant and revoke take the same arguments and both return a ClubUserMember, so the caller
     * gets a member value back from either.
     */
    fun grantClubMemberRights(
        clubId: String,
        memberUserId: String,
        role: UserClubRole
    ): Observable<ClubUserMember>

    fun revokeClubMemberRights(
        clubId: String,
        memberUserId: String,
        role: UserClubRole
    ): Observable<ClubUserMember>

    fun transferClubLeadership(
        clubId: String,
        memberUserId: String
    ): Observable<ClubUserMember>

    fun getClubInvites(
        clubId: String,
        pageToken: String?,
        pageSize: Int
    ): Observable<List<ClubUserInvite>>

    fun getClubRequests(
        clubId: String,
        pageToken: String?,
        pageSize: Int
    ): Observable<List<ClubUserPotentialMember>>

    /**
     * Join requests are accepted or declined by their own clubRequestId, not by clubId and user id
     * as with members.
     */
    fun acceptClubRequest(clubRequestId: String): Observable<Void>

    fun declineClubRequest(clubRequestId: String): Observable<Void>

    /**
     * getClubsDiscovery and getClubAirsDiscovery share one signature and both return
     * ClubItemExtended, the same type as getUserClubs.
     */
    fun getClubsDiscovery(
        pageToken: String?,
        pageSize: Int
    ): Observable<List<ClubItemExtended>>

    fun getClubAirsDiscovery(
        pageToken: String?,
        pageSize: Int
    ): Observable<List<ClubItemExtended>>

    /**
     * Returns ClubItem, a different type from the Club that getClub returns for the same clubId.
     */
    fun getClubItem(
        clubId: String
    ): Observable<ClubItem>

    /**
     * country, city and region are nullable, while name, description, type and language are
     * required.
     */
    fun createClub(

            name: String,
            description: String,
            type: ClubType,
            language: Language,
            country: String?,
            city: String?,
            region: String?
    ): Observable<Club>

    fun updateUserClub(
        clubId: String,
        userClubSettings: UserClubSettings
    ): Observable<UserClub>

    fun getClub(
        clubId: String
    ): Observable<Club>

    /**
     * Every parameter after clubId is nullable, including isPrivate and promoteTarget, unlike
     * createClub where several fields are required.
     */
    fun updateClub(
        clubId: String,
        name: String?,
        description: String?,
        type: ClubType?,
        language: Language?,
        country: String?,
        city: String?,
        region: String?,
        isPrivate: Boolean?,
        promoteTarget: ClubPromotionTarget?,
    ): Observable<Club>

    /**
     * Sets privacy apart from updateClub's isPrivate parameter and returns only completion, not a
     * Club.
     */
    fun makeClubPrivateAsModer(
        clubId: String,
        isPrivate: Boolean
    ): Observable<Void>

    /**
     * Returns a Club rather than only completion.
     */
    fun uploadClubAvatar(
        clubId: String,
        imageFile: File
    ): Observable<Club>

    /**
     * question is nullable. The result is a ClubUserPotentialMember, the same type that
     * getClubRequestCreatedEvents emits.
     */
    fun sendClubRequest(
        clubId: String,
        question: String?
    ): Observable<ClubUserPotentialMember>

    /**
     * Takes several user ids in one call and returns a list of ClubUserMember.
     */
    fun inviteUser(
        clubId: String,
        userIds: List<String>
    ): Observable<List<ClubUserMember>>
}
