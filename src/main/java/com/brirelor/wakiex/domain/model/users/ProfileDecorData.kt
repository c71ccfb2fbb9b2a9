/*
 * Groups the lists of badges and shapes that decorate a profile.
 */
package com.brirelor.wakiex.domain.model.users

data class ProfileDecorData(
        val badges: List<ProfileBadge>,
        val shapes: List<ProfileShape>
)
