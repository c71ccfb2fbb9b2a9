/*
 * Supplies three board pages to a pager, inflating each tab's view once and caching it in
 * viewsByTab so later instantiations reuse it. Every instantiation re-applies the current token
 * and image-pick callback to the view. Only the page for selectedTab is allowed to load, and it
 * starts loading when it is instantiated.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.widget.settings.CannyBoardView

class CannyBoardPagerAdapter(
    private val context: Context,
    private val pickImageListener: CaseDispatchFunction,
) : PagerAdapterBase() {

    val tabs = listOf(CannyTab.BUGS, CannyTab.IDEAS, CannyTab.COMPLIMENTS)
    val viewsByTab = mutableMapOf<CannyTab, CannyBoardView>()
    var selectedTab: CannyTab? = null
    var ssoToken: String? = null

    override fun getCount() = tabs.size

    override fun instantiateItem(container: FeaturePager, position: Int): Any {
        val cannyTab = tabs[position]
        // A revisited tab reuses its cached view, so the board token is set only when the view is
        // first inflated.
        val view = viewsByTab.getOrPut(cannyTab) {
            (container.inflateView(R.layout.canny_board) as CannyBoardView).apply {
                cannyBoardToken = cannyTab.boardToken
            }
        }

        // A null token leaves whatever token the view already has unchanged.
        ssoToken?.let { view.ssoToken = it }
        view.pickImageClicked = pickImageListener

        if (selectedTab == cannyTab) {
            view.canLoadBoard = true
            view.loadBoardUrl()
        }

        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as? View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return (obj as? View) == view
    }

    // POSITION_NONE
    override fun getItemPosition(obj: Any) = -2

    override fun getPageTitle(position: Int): CharSequence {
        return context.getString(tabs[position].titleRes)
    }
}
