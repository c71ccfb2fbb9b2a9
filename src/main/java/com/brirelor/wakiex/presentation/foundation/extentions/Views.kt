/*
 * Extension helpers for Android views. They inflate child layouts and set or tint compound
 * drawables on text views. They recolor a shimmer's paint through reflection, and jump a
 * RecyclerView close to a target before smooth scrolling to it. They also dim and blur the window
 * behind a popup. Each helper stands alone, with no shared state.
 */
package com.brirelor.wakiex.presentation.foundation.extentions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerDrawable
import com.facebook.shimmer.ShimmerFrameLayout
import java.lang.reflect.Field

///////////////////// ViewGroup

fun <T: View> ViewGroup.inflateChild(@LayoutRes layoutId: Int): T {
    // Passing the parent with attachToRoot false lets the view use this group's layout params
    // without adding it; the caller must add it.
    val view = LayoutInflater.from(context).inflate(layoutId, this, false)

    // The cast to T is unchecked, so asking for the wrong view type fails only where the result is
    // first used as T.
    @Suppress("UNCHECKED_CAST")
    return view as T
}

///////////////////// TextView

fun TextView.setCompoundDrawableSet(
        start: Int = 0,
        top: Int = 0,
        end: Int = 0,
        bottom: Int = 0
) = setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)

fun TextView.setCompoundDrawableSet(
        start: Drawable? = null,
        top: Drawable? = null,
        end: Drawable? = null,
        bottom: Drawable? = null
) = setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)

/**
 * TextViewCompat applies the tint list on API levels where TextView lacks the setter.
 */
fun TextView.setCompoundDrawableTintListCompat(colorStateList: ColorStateList) {
    TextViewCompat.setCompoundDrawableTintList(this, colorStateList)
}

///////////////////// ShimmerFrameLayout

fun ShimmerFrameLayout.makeColored() {
    // Isn't supported in shimmer android library, so use reflection to access hidden (private) fields.

    @Suppress("LocalVariableName")
    val SHIMMER_PAINT = "mShimmerPaint"

    try {
        // Reads the layout's private drawable field, then that drawable's private paint field, so
        // a rename of either field in the library makes this throw.
        var private: Field? = javaClass.getDeclaredField("mShimmerDrawable")

        private?.isAccessible = true

        val drawable = private?.get(this) as ShimmerDrawable

        private = drawable.javaClass.getDeclaredField(SHIMMER_PAINT)

        private?.isAccessible = true

        val paint = private?.get(drawable) as Paint

        // SRC_ATOP draws the shimmer only over pixels already drawn, so it takes on the shape and
        // color of the content beneath it.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

    } catch (e: Throwable) {
        // Any reflection or cast failure is passed on to the caller unchanged.
        throw(e)
    }
}

///////////////////// RecyclerView

fun RecyclerView.fastAndSmoothScrollToTop() {
    val layoutManager = layoutManager as? LinearLayoutManager
    if (layoutManager != null) {
        val itemCount = adapter?.itemCount ?: 0
        // With 500 items and the first visible at 200, the list jumps to 10 and then animates
        // across only ten rows, not two hundred.
        if (itemCount > 10 && layoutManager.findFirstVisibleItemPosition() > 10) {
            scrollToPosition(10)
        }
    }
    // This runs in every case, including when the layout manager is not linear or no jump was
    // needed.
    smoothScrollToPosition(0)
}

fun RecyclerView.fastAndSmoothScrollToPosition(position: Int) {
    val layoutManager = layoutManager as? LinearLayoutManager
    if (layoutManager != null) {
        // A 15-row margin bounds the animated distance. For example, with target 100 and first
        // visible 300, the list jumps to 115 and then animates. With target 300 and last visible
        // 50, it jumps to 285.
        if (position + 15 < layoutManager.findFirstVisibleItemPosition()) {
            scrollToPosition(position + 15)
        } else if (position - 15 > layoutManager.findLastVisibleItemPosition()) {
            scrollToPosition(position - 15)
        }
    }
    smoothScrollToPosition(position)
}

///////////////////// PopupWindow

fun PopupWindow.dimBehind() {
    // The content's root view is the popup's window container, so this only works once the popup
    // is showing; before that, its layout params are not window params and the cast throws.
    val container = contentView.rootView
    val context = contentView.context
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val p = container.layoutParams as WindowManager.LayoutParams
    p.flags = p.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND or
            WindowManager.LayoutParams.FLAG_BLUR_BEHIND
    p.dimAmount = 0.7f

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // Blur radius is only available from API 31; older devices get the dim alone.
        p.setBlurBehindRadius(30)
    }

    // The new flags take effect only once they are pushed to the window manager.
    windowManager.updateViewLayout(container, p)
}
