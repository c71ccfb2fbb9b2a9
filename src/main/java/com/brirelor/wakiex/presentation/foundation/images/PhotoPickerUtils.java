/*
 * Prepares a user-picked photo for use. It decodes the file, downsampling large images; rejects
 * undecodable files and extreme aspect ratios; applies the EXIF orientation; and writes the result
 * as a JPEG to a fresh temp file. processFile wraps this work in an Observable that runs on a new
 * thread and delivers on the Android main thread. Failures reach the subscriber through onError as
 * exceptions carrying a localized message from string resources.
 */
package com.brirelor.wakiex.presentation.foundation.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.foundation.Files;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class PhotoPickerUtils {

    public static Observable<File> processFile(final Context context, final File file) {
        // Emits exactly one file and completes, or emits a single error. The work starts anew for
        // each subscription and writes a new temp file each time.
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> sub) {
                try {
                    File resultFile = createTempFile(context, true);
                    processImage(context, file, resultFile);

                    sub.onNext(resultFile);
                    sub.onCompleted();
                } catch (Exception e) {
                    sub.onError(e);
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void processImage(Context context, File file, File resultFile) {

        final int COMPRESS_QUALITY = 90;
        // 200 * 1024 = 204800 bytes; only files larger than this are sampled down.
        final long IMAGE_MAX_SIZE = 200 * 1024;
        final float IMAGE_MAX_DIMEN = 2000;
        final float IMAGE_MAX_RATIO = 10;
        boolean needDownscale = file.length() > IMAGE_MAX_SIZE;

        FileOutputStream out = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap;

        if (needDownscale) {
            try {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                // Reading just the bounds gives the dimensions without allocating pixels. For
                // example, 4000x3000 gives round(4000 / 2000) = 2, so the image decodes at
                // 2000x1500. 2900x2000 gives round(1.45) = 1, and BitmapFactory treats any value
                // of 1 or less as no sampling.
                options.inSampleSize = Math.round(Math.max(options.outWidth, options.outHeight)
                                                    / IMAGE_MAX_DIMEN);
            } catch (Exception e) {
                Timber.e("Failed to decode file: %s", file.getAbsolutePath());
                throw new RuntimeException(context.getString(R.string.error_image_picker_storage_error));
            }
        }
        // Must be reset, or the next decode would again return only bounds and no bitmap.
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;

        try {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        } catch (OutOfMemoryError e) {
            throw new RuntimeException(e.getMessage());
        }
        // A null bitmap means BitmapFactory could not read the file as an image.
        if (bitmap == null) {
            throw new RuntimeException(context.getString(R.string.pick_photo_bad_format));
        }
        // outWidth and outHeight now describe the decoded bitmap. Any image more than ten times
        // wider than tall, or taller than wide, is rejected; 1000x100 passes, 1001x100 fails.
        if ((float)options.outWidth / options.outHeight < 1.f/IMAGE_MAX_RATIO ||
                (float)options.outWidth / options.outHeight > IMAGE_MAX_RATIO)
        {
            throw new RuntimeException(context.getString(R.string.pick_photo_bad_ratio));
        }

        try {

            // rotate picture if needed
            bitmap = rotate(file.getAbsolutePath(), bitmap);

            // write new picture to the resulting file
            out = new FileOutputStream(resultFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY,
                    out);
            // The bitmap is recycled right after writing, since only the file is handed on.
            bitmap.recycle();

        } catch (Exception e) {
            Timber.e("Failed to decode file: %s", file.getAbsolutePath());
            throw new RuntimeException(context.getString(R.string.error_image_picker_storage_error));
        } finally {
            // The stream is closed on both success and failure, and a close error is only printed,
            // so it never replaces the outcome.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static File createTempFile(final Context context, final boolean processed) throws FileNotFoundException {
        // The processed flag picks the suffix; processFile always passes true, giving names ending
        // in "_processed.jpg".
        final String extension = processed ? "_processed.jpg" : ".jpg";
        final File tempFile = Files.createTempFile(context, extension);
        // Files.createTempFile reports failure as null; it is turned into an exception here so
        // processFile's catch sends it to onError.
        if (tempFile == null) {
            throw new FileNotFoundException(context.getString(R.string.error_image_picker_storage_error));
        }
        return tempFile;
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private static Bitmap rotate(String imagePathName, Bitmap bitmap) throws IOException {
        Matrix matrix;
        ExifInterface exifInterface;
        int orientation;

        exifInterface = new ExifInterface(imagePathName);
        // Files without an orientation tag read as ORIENTATION_NORMAL, which falls to the default
        // branch and returns the bitmap untouched.
        orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);

        matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                // Each case maps an EXIF orientation to the rotation and mirror that turn the
                // stored pixels upright; the flip cases combine a rotation with a horizontal
                // mirror.
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            default:
                return bitmap;
        }

        try {
            // Copies the bitmap through the matrix with filtering on. The source is recycled only
            // when a new bitmap came back, so the returned one is never recycled here.
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
            if (rotated != bitmap) bitmap.recycle();
            return rotated;
        } catch (OutOfMemoryError e) {
            Timber.e(e, "OOM on image rotation.");
            // If memory runs out, the unrotated bitmap is returned and still saved, not reported
            // as an error.
            return bitmap;
        }
    }

}
