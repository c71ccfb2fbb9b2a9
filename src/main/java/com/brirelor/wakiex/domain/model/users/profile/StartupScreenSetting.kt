/*
 * Choices for the screen shown at startup; ProfileSettings defaults to CAROUSEL.
 */
package com.brirelor.wakiex.domain.model.users.profile

enum class StartupScreenSetting {
    CAROUSEL,
    FEED
}
