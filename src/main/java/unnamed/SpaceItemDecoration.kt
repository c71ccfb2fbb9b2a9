package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R

/**
 * Spacing for a horizontal list: every item but the last gets spaceSize after it (on its left
 * in RTL).
 */
class SpaceItemDecoration(private val spaceSize: Int) : RecyclerView.ItemDecoration() {

    constructor(context: Context) : this(context.resources.getDimensionPixelSize(R.dimen.spacing_normal))

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < parent.adapter!!.itemCount - 1) {
            if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                outRect.left = spaceSize
            } else {
                outRect.right = spaceSize
            }
        }
    }
}
