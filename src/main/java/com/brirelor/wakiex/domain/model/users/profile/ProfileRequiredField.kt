/*
 * Four profile items as plain constants, carrying no data or behaviour of their own.
 */
package com.brirelor.wakiex.domain.model.users.profile

enum class ProfileRequiredField {
    LANGUAGES,
    GENDER,
    AVATAR,
    NAME,
}
