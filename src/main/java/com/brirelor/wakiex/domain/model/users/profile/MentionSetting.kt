/*
 * Mention choices: EVERYONE, FAVES or NOBODY.
 */
package com.brirelor.wakiex.domain.model.users.profile

enum class MentionSetting {
    EVERYONE, FAVES, NOBODY
}
