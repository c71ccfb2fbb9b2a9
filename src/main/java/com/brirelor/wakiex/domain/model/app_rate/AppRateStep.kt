/*
 * Names the three app-rate steps, with ordinals 0 to 2.
 */
package com.brirelor.wakiex.domain.model.app_rate

enum class AppRateStep {
    LIKE_BRIRELOR, RATE_APP, GIVE_FEEDBACK
}
