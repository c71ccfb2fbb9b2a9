/*
 * Enumerates six complaint reason categories, ordered as declared here.
 */
package com.brirelor.wakiex.domain.model.moderation

enum class ComplaintReason {
    OBSCENE,
    SEXUAL,
    PRANK,
    WRONG_TAGS,
    WRONG_LANGUAGE,
    OTHER
}
