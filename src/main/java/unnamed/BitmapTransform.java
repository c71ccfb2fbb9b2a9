/*
 * Abstract bitmap transformation: subclasses supply a cache key and the transform itself, extras
 * default to null, and DEFAULT_CONFIG is ARGB_8888.
 */
package unnamed;

import android.graphics.Bitmap;

public abstract class BitmapTransform
{
    public static final Bitmap.Config DEFAULT_CONFIG;
    
    public abstract String getCacheKey();
    
    public TransformExtras getExtras() {
        return null;
    }
    
    public abstract StreamHandle transform(final Bitmap bitmap, final TalkTimerController controller);
    
    static {
        DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;
    }
}
