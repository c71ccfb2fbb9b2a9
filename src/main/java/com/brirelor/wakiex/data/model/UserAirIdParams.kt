/*
 * Wraps a single user air id in a private field.
 */
package com.brirelor.wakiex.data.model

class UserAirIdParams(
        private val userAirId: String
)
