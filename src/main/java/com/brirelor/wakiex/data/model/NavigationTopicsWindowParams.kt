/*
 * Holds topic ids, user ids and an isTop flag, none nullable.
 */
package com.brirelor.wakiex.data.model

class NavigationTopicsWindowParams(
        private val topicIds: List<String>,
        private val usersIds: List<String>,
        private val isTop: Boolean
)
