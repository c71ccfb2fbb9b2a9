/*
 * Crop error for a sampled bitmap that failed to load; one constructor puts the URI and a detail
 * string into the message.
 */
package unnamed;

import android.net.Uri;

public final class BitmapCropLoadException extends CropException {
    public BitmapCropLoadException(Uri uri, String str) {
        super("crop: Failed to load sampled bitmap: " + uri + "\r\n" + str, 0);
    }

    public BitmapCropLoadException(String str) {
        super(str, 0);
    }
}
