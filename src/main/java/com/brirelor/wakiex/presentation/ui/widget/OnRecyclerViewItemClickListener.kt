/*
 * Callback that reports which list item was clicked, by its position.
 */
package com.brirelor.wakiex.presentation.ui.widget

interface OnRecyclerViewItemClickListener {

    fun onItemClick(position: Int)
}
