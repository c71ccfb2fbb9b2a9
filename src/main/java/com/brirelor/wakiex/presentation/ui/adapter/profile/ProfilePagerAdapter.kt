/*
 * Pager adapter serving two fixed view instances, with the general grid at position 0 and the info
 * view at position 1. Position 1 exists only while showProfileInfo is true. showSecondPage flips
 * that flag and notifies the pager, which then rebuilds its pages.
 */
package com.brirelor.wakiex.presentation.ui.adapter.profile

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileGeneralGridView
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileInfoView

class ProfilePagerAdapter(
        private val profileGeneralGridView: ProfileGeneralGridView,
        private val profileInfoView: ProfileInfoView
) : PagerAdapter() {

    var showProfileInfo = false
        private set

    /**
     * There is one page by default and two once showSecondPage(true) has been called.
     */
    override fun getCount(): Int = if (showProfileInfo) 2 else 1

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val view = when (position) {
            0 -> profileGeneralGridView
            1 -> profileInfoView
            else -> throw IllegalStateException()
        }
        collection.addView(view)
        return view
    }

    /**
     * The same view objects are added again on the next instantiateItem, so they must be detached
     * from the container here first.
     */
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as? View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return obj as? View == view
    }

    fun showSecondPage(showSecondPage: Boolean) {
        // Returning early avoids a needless notifyDataSetChanged when the flag is unchanged.
        if (showProfileInfo == showSecondPage) {
            return
        }

        showProfileInfo = showSecondPage
        notifyDataSetChanged()
    }

    /**
     * POSITION_NONE makes the pager treat every page as gone after notifyDataSetChanged, so pages
     * are destroyed and instantiated again for the new count.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
