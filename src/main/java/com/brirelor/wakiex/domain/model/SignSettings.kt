/*
 * Holds a single boolean sign setting, deviceWithPhone, which defaults to false.
 */
package com.brirelor.wakiex.domain.model

data class SignSettings(
        val deviceWithPhone: Boolean = false
)
