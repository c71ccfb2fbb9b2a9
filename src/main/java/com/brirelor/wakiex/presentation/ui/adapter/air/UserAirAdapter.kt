/*
 * Shows a fixed list of UserAir entries as UserAirView rows in a RecyclerView. Every row uses one
 * layout, whose resource id doubles as the view type and is passed back into onCreateViewHolder
 * for inflation. The profile is given to each view once, when its holder is created. The club and
 * listener are pushed on every bind, so replacing ownUserClub redraws all rows with the new value.
 */
package com.brirelor.wakiex.presentation.ui.adapter.air

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.widget.club.UserAirView

class UserAirAdapter(
        private val items: List<UserAir>,
        profile: Profile,
        ownUserClub: UserClub?,
        private val userAirActionsListener: UserAirView.UserAirActionsListener?
) : RecyclerView.Adapter<UserAirAdapter.UserAirHolder>() {

    private val profile = profile

    /**
     * Holders read this field at bind time, so the full refresh in the setter is what makes
     * visible rows show a new club.
     */
    var ownUserClub: UserClub? = ownUserClub
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: UserAirHolder, position: Int) {
        holder.bindUserAir(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserAirHolder {
        // viewType is always R.layout.air_user_view, the value from getItemViewType.
        val view = parent.inflateChild<View>(viewType)
        return UserAirHolder(profile, view)
    }

    override fun getItemCount(): Int = items.size
    override fun getItemViewType(position: Int): Int = R.layout.air_user_view

    inner class UserAirHolder(profile: Profile, view: View) : RecyclerView.ViewHolder(view) {

        init {
            (itemView as UserAirView).profile = profile
        }

        /**
         * The club and listener are reassigned here so that recycled views show the current
         * values.
         */
        fun bindUserAir(userAir: UserAir) {
            (itemView as UserAirView).ownUserClub = ownUserClub
            (itemView as UserAirView).userAirActionsListener = userAirActionsListener
            (itemView as UserAirView).bindUserAir(userAir)
        }
    }
}
