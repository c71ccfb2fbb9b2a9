/*
 * Holds a single request id string in a private field.
 */
package com.brirelor.wakiex.data.model

class RequestIdParams(
        private val requestId: String
)
