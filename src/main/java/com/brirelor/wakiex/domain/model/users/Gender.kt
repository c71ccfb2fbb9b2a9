/*
 * Lists the two gender values a user can have: FEMALE and MALE.
 */
package com.brirelor.wakiex.domain.model.users

enum class Gender {
    FEMALE,
    MALE
}
