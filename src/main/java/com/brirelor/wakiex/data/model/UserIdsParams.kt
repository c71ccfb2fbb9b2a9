/*
 * Wraps a list of user ids in a private field.
 */
package com.brirelor.wakiex.data.model

class UserIdsParams(
        private val userIds: List<String>
)
