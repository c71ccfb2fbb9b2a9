/*
 * Gender choices for FeedFilter: MALE, FEMALE or ANY.
 */
package com.brirelor.wakiex.domain.model.users.profile

enum class FeedFilterGender {
    MALE,
    FEMALE,
    ANY
}
