/*
 * Helpers that tint drawables with a color resource.
 */
package com.brirelor.wakiex.presentation.foundation.extentions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Wrapping and then mutating gives the drawable its own state, so the tint does not spread to
 * other drawables loaded from the same resource. The color argument is a color resource id, read
 * as a ColorStateList.
 */
fun Drawable.withTint(context: Context, color: Int): Drawable {
    return DrawableCompat.wrap(this)
            .mutate()
            .also { drawable ->
                DrawableCompat.setTintList(drawable, ResourcesCompat.getColorStateList(context.resources, color, null))
            }
}

fun toDrawableWithTint(drawableRes: Int, context: Context, color: Int): Drawable {
    return ResourcesCompat.getDrawable(context.resources, drawableRes, null)!!.withTint(context, color)
}
