/*
 * Lists saved user tokens for quick sign-in in a RecyclerView and forwards taps and long presses
 * to the two callbacks passed in. Each row is a FastLoginItemView, and its holder stores the bound
 * token in the view's tag. The click listeners are set once, so they read that tag and always see
 * the row's current token.
 */
package com.brirelor.wakiex.presentation.ui.adapter.auth

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.SavedUserToken
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.widget.auth.FastLoginItemView

class FastLoginAdapter(
    val itemClicked: ((SavedUserToken) -> Unit),
    val itemLongClicked: ((SavedUserToken) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var savedUserTokenList: List<SavedUserToken>? = null

    /**
     * A null list is allowed and shows as empty; every change redraws the whole list.
     */
    fun setSavedUserTokenList(savedUserTokenList: List<SavedUserToken>?) {
        this.savedUserTokenList = savedUserTokenList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FastLoginViewHolder(parent.inflateChild(R.layout.list_item_fast_login))
    }

    /**
     * getItemCount returns 0 for a null list, so rows are bound only after a list is set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FastLoginViewHolder).bind(savedUserTokenList!![position])
    }

    override fun getItemCount(): Int {
        return savedUserTokenList?.size ?: 0
    }

    inner class FastLoginViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                itemClicked(itemView.tag as SavedUserToken)
            }
            itemView.setOnLongClickListener {
                itemLongClicked(itemView.tag as SavedUserToken)
                // Returning true consumes the long press, so the ordinary click does not also
                // fire.
                return@setOnLongClickListener true
            }
        }

        fun bind(savedUserToken: SavedUserToken) {
            (itemView as FastLoginItemView).bind(savedUserToken)
            itemView.tag = savedUserToken
        }
    }
}
