/*
 * Maps each ReactionType to a drawable resource in a small and a large variant, 16 and 24 by
 * resource name. Both when expressions cover the enum with no else, so a new ReactionType breaks
 * compilation until both maps get a branch.
 */
package com.brirelor.wakiex.presentation.foundation

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.mark.ReactionType.*

fun ReactionType.toSmallDrawableRes(): Int = when (this) {
    // Small variants use the 16-suffixed drawables.
    THUMBS_UP -> R.drawable.ic_reaction_thumbs_up_16
    RED_HEART -> R.drawable.ic_reaction_red_heart_16
    FACE_JOY -> R.drawable.ic_reaction_face_joy_16
    FACE_OPEN_MOUTH -> R.drawable.ic_reaction_face_open_mouth_16
    FACE_CRY -> R.drawable.ic_reaction_face_cry_16
    FOLDED_HANDS -> R.drawable.ic_reaction_folded_hands_16
}

/**
 * Large variants use the 24-suffixed drawables.
 */
fun ReactionType.toLargeDrawableRes(): Int = when (this) {
    THUMBS_UP -> R.drawable.ic_reaction_thumbs_up_24
    RED_HEART -> R.drawable.ic_reaction_red_heart_24
    FACE_JOY -> R.drawable.ic_reaction_face_joy_24
    FACE_OPEN_MOUTH -> R.drawable.ic_reaction_face_open_mouth_24
    FACE_CRY -> R.drawable.ic_reaction_face_cry_24
    FOLDED_HANDS -> R.drawable.ic_reaction_folded_hands_24
}
