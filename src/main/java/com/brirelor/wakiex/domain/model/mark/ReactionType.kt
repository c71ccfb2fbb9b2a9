/*
 * Lists six reaction kinds; parcels store them by constant name.
 */
package com.brirelor.wakiex.domain.model.mark

enum class ReactionType {
    THUMBS_UP,
    RED_HEART,
    FACE_JOY,
    FACE_CRY,
    FACE_OPEN_MOUTH,
    FOLDED_HANDS
}
