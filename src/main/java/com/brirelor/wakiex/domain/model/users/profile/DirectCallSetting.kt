/*
 * Direct call choices: DENIED, ALLOWED_ONLINE or ALLOWED.
 */
package com.brirelor.wakiex.domain.model.users.profile

enum class DirectCallSetting {
    DENIED,
    ALLOWED_ONLINE,
    ALLOWED,
}
