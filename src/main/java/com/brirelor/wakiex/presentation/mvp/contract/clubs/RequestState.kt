/*
 * Models the states of a club join request as a sealed hierarchy, so a when over it can be
 * exhaustive.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs

import com.brirelor.wakiex.domain.model.club.UserClubActor

sealed class RequestState {
    object Loading : RequestState()
    class Superinvited(val inviter: UserClubActor, memberCount: Int): CanRequest(memberCount)
    class Invited(val inviter: UserClubActor, memberCount: Int): CanRequest(memberCount)
    class NotInvited(memberCount: Int): CanRequest(memberCount)
    class Member(val isOwner: Boolean): RequestState()
    object Requested: RequestState()

    /**
     * Groups the three states that carry memberCount, so one "is CanRequest" check covers all of
     * them.
     */
    abstract class CanRequest(val memberCount: Int): RequestState()
}
