/*
 * Default topic kind, either VOICE or TEXT, nothing else.
 */
package com.brirelor.wakiex.domain.model.users.profile

enum class DefaultTopicType {
    VOICE,
    TEXT
}
