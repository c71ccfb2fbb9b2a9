/*
 * The two visibility values. ClubItem tests them for isPrivate and isPublic and parcels them as
 * Serializable.
 */
package com.brirelor.wakiex.domain.model.club

enum class ClubType {
    PUBLIC,
    PRIVATE
}
