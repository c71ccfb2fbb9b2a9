/*
 * Lists the four roles a user can hold in an air, which UserAir checks by name.
 */
package com.brirelor.wakiex.domain.model.air

enum class UserAirRole {
    GUEST, MEMBER, LEADER, ADMIN
}
