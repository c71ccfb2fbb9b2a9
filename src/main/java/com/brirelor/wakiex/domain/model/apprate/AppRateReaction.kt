/*
 * Three reaction values with no extra data attached to any of them.
 */
package com.brirelor.wakiex.domain.model.apprate

enum class AppRateReaction {
    YES, NO, LATER
}
