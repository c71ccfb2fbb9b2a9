/*
 * Mutable screen entry: its key, subscreens by key, and which is current.
 */
package com.brirelor.wakiex.presentation.navigation

class Screen(
        val key: String,
        val subscreens: MutableMap<String, Subscreen>,
        var currentSubscreenKey: String
)
