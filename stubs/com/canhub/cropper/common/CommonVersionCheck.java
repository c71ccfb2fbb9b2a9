// Stand-in for the CanHub Android Image Cropper, 3.x API (com.canhub.cropper; 3.x was published on JitPack only, not served here).
package com.canhub.cropper.common;

import android.os.Build;

public final class CommonVersionCheck {
    private CommonVersionCheck() {
    }

    public static boolean isAtLeastQ29() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
