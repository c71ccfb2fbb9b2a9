package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild

/**
 * The layout inflated with this group as its parent but not attached to it (the program's
 * inflateChild); the caller adds the view.
 */
fun ViewGroup.inflateView(@LayoutRes layoutId: Int): View = inflateChild(layoutId)
