/*
 * Feeds a ViewPager with tutorial pages built from added icon and content pairs, plus one trailing
 * blank page. getCount reports one more than the stored pages. The last position returns an empty
 * Fragment, and every earlier position builds a TutorFragment.
 */
package com.brirelor.wakiex.presentation.ui.adapter.auth

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.brirelor.wakiex.domain.model.TutorPageContent
import com.brirelor.wakiex.presentation.ui.fragment.auth.TutorFragment

class TutorPagerAdapter(activity: AppCompatActivity) : FragmentPagerAdapter(activity.supportFragmentManager) {

    private val pages = ArrayList<TutorPage>()

    override fun getItem(position: Int): Fragment {
        // With two pages added, count is 3 and position 2 yields the blank fragment.
        if (position == count - 1) return Fragment()

        val page = pages[position]
        return TutorFragment.newInstance(page.iconRes, page.pageContent.title, page.pageContent.text)
    }

    override fun getCount(): Int = pages.size + 1

    fun addPage(iconRes: Int, pageContent: TutorPageContent) {
        pages.add(TutorPage(iconRes, pageContent))
        notifyDataSetChanged()
    }

    private inner class TutorPage(internal val iconRes: Int, val pageContent: TutorPageContent)
}
