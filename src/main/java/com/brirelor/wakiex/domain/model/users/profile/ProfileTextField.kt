/*
 * Defines the editable profile text fields; ABOUT is multiline, with limits 0 to 8000.
 */
package com.brirelor.wakiex.domain.model.users.profile

enum class ProfileTextField(val isMultiline: Boolean, val minLimit: Int, val maxLimit: Int) {
    ABOUT(isMultiline = true, minLimit = 0, maxLimit = 8000),
}
