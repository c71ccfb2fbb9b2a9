/*
 * Tints the icons of an AppCompat Toolbar. colorizeToolbar walks the toolbar's direct children and
 * applies one shared multiply colour filter to plain image buttons and to the compound drawables
 * of action menu items. setOverflowButton swaps in a new overflow icon with an optional tint. Both
 * act only on the views present at call time.
 */
package com.brirelor.wakiex.presentation.foundation;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

public class ToolbarUtils {

    /**
     * toolbarIconsColor is a colour value, not a resource id. exclude holds view ids of action
     * menu items to leave untinted; it has no effect on direct ImageButton children such as the
     * navigation icon.
     */
    public static void colorizeToolbar(final Toolbar toolbar, int toolbarIconsColor, int... exclude) {
        // MULTIPLY scales each drawable's channels by the colour, so a white icon takes the colour
        // exactly while darker pixels stay darker.
        final PorterDuffColorFilter colorFilter
                = new PorterDuffColorFilter(toolbarIconsColor, PorterDuff.Mode.MULTIPLY);

        for (int i = 0; i < toolbar.getChildCount(); i++) {
            final View child = toolbar.getChildAt(i);

            // Every direct ImageButton child is tinted without an exclude check, and its
            // getDrawable result is used without a null check.
            if (child instanceof ImageButton) {
                ((ImageButton) child).getDrawable().setColorFilter(colorFilter);
            }
            // Only one level of nesting is searched: action items are looked for as direct
            // children of the ActionMenuView.
            if (child instanceof ActionMenuView) {
                for (int j = 0; j < ((ActionMenuView) child).getChildCount(); j++) {
                    final View innerChild = ((ActionMenuView) child).getChildAt(j);
                    if (innerChild instanceof ActionMenuItemView) {
                        boolean skip = false;
                        // Linear scan of the excluded ids; an empty exclude array leaves every
                        // item eligible.
                        for (int id : exclude) {
                            if (innerChild.getId() == id) {
                                skip = true;
                                break;
                            }
                        }
                        if (skip) continue;

                        // A TextView reports four compound drawable slots (left, top, right,
                        // bottom), and only non-null slots get the filter.
                        int drawablesCount = ((ActionMenuItemView) innerChild).getCompoundDrawables().length;
                        for (int k = 0; k < drawablesCount; k++) {
                            if (((ActionMenuItemView) innerChild).getCompoundDrawables()[k] != null) {
                                // k is copied into an effectively final local so the lambda can
                                // capture it.
                                final int k2 = k;
                                // post queues the tint to run later on the view's UI thread, and
                                // the lambda reads the drawable array again when it runs.
                                innerChild.post(() -> ((ActionMenuItemView) innerChild).getCompoundDrawables()[k2]
                                        .setColorFilter(colorFilter));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * iconRes is a drawable resource id and color a colour resource id, both resolved through the
     * toolbar's context; passing 0 for color keeps the icon's own colours.
     */
    public static void setOverflowButton(final Toolbar toolbar, int iconRes, int color) {
        Drawable drawable = ContextCompat.getDrawable(toolbar.getContext(), iconRes);
        if (color != 0) {
            drawable.setTint(ContextCompat.getColor(toolbar.getContext(), color));
        }
        toolbar.setOverflowIcon(drawable);
    }
}
