// Stand-in for the CanHub Android Image Cropper, 3.x API (com.canhub.cropper; 3.x was published on JitPack only, not served here).
// There is no crop screen: CropImageActivity hands back the image that was picked, uncropped.
package com.canhub.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

public final class CropImage {
    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String CROP_IMAGE_EXTRA_RESULT_URI = "CROP_IMAGE_EXTRA_RESULT_URI";
    static final String CROP_IMAGE_EXTRA_RESULT_ERROR = "CROP_IMAGE_EXTRA_RESULT_ERROR";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The camera capture intent, writing to outputFileUri when one is given. */
    public static Intent getCameraIntent(Context context, Uri outputFileUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (outputFileUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        }
        return intent;
    }

    /** The picked image's uri: the data of the result, or the camera's output file when there is none. */
    public static Uri getPickImageResultUriContent(Context context, Intent data) {
        if (data != null && data.getData() != null) {
            return data.getData();
        }
        return Uri.fromFile(new java.io.File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "pickImageResult.jpeg"));
    }

    public static ActivityResult getActivityResult(Intent data) {
        if (data == null || !(data.hasExtra(CROP_IMAGE_EXTRA_RESULT_URI) || data.hasExtra(CROP_IMAGE_EXTRA_RESULT_ERROR))) {
            return null;
        }
        Uri uri = data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT_URI);
        Exception error = (Exception) data.getSerializableExtra(CROP_IMAGE_EXTRA_RESULT_ERROR);
        return new ActivityResult(uri, error);
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private float initialCropWindowPaddingRatio = 0.1f;
        private int aspectRatioX = 1;
        private int aspectRatioY = 1;
        private int requestedWidth;
        private int requestedHeight;
        private CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
        private boolean fixAspectRatio;

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setInitialCropWindowPaddingRatio(float ratio) {
            this.initialCropWindowPaddingRatio = ratio;
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
            this.fixAspectRatio = true;
            return this;
        }

        public ActivityBuilder setRequestedSize(int width, int height) {
            this.requestedWidth = width;
            this.requestedHeight = height;
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            this.cropShape = cropShape;
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        /**
         * Only the source uri goes into the intent, so the padding ratio, aspect ratio, requested
         * size, crop shape and fixed-ratio settings stored above never reach the crop screen,
         * whereas the library hands these options to its crop activity.
         */
        public Intent getIntent(Context context) {
            return new Intent(context, CropImageActivity.class).putExtra(CROP_IMAGE_EXTRA_SOURCE, source);
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult extends CropImageView.CropResult {
        ActivityResult(Uri uriContent, Exception error) {
            super(uriContent, error);
        }
    }
}
