/*
 * Static helpers in the companion, marked @JvmStatic so Java calls them as plain statics. Each
 * acts only on the view, window, parcel or snackbar passed in and keeps no state between calls.
 * addBottomMargin is the only helper that shows a snackbar; showModerationSnackbar returns its
 * snackbar unshown.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerDrawable
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.brirelor.android.R

/**
 * The app's view helpers (inflating, popups, scrolling, compound drawables, snackbars). The
 * library internals R8 merged into this class stand in NativeLoaderLibraryCopies, left out like
 * the other library copies.
 */
abstract class UiHelpers {

    companion object {
        @JvmStatic
        fun getParcel(readNullable: Parcel, creator: Parcelable.Creator<*>): Any? {
            // A leading int marks presence: a nonzero value lets the creator read the value that
            // follows, and zero yields null after consuming only that int.
            return if (readNullable.readInt() != 0) creator.createFromParcel(readNullable) else null
        }

        @JvmStatic
        fun adjustPopup(window: PopupWindow) {
            val rootView = window.contentView.rootView
            val manager: ViewManager = window.contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // The root's params must be WindowManager.LayoutParams, as for a view added to a
            // window, or the cast throws.
            val params = rootView.layoutParams as WindowManager.LayoutParams
            // Dim and blur whatever lies behind the popup.
            params.flags = params.flags or 6
            params.dimAmount = 0.7f
            // Below API 31 no blur radius is set, while the 0.7 dim amount applies on every
            // version.
            if (Build.VERSION.SDK_INT >= 31) {
                params.setBlurBehindRadius(30)
            }
            manager.updateViewLayout(rootView, params)
        }

        @JvmStatic
        fun equal(first: Any?, second: Any?): Boolean {
            // equal(null, null) is true by identity, and equal(null, x) is false without calling
            // equals.
            return first === second || first != null && first == second
        }

        // Jumps close to the target first when it is far away, then scrolls smoothly.
        @JvmStatic
        fun scrollNearPosition(view: RecyclerView, position: Int) {
            val manager = view.layoutManager as? LinearLayoutManager
            if (manager != null) {
                // Example: target 100 with first visible item 200 jumps to 115, leaving 15 items
                // to smooth-scroll. Target 300 with last visible item 50 jumps to 285. In every
                // other case only the smooth scroll runs.
                val ahead = position + 15
                if (ahead < manager.findFirstVisibleItemPosition()) {
                    view.scrollToPosition(ahead)
                } else {
                    val behind = position - 15
                    if (behind > manager.findLastVisibleItemPosition()) {
                        view.scrollToPosition(behind)
                    }
                }
            }
            view.smoothScrollToPosition(position)
        }

        @JvmStatic
        fun scrollToTop(view: RecyclerView) {
            val manager = view.layoutManager as? LinearLayoutManager
            if (manager != null) {
                val adapter = view.adapter
                // A null adapter counts as 0 items. Example: with 50 items and first visible item
                // 30, the list jumps to 10 and then smooth-scrolls the last 10.
                if ((adapter?.itemCount ?: 0) > 10 && manager.findFirstVisibleItemPosition() > 10) {
                    view.scrollToPosition(10)
                }
            }
            view.smoothScrollToPosition(0)
        }

        @JvmStatic
        fun showModerationSnackbar(
            view: View,
            function: () -> Unit
        ): Snackbar {
            val snackbar = Snackbar.make(
                view, view.resources.getText(R.string.deferred_mederation_action_snack_text),
                3000
            )
            // Child 0 of this view is cast to SnackbarContentLayout below, so a different snackbar
            // layout throws there.
            val snackbarView = snackbar.view as ViewGroup
            snackbar.setAction(
                snackbar.context.getText(R.string.deferred_mederation_action_snack_button)
            ) { function() }
            val resources = view.context.resources
            val context: Context = view.context
            var isDarkTheme = true
            // isDarkTheme stays true when the masked uiMode equals 32. Otherwise it stays true
            // only if the theme's isDarkTheme attribute resolves to a nonzero value.
            if ((context.resources.configuration.uiMode and 0x30) != 32) {
                val value = TypedValue()
                if (!context.theme.resolveAttribute(R.attr.isDarkTheme, value, true) || value.data == 0) {
                    isDarkTheme = false
                }
            }
            // The colors invert the theme: a dark theme gets black text on white, and a light
            // theme gets white text on purple_very_dark.
            val textColorRes = if (isDarkTheme) R.color.black_87p else R.color.white
            val textColor = resources.getColor(textColorRes, null)
            (snackbarView.getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(textColor)
            val actionColor = resources.getColor(R.color.accent, null)
            (snackbarView.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(actionColor)
            snackbarView.backgroundTintList = ColorStateList.valueOf(
                resources.getColor(if (!isDarkTheme) R.color.purple_very_dark else R.color.white, null)
            )
            return snackbar
        }

        @JvmStatic
        fun inflateView(parent: ViewGroup, layoutRes: Int): View {
            // With attachToRoot false the parent supplies the layout params, but the caller must
            // add the view.
            return LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        }

        @JvmStatic
        fun setShimmerSrcAtop(layout: ShimmerFrameLayout) {
            // Private library fields are read by name, and getDeclaredField throws
            // NoSuchFieldException if either field is absent.
            val drawableField = layout.javaClass.getDeclaredField("mShimmerDrawable")
            drawableField.isAccessible = true
            val drawable = drawableField.get(layout) as ShimmerDrawable
            val paintField = ShimmerDrawable::class.java.getDeclaredField("mShimmerPaint")
            paintField.isAccessible = true
            (paintField.get(drawable) as Paint).xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        }

        // Bits set in the mask fall back to no drawable for start, top and end.
        @JvmStatic
        fun setRelativeDrawablesWithBounds(view: TextView, start: Int, top: Int, end: Int, mask: Int) {
            val startRes = if ((mask and 1) != 0) 0 else start
            val topRes = if ((mask and 2) != 0) 0 else top
            val endRes = if ((mask and 4) != 0) 0 else end
            // Resource id 0 means no drawable, so the bottom slot is always empty. For example,
            // mask 5 keeps only top.
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(startRes, topRes, endRes, 0)
        }

        @JvmStatic
        fun setStartEndDrawables(view: TextView, start: Drawable?, end: Drawable?, mask: Int) {
            // Mask bit 2 is not read, and top and bottom are always null. For example, mask 4
            // keeps only start.
            val startDrawable = if ((mask and 1) != 0) null else start
            val endDrawable = if ((mask and 4) != 0) null else end
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(startDrawable, null, endDrawable, null)
        }

        @JvmStatic
        fun addBottomMargin(snackbar: Snackbar, bottomInset: Int) {
            val v = snackbar.view
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            // The inset is added to the current bottom margin, so a second call on the same
            // snackbar stacks it.
            params.setMargins(
                params.leftMargin, params.topMargin, params.rightMargin,
                params.bottomMargin + bottomInset
            )
            // Reassigning the params applies the new margin before show.
            v.layoutParams = params
            snackbar.show()
        }
    }
}
