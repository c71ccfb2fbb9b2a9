/*
 * Hosts a single ProfileDecorFragment under a transparent, flat toolbar. On first creation it
 * builds the fragment from the ARG_TAB and ARG_OPENED_FROM_LINK extras; after recreation it reuses
 * the fragment the manager restored. Window insets push the content below the toolbar and the top
 * system bar, and both back and Up are left to the fragment.
 */
package com.brirelor.wakiex.presentation.ui.activity.profile

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.brirelor.android.R
import unnamed.BaseToolbarActivity
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.BackPressable
import com.brirelor.wakiex.presentation.ui.fragment.profile.ProfileDecorFragment

class ProfileDecorActivity : BaseToolbarActivity() {

    companion object {

        fun start(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, ProfileDecorActivity::class.java))
        }
        const val REQUEST_NONE = 0
    }

    private lateinit var fragment: Fragment
    /**
     * Computed once, on first use, without a lock, since only onApplyInsets reads it. Example: a
     * 56dp bar at density 3.0 gives 168.0.
     */
    private val topMarginDp by lazy(LazyThreadSafetyMode.NONE) {
        // The theme's action bar height, in pixels.
        val value = TypedValue()
        theme.resolveAttribute(android.R.attr.actionBarSize, value, true)
        TypedValue.complexToDimension(value.data, resources.displayMetrics)
    }

    val isBackEnabled: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)

        setToolbarElevation(false)
        toolbarWrapper?.setBackgroundResource(android.R.color.transparent)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Without saved state no fragment exists yet. With saved state the manager has already
        // restored one, so adding another would stack a second copy.
        if (savedInstanceState == null) {
            // A missing tab extra gives null, which is passed on to the fragment unchanged.
            val tab = intent.getSerializableExtra("ARG_TAB") as ProfileDecorFragment.Tab?
            val isOpenedFromLink = intent.getBooleanExtra("ARG_OPENED_FROM_LINK", false)

            fragment = ProfileDecorFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("ARG_TAB", tab)
                    putBoolean("ARG_OPENED_FROM_LINK", isOpenedFromLink)
                }
            }

            supportFragmentManager.beginTransaction()
                    .replace(R.id.content, fragment)
                    .commit()
        } else {
            // Takes the last fragment the manager holds; last() throws if that list is empty.
            fragment = supportFragmentManager.fragments.last()
        }
    }

    /**
     * Example: with a 168px bar and a 72px top inset, the content's top margin becomes 240; toInt
     * first drops any fraction of the bar height.
     */
    override fun onApplyInsets(info: WindowInsetsCompat, rtlMargin: Float?) {
        // 519: system bars type mask
        val systemWindow = info.getInsets(519)

        findViewById<ViewGroup>(R.id.content).updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = topMarginDp.toInt() + systemWindow.top
        }
    }

    /**
     * Up runs the same path as back and reports the item as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * super is never called, so this activity closes only if the fragment does it. If the fragment
     * is not BackPressable, back does nothing.
     */
    override fun onBackPressed() {
        (fragment as? BackPressable)?.onBackPressed()
    }
}
