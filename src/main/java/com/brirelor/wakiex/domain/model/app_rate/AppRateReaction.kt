/*
 * The three possible reactions to an app-rate prompt.
 */
package com.brirelor.wakiex.domain.model.app_rate

enum class AppRateReaction {
    YES, NO, LATER
}
