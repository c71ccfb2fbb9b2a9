/*
 * Supplies the club screen's pager with one fragment per tab, in the order tabs were added through
 * addTab. Each page is built from its Tab's fragment class and a Bundle holding the screen key and
 * the club. The first page created also gets the initial message id. The chat page also gets the
 * input-height listener set directly on its instance. getItemPosition matches existing fragments
 * to tabs by class, so pages keep their slot after notifyDataSetChanged.
 */
package com.brirelor.wakiex.presentation.ui.adapter.clubs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.presentation.ui.fragment.clubs.ClubChatFragment
import com.brirelor.wakiex.presentation.ui.fragment.clubs.ClubFeedFragment

import java.util.ArrayList

class ClubPagerAdapter(
        activity: AppCompatActivity,
        private val onChatInputContainerHeightChangedListener: ClubChatFragment.OnChatInputContainerHeightChangedListener,
        private val club: ClubItem,
        private val screenKey: String,
        private var inititialMessageId: String?
) : FragmentStatePagerAdapter(activity.supportFragmentManager) {

    private val context: Context = activity
    private val pages = ArrayList<Tab>()

    private var currentFragment: Fragment? = null

    /**
     * Called for a position whose fragment must be built; the position indexes straight into
     * pages, so an out-of-range value fails at the list access.
     */
    override fun getItem(pagePosition: Int): Fragment {
        val page = pages[pagePosition]
        val arguments = Bundle().apply {
            putString("ARG_SCREEN_KEY", screenKey)
            putParcelable("ARG_CLUB", club)
            putString("ARG_MESSAGE_ID", inititialMessageId)
            // The initial message id is only handed to the first created page
            inititialMessageId = null
        }
        val fragment = Fragment.instantiate(context, page.cls.name, arguments)
        // The listener is not part of the Bundle, so it is attached to the new ClubChatFragment
        // instance after creation.
        if (page == Tab.CHAT) {
            val chatFragment = fragment as ClubChatFragment
            chatFragment.onChatInputContainerHeightChangedListener = onChatInputContainerHeightChangedListener
        }
        return fragment
    }

    /**
     * Example: with pages [CHAT, TOPICS], a ClubFeedFragment gives 1; a fragment whose class
     * matches no tab falls back to the default PagerAdapter answer.
     */
    override fun getItemPosition(`object`: Any): Int {
        return pages.indexOfFirst { it.cls.isAssignableFrom(`object`.javaClass) }.takeIf { it >= 0 }
                ?: super.getItemPosition(`object`)
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun getPageTitle(pagePosition: Int): CharSequence {
        val page = pages[pagePosition]
        return context.getString(page.titleRes)
    }

    /**
     * Records the fragment the pager currently reports as primary, then delegates.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        currentFragment = `object` as Fragment
        super.setPrimaryItem(container, position, `object`)
    }


    fun addTab(tab: Tab) {
        pages.add(tab)
        notifyDataSetChanged()
    }

    fun getTabForPosition(pagePosition: Int): Tab {
        validatePosition(pagePosition)
        return pages[pagePosition]
    }

    /**
     * indexOf returns the first match, or -1 for a tab never added, which validatePosition turns
     * into an IndexOutOfBoundsException such as "size: 2; index: -1".
     */
    fun getTabPosition(tab: Tab): Int {
        val pagePosition = pages.indexOf(tab)
        validatePosition(pagePosition)
        return pagePosition
    }

    fun getTabView(position: Int): View {
        // Inflated without a parent, so the layout parameters declared on the root in XML are not
        // applied; only the title text is set here.
        val view = LayoutInflater.from(context).inflate(R.layout.tab_with_badge, null)
        val tab = getTabForPosition(position)
        view.findViewById<TextView>(R.id.tab_title).setText(tab.titleRes)
        return view
    }

    private fun validatePosition(pagePosition: Int) {
        if (pagePosition < 0 || pagePosition >= pages.size) {
            throw IndexOutOfBoundsException("size: ${pages.size}; index: $pagePosition")
        }
    }

    enum class Tab(val cls: Class<out Fragment>, @StringRes val titleRes: Int) {
        CHAT(ClubChatFragment::class.java, R.string.club_tab_chat),
        TOPICS(ClubFeedFragment::class.java, R.string.club_tab_topics);

        companion object {
            /**
             * Only the exact string "topics" selects TOPICS; null and every other value fall back
             * to CHAT.
             */
            fun fromString(value: String?) =
                    when (value) {
                        "topics" -> TOPICS
                        else -> CHAT
                    }
        }
    }
}
