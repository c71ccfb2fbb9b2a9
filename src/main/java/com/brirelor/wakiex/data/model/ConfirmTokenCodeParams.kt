/*
 * Pairs a confirmToken string with a code string, and both are required and non-null.
 */
package com.brirelor.wakiex.data.model

class ConfirmTokenCodeParams(
        private val confirmToken: String,
        private val code: String
)
