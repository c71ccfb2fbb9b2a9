/*
 * Club roles, written to Parcels by constant name.
 */
package com.brirelor.wakiex.domain.model.club

enum class UserClubRole {
    FAVER, MEMBER, ADMIN, OWNER
}
