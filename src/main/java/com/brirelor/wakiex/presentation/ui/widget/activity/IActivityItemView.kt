/*
 * Contract for views that show an ActivityItem of any payload type, with an optional listener for
 * that item's actions.
 */
package com.brirelor.wakiex.presentation.ui.widget.activity

import com.brirelor.wakiex.domain.model.activity.ActivityItem
import com.brirelor.wakiex.presentation.ui.widget.activity.listeners.ActivityActionsListener

interface IActivityItemView {

    fun setActionsListener(activityActionsListener: ActivityActionsListener?)

    fun bindActivityItem(activityItem: ActivityItem<*>)
}
