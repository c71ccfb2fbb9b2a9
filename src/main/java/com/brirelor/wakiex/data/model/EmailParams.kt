/*
 * Pairs an email string with the isCheckExists flag in private fields.
 */
package com.brirelor.wakiex.data.model

class EmailParams(
    private val email: String,
    private val isCheckExists: Boolean
)
