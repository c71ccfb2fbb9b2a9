package com.brirelor.wakiex.domain.model

/**
 * The colour theme the user chose, sent lowercase ("day", "night", "as_system").
 */
enum class DarkModeState {
    DAY,
    NIGHT,
    AS_SYSTEM
}
