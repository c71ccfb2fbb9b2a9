/*
 * Pairs a fixed drawable with a file reference that callers may reassign later.
 */
package com.brirelor.android.rlottie;

import java.io.File;

public final class CacheFileHolder {

    public final RLottieDrawable drawable;

    public File file;

    public CacheFileHolder(final RLottieDrawable drawable) {
        this.drawable = drawable;
    }
}
