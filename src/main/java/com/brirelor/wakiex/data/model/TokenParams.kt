/*
 * Wraps a single token string in a private field.
 */
package com.brirelor.wakiex.data.model

class TokenParams(
        private val token: String
)
