/*
 * Wraps the isRemoveSavedToken flag in one private field.
 */
package com.brirelor.wakiex.data.model

class LogoutParams(
    private val isRemoveSavedToken: Boolean
)
