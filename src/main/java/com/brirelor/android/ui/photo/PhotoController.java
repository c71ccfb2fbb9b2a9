/*
 * Gets a photo from the gallery or the camera and turns it into a downsampled JPEG copy, rotated
 * to match its EXIF tag, which is then reported to a Listener. pickFromGallery starts an external
 * activity with request code 1000 and takePhoto with 1100. The host must pass its activity results
 * to handleActivityResult, which shows a progress dialog, resolves the source file and hands it to
 * an AsyncTask for decoding, rotating and compressing. photoFile carries the camera target from
 * takePhoto to handleActivityResult. The progress dialog is found again by its tag, so each ending
 * path can dismiss it before reporting.
 */
package com.brirelor.android.ui.photo;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.splunk.mint.Mint;
import com.brirelor.android.R;
import com.brirelor.android.ui.dialog.PhotoPickerFragment;
import com.brirelor.android.ui.dialog.ProgressDialogFragment;
import com.brirelor.android.util.Files;
import com.brirelor.android.util.Intents;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoController {

    private static final String TAG = PhotoController.class.getSimpleName();

    private final Activity activity;
    /**
     * True sets a 1200-pixel target for the shorter side when downsampling; false sets 600.
     */
    private boolean highQuality;
    /**
     * Set by takePhoto to the camera's target file, or by handleActivityResult to the gallery
     * file; read when processing starts.
     */
    private File photoFile;
    private Listener listener;

    public interface Listener {
        void onPhotoError();
        void onPhotoTaken(File photo);
    }

    public PhotoController(Activity activity) {
        this(activity, false);
    }

    public PhotoController(Activity activity, boolean processForNonAvatarPhoto) {
        this.activity = activity;
        highQuality = processForNonAvatarPhoto;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void showPhotoPicker() {
        final PhotoPickerFragment fragment = new PhotoPickerFragment();
        fragment.show(activity.getFragmentManager(), "photo-picker-tag");
    }

    private void showProgressDialog() {
        final ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.show(activity.getFragmentManager(), "progress-tag");
    }

    final void dismissProgressDialog() {
        // Same tag as in showProgressDialog. The lookup is null when no dialog is shown.
        // show() only queues the dialog, so a dismiss in the same turn needs the queue run first.
        activity.getFragmentManager().executePendingTransactions();
        final DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag("progress-tag");
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    public void pickFromGallery() {
        final Intent intent = Intents.createImagePickerIntent();
        // Request code 1000: pick from gallery.
        activity.startActivityForResult(intent, 1000);
    }

    public void takePhoto() {
        // The empty target is created before the camera is launched; if creation fails,
        // createImageFile has already shown an error and no camera is started.
        photoFile = createImageFile(false);
        if (photoFile != null) {
            final Intent intent = Intents.createImageCaptureIntent(photoFile);
            // Request code 1100: capture with camera.
            activity.startActivityForResult(intent, 1100);
        }
    }

    /**
     * Returns false only for other request codes or a result other than RESULT_OK, so the host can
     * handle those itself. Any photo result is consumed with true, even one that ends in an error.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        final boolean isPhoto = requestCode == 1000 || requestCode == 1100;
        if (!isPhoto || resultCode != Activity.RESULT_OK) {
            return false;
        }

        showProgressDialog();

        final boolean isGallery = requestCode == 1000;

        // If gallery, get photo path from uri.
        if (isGallery) {
            if (data == null || data.getData() == null) {
                // We do not have a response, report it and return.
                showPhotoLoadError();
                return true;
            } else {
                final String photoPath = Files.getPathFromUri(activity, data.getData());
                if (photoPath == null) {
                    // Failed to load photo from gallery.
                    showPhotoLoadError();
                    return true;
                } else {
                    photoFile = new File(photoPath);
                }
            }
        }

        // For the camera, photoFile comes from takePhoto, so it is null if this instance never ran
        // takePhoto; a missing file means nothing was written to it.
        if (photoFile == null || !photoFile.exists()) {
            showPhotoLoadError();
        } else {
            // Create target output file.
            final File outputFile = createImageFile(true);
            // The third argument to processImageAsync deletes the source only for camera shots. If
            // the output file cannot be created, createImageFile has already dismissed the
            // progress dialog and reported the error, and only the camera's temporary photo is
            // removed, never a gallery original.
            if (outputFile != null) {
                // Process image: rotate and compress.
                processImageAsync(photoFile, outputFile, !isGallery);
            } else if (!isGallery) {
                // Remove the photo taken by camera.
                photoFile.delete();
            }
        }

        return true;
    }

    private File createImageFile(boolean processed) {
        final String suffix = processed ? "_processed.jpg" : ".jpg";
        final File file = Files.createFile(activity, suffix);
        if (file == null) {
            showFileCreateError();
        }
        return file;
    }

    private boolean compressImage(File sourceFile, File outputFile) {
        try {
            // Files above 204800 bytes are downsampled; smaller ones are decoded at full size.
            final int imageSizeThreshold = 200 * 1024;
            final boolean needsSampling = sourceFile.length() > imageSizeThreshold;

            BitmapFactory.Options options = new BitmapFactory.Options();

            if (needsSampling) {
                // This first pass reads only the width and height, without allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), options);

                final int w = options.outWidth;
                final int h = options.outHeight;
                final int compressImageSize = highQuality ? 1200 : 600;
                // The sample size is the shorter side divided by the target, rounded. A 4000x3000
                // photo at the 600 target gives 3000/600 = 5, while an 800-pixel side at the 1200
                // target gives round(0.67) = 1; a result of 0 or 1 keeps full size.
                options.inSampleSize = Math.round((float) Math.min(w, h) / (float) compressImageSize);
            }

            options.inJustDecodeBounds = false;
            options.inPurgeable = true;

            Bitmap bitmap = null;

            // An OutOfMemoryError from decoding is caught so that it ends as the same null-bitmap
            // failure as an unreadable file.
            try {
                bitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), options);
            } catch (OutOfMemoryError e) {
                // Do nothing. We will handle null bitmap below.
            }

            if (bitmap == null) {
                // There was some error in BitmapFactory during image reading. Report it and return false.
                final String error = "Failed to decode file: " + sourceFile.getAbsolutePath();
                Log.e( TAG, error);
                // Reported to Mint as a handled exception, in addition to the log entry.
                Mint.logException(new IllegalArgumentException(error));
                return false;
            } else {
                // Apply EXIF rotation attribute.
                bitmap = applyExifRotation(sourceFile.getAbsolutePath(), bitmap);
                // Finally, write image to the file.
                final FileOutputStream out = new FileOutputStream(outputFile);
                // Written as JPEG at quality 80; the bitmap is recycled right after to free its
                // pixel memory before the stream is closed.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                bitmap.recycle();
                out.close();
                return true;
            }

        } catch (FileNotFoundException e) {
            // Thrown by the FileOutputStream constructor; it has to be caught before IOException,
            // its superclass.
            Log.e(TAG, "Failed to open output file.", e);
            return false;
        } catch (IOException e) {
            // Comes from reading EXIF data in applyExifRotation.
            Log.e(TAG, "Failed to rotate image.", e);
            return false;
        }
    }

    /**
     * Returns the bitmap turned to match its EXIF orientation tag; a normal, missing or unknown
     * tag returns the input unchanged. Mirrored orientations combine a rotation with a horizontal
     * mirror; for example, FLIP_VERTICAL is 180 degrees plus postScale(-1, 1). If building the
     * rotated copy runs out of memory, the original is returned unrotated and the error is logged
     * and reported.
     */
    private Bitmap applyExifRotation(String filePath, Bitmap bitmap) throws IOException {
        final ExifInterface exif = new ExifInterface(filePath);
        final int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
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
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            // createBitmap can return the same object when the matrix changes nothing, and
            // recycling it then would destroy the result.
            if (rotatedBitmap != bitmap) {
                bitmap.recycle();
            }
            bitmap = rotatedBitmap;
        } catch (OutOfMemoryError oom) {
            Log.e(TAG, "OOM on image rotation.", oom);
            Mint.logException(new RuntimeException("OOM on image rotation handled.", oom));
        }

        return bitmap;
    }

    /**
     * Runs compressImage off the UI thread, then dismisses the dialog and reports the outcome on
     * the UI thread in onPostExecute.
     */
    private void processImageAsync(final File sourceFile, final File outputFile,
            final boolean deleteSource) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                final boolean success = compressImage(sourceFile, outputFile);
                // Camera shots are temporary copies, so they are removed whether or not processing
                // succeeded; gallery originals are kept.
                if (deleteSource) {
                    sourceFile.delete();
                }
                if (!success) {
                    // A failed or partial output file is removed, so it is never handed to the
                    // listener.
                    outputFile.delete();
                }
                return success;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                dismissProgressDialog();
                if (success) {
                    // Image is processed successfully, notify listener.
                    onImageTaken(outputFile);
                } else {
                    // Failed to process file.
                    showPhotoLoadError();
                }
            }
        }.execute();
    }

    /**
     * When called from takePhoto no progress dialog exists yet, so dismissProgressDialog finds no
     * fragment and does nothing.
     */
    private void showFileCreateError() {
        dismissProgressDialog();
        Toast.makeText(activity, activity.getString(R.string.error_cannot_process_photo), Toast.LENGTH_SHORT).show();
        if (listener != null) {
            listener.onPhotoError();
        }
    }

    final void showPhotoLoadError() {
        dismissProgressDialog();
        if (activity != null) {
            Toast.makeText(activity, activity.getString(R.string.error_cannot_load), Toast.LENGTH_SHORT).show();
        }
        if (listener != null) {
            listener.onPhotoError();
        }
    }

    /**
     * This is the only path that reports success; the listener receives the processed file, not
     * the source.
     */
    private void onImageTaken(File file) {
        Log.i(TAG, "Image taken: " + file.getAbsolutePath());

        // Notify listener about new photo.
        if (listener != null) {
            listener.onPhotoTaken(file);
        }
    }
}
