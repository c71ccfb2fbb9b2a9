/*
 * Holds an input string and a list of excludeUsersIds, which may be empty.
 */
package com.brirelor.wakiex.data.model

class FindUserMentionsParams(
        private val input: String,
        private val excludeUsersIds: List<String>,
)
