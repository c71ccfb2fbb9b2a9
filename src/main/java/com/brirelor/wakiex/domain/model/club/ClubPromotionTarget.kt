package com.brirelor.wakiex.domain.model.club

import unnamed.kq5

/**
 * Stored through writeSerializable by constant name, so renaming breaks reads.
 */
enum class ClubPromotionTarget {
    @kq5("18+") ONLY_18_PLUS,
    EVERYBODY
}
