// Stand-in for the CanHub Android Image Cropper, 3.x API (com.canhub.cropper; 3.x was published on JitPack only, not served here).
package com.canhub.cropper;

import android.content.Context;
import android.net.Uri;

public final class CropImageView {
    private CropImageView() {
    }

    public enum CropShape {
        RECTANGLE, OVAL
    }

    public static class CropResult {
        private final Uri uriContent;
        private final Exception error;

        CropResult(Uri uriContent, Exception error) {
            this.uriContent = uriContent;
            this.error = error;
        }

        public Exception getError() {
            return error;
        }

        /** The result image's file path (the activity always hands back a file). */
        public String getUriFilePath(Context context, boolean uniqueName) {
            return uriContent != null ? uriContent.getPath() : null;
        }
    }
}
