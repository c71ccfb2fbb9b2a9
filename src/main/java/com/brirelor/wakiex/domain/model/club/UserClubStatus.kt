/*
 * Invitation and membership request states, which UserClub writes by name or leaves out when null.
 */
package com.brirelor.wakiex.domain.model.club

enum class UserClubStatus {
    INVITED,
    SUPERINVITED,
    MEMBER_REQUESTED,
    MEMBER_ACCEPTED,
    MEMBER_DECLINED
}
