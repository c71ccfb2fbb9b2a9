/*
 * Three step values, ordered by declaration, which fixes their ordinals.
 */
package com.brirelor.wakiex.domain.model.apprate

enum class AppRateStep {
    LIKE_BRIRELOR, RATE_APP, GIVE_FEEDBACK
}
