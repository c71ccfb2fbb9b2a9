/*
 * Wraps one settings category; the data class supplies equality and copy.
 */
package com.brirelor.wakiex.domain.model.activity

data class ActivityContentSettings(
        val category: SettingsCategory
)
