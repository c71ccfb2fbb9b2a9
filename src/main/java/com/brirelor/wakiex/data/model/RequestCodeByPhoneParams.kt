/*
 * Holds a phone number with flags for existence check and retry.
 */
package com.brirelor.wakiex.data.model

class RequestCodeByPhoneParams(
        private val phone: String,
        private val isCheckExists: Boolean,
        private val isRetry: Boolean
)
