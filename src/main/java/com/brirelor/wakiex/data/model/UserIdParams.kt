/*
 * Wraps a single user id in a private field.
 */
package com.brirelor.wakiex.data.model

class UserIdParams(
        private val userId: String
)
