/*
 * Maps an image's stored EXIF orientation or rotation angle to an int, checking the image is valid
 * before each read.
 */
package unnamed;

import java.util.Collections;

public abstract class ExifRotationHelper {
    public static final ItemList ORIENTATIONS;

    public static final int getInvertedRotation(ImageRef image, DeferredValue2 engine) {
        image.ensureValid();
        Integer orientation = image.exifOrientation;
        ItemList orientations = ORIENTATIONS;
        // Only orientations 2, 7, 4 and 5 are accepted. Because index is always below size, the
        // modulo returns the same entry: orientation 7 gives index 1, and get(1) returns 7.
        int index = orientations.indexOf(orientation);
        if (index >= 0) {
            Object value = orientations.get(index % orientations.size());
            return ((Number) value).intValue();
        }
        ErrorThrowingAdapter.throwIllegalArgument("Only accepts inverted exif orientations");
        return 0;
    }

    public static final int getRotation(ImageRef image, DeferredValue2 engine) {
        image.ensureValid();
        // Only right-angle turns pass through; any other angle, such as 0, 45 or 360, yields 0.
        switch (image.rotationAngle) {
            case 90:
            case 180:
            case 270:
                image.ensureValid();
                return image.rotationAngle;
            default:
                return 0;
        }
    }

    static {
        Integer[] orientations = new Integer[]{2, 7, 4, 5};
        ItemList list = new ItemList(4);
        Collections.addAll(list, orientations);
        ORIENTATIONS = list;
    }
}
