/*
 * Holds a single one-time token string in a private field.
 */
package com.brirelor.wakiex.data.model

class OneTimeTokenParams(
        private val onetimeToken: String
)
