/*
 * Post-processes decoded avatar bitmaps in the image pipeline by masking them with a shape
 * drawable chosen from a shape name and an avatar size. The constructor resolves the drawable
 * once. process allocates the output through the pipeline's bitmap factory, and applyShapeMask
 * paints the avatar into it through an alpha mask of that drawable. getName and the cache key both
 * combine shapeName and shapeSpec, so processors with the same pair share cached results.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;

import java.util.Locale;
import java.util.Objects;
import com.brirelor.wakiex.presentation.foundation.AvatarUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ProfileAvatarProcessor extends BasePostprocessor {

    public final Drawable shapeDrawable;

    public final AvatarUtils.AvatarSize shapeSpec;

    public final String shapeName;

    public final Lazy<SimpleCacheKey> cacheKeyLazy;

    public ProfileAvatarProcessor(Context context, String shapeName, AvatarUtils.AvatarSize shapeSpec) {
        super();

        this.shapeName = shapeName;
        this.shapeSpec = shapeSpec;

        // Built on first use and then reused; the string matches getName.
        this.cacheKeyLazy = LazyKt.lazy(() -> new SimpleCacheKey("ProfileAvatarPostProcessor:" + this.shapeName + ":" + this.shapeSpec));

        Resources resources = context.getResources();
        String specName = shapeSpec.toString();
        Locale locale = Locale.US;
        String lowerCase = specName.toLowerCase(locale);
        // The resource name joins the shape name and the lower-cased size, e.g. round and a size
        // printing as LARGE give shape_round_large; Locale.US keeps the lower-casing independent
        // of the device language.
        int identifier = resources.getIdentifier("shape_" + shapeName + "_" + lowerCase, "drawable", "com.brirelor.android");

        Drawable resourceCompatDrawable = ContextCompat.getDrawable(context, identifier);
        // A missing drawable fails construction here rather than during processing.
        if (resourceCompatDrawable == null) {
            throw new NullPointerException();
        }
        this.shapeDrawable = resourceCompatDrawable;
    }

    @Override
    public final String getName() {
        return "ProfileAvatarPostProcessor:" + this.shapeName + ":" + this.shapeSpec;
    }

    @Override
    public final CacheKey getPostprocessorCacheKey() {
        return this.cacheKeyLazy.getValue();
    }

    @Override
    public final CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        // When the width already equals the target size, the output keeps the source's width and
        // height; otherwise a square of the target size is made, e.g. a 300-wide source with size
        // 96 gives 96 by 96.
        if (sourceBitmap.getWidth() == this.shapeSpec.getSize()) {
            Bitmap.Config config = sourceBitmap.getConfig();
            CloseableReference<Bitmap> resourceReference = bitmapFactory.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), config == null ? FALLBACK_BITMAP_CONFIGURATION : config);
            try {
                applyShapeMask(resourceReference.get(), sourceBitmap);
                // The clone is returned to the caller while finally closes this method's own
                // reference, so only the caller's reference keeps the bitmap alive.
                return resourceReference.clone();
            } finally {
                resourceReference.close();
            }
        }
        int value = this.shapeSpec.getSize();
        Bitmap.Config sourceConfig = sourceBitmap.getConfig();
        CloseableReference<Bitmap> bitmapRef = bitmapFactory.createBitmap(value, value, sourceConfig == null ? FALLBACK_BITMAP_CONFIGURATION : sourceConfig);
        try {
            applyShapeMask(bitmapRef.get(), sourceBitmap);
            CloseableReference<Bitmap> clonedRef = bitmapRef.cloneOrNull();
            Objects.requireNonNull(clonedRef);
            return clonedRef;
        } finally {
            bitmapRef.close();
        }
    }

    // Draws avatarBitmap scaled into destBitmap, keeping only the area covered by the shape drawable.
    public final void applyShapeMask(Bitmap destBitmap, Bitmap avatarBitmap) {
        Matrix matrix = new Matrix();
        // Scales the avatar to the destination, e.g. a 200 by 200 source into 100 by 100 gives
        // factor 0.5 on both axes.
        matrix.setScale((float) destBitmap.getWidth() / avatarBitmap.getWidth(), (float) destBitmap.getHeight() / avatarBitmap.getHeight());
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        BitmapShader shader = new BitmapShader(avatarBitmap, tileMode, tileMode);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        paint.setStyle(Paint.Style.FILL);
        Bitmap.Config config = Bitmap.Config.ALPHA_8;
        // The shape is drawn into an alpha-only bitmap, so only its coverage matters, not its
        // colours.
        Bitmap mask = Bitmap.createBitmap(destBitmap.getWidth(), destBitmap.getHeight(), config);
        Canvas maskCanvas = new Canvas(mask);
        Drawable drawable = this.shapeDrawable;
        drawable.setBounds(0, 0, maskCanvas.getWidth(), maskCanvas.getHeight());
        drawable.draw(maskCanvas);
        destBitmap.setHasAlpha(true);
        // Drawing an ALPHA_8 bitmap with a shaded paint fills the shader through the mask's alpha,
        // so the avatar shows only inside the shape; setHasAlpha keeps the area outside
        // transparent.
        new Canvas(destBitmap).drawBitmap(mask, 0.0f, 0.0f, paint);
        mask.recycle();
    }
}
