/*
 * Wraps a single user id; equality and hashing use only that id.
 */
package com.brirelor.wakiex.domain.model.activity

data class ActivityContentUser(
        val userId: String
)
