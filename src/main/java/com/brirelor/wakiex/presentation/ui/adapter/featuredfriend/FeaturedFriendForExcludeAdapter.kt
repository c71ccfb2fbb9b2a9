/*
 * Shows a plain, non-paged list of users who can be chosen for exclusion. Assigning userList
 * redraws the whole list, and a null list shows no rows. Tapping a row passes its user to
 * userClicked when a callback was given.
 */
package com.brirelor.wakiex.presentation.ui.adapter.featuredfriend

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.widget.featuredfriend.FeatureFriendForExcludeItemView

class FeaturedFriendForExcludeAdapter(
        private val userClicked: ((User) -> Unit)? = null
      ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var userList: List<User>? = null
        set(value) {
            field = value
            // The whole list is invalidated, because the old and new lists are not compared.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateChild<View>(viewType)
        return UserHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val userHolder = holder as UserHolder
        // userList is non-null here because getItemCount returns 0 when it is null, so no rows get
        // bound.
        userHolder.bindUser(userList!![position])
    }

    override fun getItemCount(): Int {
        return if (userList != null) userList!!.size else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same layout, whose id serves as the view type for inflation.
        return R.layout.list_item_featured_friend_for_exclude
    }

    private inner class UserHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindUser(user: User) {
            (itemView as FeatureFriendForExcludeItemView).bind(user)
            // The click is bound to this specific user, so a reused holder takes the user from its
            // latest bind.
            itemView.setOnClickListener { userClicked?.invoke(user) }
        }

    }

}
