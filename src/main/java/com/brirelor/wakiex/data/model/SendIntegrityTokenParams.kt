/*
 * Holds an integrity token and an error code, both of which may be null.
 */
package com.brirelor.wakiex.data.model

class SendIntegrityTokenParams(
        private val integrityToken: String?,
        private val errorCode: String?
)
