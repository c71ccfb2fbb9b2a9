/*
 * Wraps one DarkModeState value in a private field.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.DarkModeState

class UpdateDarkModeStateParams(
        private val state: DarkModeState
)
