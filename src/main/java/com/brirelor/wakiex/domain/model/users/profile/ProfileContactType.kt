/*
 * The five kinds of contact that ProfileContact.type can hold.
 */
package com.brirelor.wakiex.domain.model.users.profile

enum class ProfileContactType {
    EMAIL,
    PHONE,
    FACEBOOK,
    GOOGLE,
    APPLE,
}
