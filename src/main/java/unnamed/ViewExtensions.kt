package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.foundation.extentions.setCompoundDrawableSet

/**
 * The layout inflated with this group as its parent but not attached to it (the program's
 * inflateChild); the caller adds the view.
 */
fun ViewGroup.inflateView(@LayoutRes layoutId: Int): View = inflateChild(layoutId)

/**
 * Sets the text's start, top, end and bottom drawables at their own size (the program's
 * setCompoundDrawableSet); 0 clears a side.
 */
fun TextView.setRelativeDrawablesWithBounds(
    @DrawableRes start: Int = 0,
    @DrawableRes top: Int = 0,
    @DrawableRes end: Int = 0,
    @DrawableRes bottom: Int = 0
) = setCompoundDrawableSet(start, top, end, bottom)
