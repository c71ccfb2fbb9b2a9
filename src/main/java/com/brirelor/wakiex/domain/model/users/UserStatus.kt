/*
 * Presence states: ONLINE, WAITING, TALKING or OFFLINE.
 */
package com.brirelor.wakiex.domain.model.users

enum class UserStatus {
    ONLINE,
    WAITING,
    TALKING,
    OFFLINE
}
