/*
 * Resizes a bitmap to the platform's notification large-icon size.
 */
package com.brirelor.android.legacy.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;

public class ImageUtils {

    public static Bitmap scaleToLargeIcon(Context context, Bitmap input) {
        Bitmap result = input;
        try {
            // Below Honeycomb the input bitmap is returned unchanged, unscaled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                final Resources res = context.getResources();
                final int largeIconHeight = (int) res.getDimension(android.R.dimen.notification_large_icon_height);
                final int largeIconWidth = (int) res.getDimension(android.R.dimen.notification_large_icon_width);
                result = Bitmap.createScaledBitmap(input, largeIconWidth, largeIconHeight, false);
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
}
