/*
 * Three invite states; ClubUserInvite parcels each one by its name.
 */
package com.brirelor.wakiex.domain.model.club

enum class ClubUserInviteStatus {
    NONE,
    YOU_SENT,
    OTHER_SENT,
}
