/*
 * A static helper that renders a Picture into a new Bitmap using Bitmap.createBitmap(Picture).
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Picture;

public abstract class PictureConverter {
    public static Bitmap toBitmap(Picture picture) {
        Bitmap createBitmap = Bitmap.createBitmap(picture);
        return createBitmap;
    }
}
