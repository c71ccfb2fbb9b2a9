package com.brirelor.wakiex.presentation.ui.widget.activity.listeners

import com.brirelor.wakiex.domain.model.activity.ActivityItem
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.users.User

/**
 * Receives taps from an activity item view. The user and club arguments are nullable, while the
 * item argument is always non-null.
 */
interface ActivityActionsListener {
    /**
     * Called when user clicks a [User] from an [ActivityItem].
     * @param user the clicked user
     */
    fun onUserClicked(user: User?)
    /**
     * Called when user clicks a [ClubItem] from an [ActivityItem].
     * @param clubItem the clicked club
     */
    fun onClubClick(clubItem: ClubItem?)
    /**
     * Called when user chooses to unsubscribe from the topic of an [ActivityItem].
     * @param activityItem the activity item
     */
    fun onUnsubscribeFromTopicClick(activityItem: ActivityItem<*>)
    /**
     * Called when user chooses to hide an [ActivityItem].
     * @param activityItem the activity item
     */
    fun onHideClick(activityItem: ActivityItem<*>)

}
