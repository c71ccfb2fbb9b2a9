/*
 * Sizes and shapes chat photo bitmaps. The constructor reads the height and minimum-size limits
 * from dimension resources, loads one of two mask drawables, notes whether layout runs right to
 * left, and sets up two lazily built post-processors that receive this instance. The static
 * helpers draw into a target bitmap the caller supplies: drawIntoFrame either stretches the source
 * over the whole target or places it on black, and applyMask cuts a source to a mask's shape.
 */
package unnamed;

import android.view.View;
import android.graphics.Color;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.brirelor.android.R;

public final class ChatPhotoUtils {
    public final Context context;
    public final int maxWidth;
    public final boolean alternateMask;
    public final int maxHeight;
    public final int minWidth;
    public final int minHeight;
    public final Drawable maskDrawable;
    /**
     * Built on first access with LazyThreadSafetyMode.NONE, which takes no lock, so the first
     * access must not race across threads.
     */
    public final Lazy postProcessor;
    public final Lazy lowResPostProcessor;
    public final boolean isRtl;
    public int width;
    public int height;

    public ChatPhotoUtils(Context context, int maxWidth, boolean alternateMask) {
        // getClass() here is only a null check: a null context throws NullPointerException before
        // any field is set.
        context.getClass();
        this.context = context;
        this.maxWidth = maxWidth;
        this.alternateMask = alternateMask;
        this.maxHeight = context.getResources().getDimensionPixelSize(R.dimen.chat_photo_max_height);
        this.minWidth = context.getResources().getDimensionPixelSize(R.dimen.chat_photo_min_width);
        this.minHeight = context.getResources().getDimensionPixelSize(R.dimen.chat_photo_min_height);
        Resources resources = context.getResources();
        int maskId = alternateMask ? R.drawable.chat_photo_mask_alternate : R.drawable.chat_photo_mask;
        ThreadLocal typedValueCache = DrawableLoader.typedValueCache;
        Drawable drawable = resources.getDrawable(maskId, null);
        drawable.getClass();
        this.maskDrawable = drawable;
        this.postProcessor = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FunctionReference2(0, this, ChatPhotoPostProcessor.class, "<init>", "<init>(Lcom/brirelor/wakiex/presentation/foundation/ChatPhotoUtils;)V", 0, 1));
        this.lowResPostProcessor = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FunctionReference2(0, this, ChatLowResPhotoPostProcessor.class, "<init>", "<init>(Lcom/brirelor/wakiex/presentation/foundation/ChatPhotoUtils;)V", 0, 0));
        this.isRtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    // Draws the mask bitmap into the target, filled with the source bitmap.
    public static final void applyMask(ChatPhotoUtils utils, Bitmap target, Bitmap source, Bitmap mask) {
        utils.getClass();
        // Clearing to 0, which is fully transparent, means pixels outside the mask's opaque area
        // stay see-through instead of keeping the target's old contents.
        target.setHasAlpha(true);
        target.eraseColor(0);
        Shader.TileMode mode = Shader.TileMode.CLAMP;
        // CLAMP repeats the source's edge pixels wherever the mask reaches past the source's
        // bounds.
        BitmapShader shader = new BitmapShader(source, mode, mode);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        paint.setStyle(Paint.Style.FILL);
        new Canvas(target).drawBitmap(mask, 0.0F, 0.0F, paint);
    }

    // Large sources are scaled to fit; small ones are drawn on a black background.
    public static final void drawIntoFrame(ChatPhotoUtils utils, Bitmap target, Bitmap source, int targetWidth, int targetHeight) {
        utils.getClass();
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int minWidth = utils.minWidth;
        // Source width is checked against minWidth and source height against minHeight.
        if (sourceWidth >= minWidth && sourceHeight >= utils.minHeight) {
            scaleToFit(target, source);
            return;
        }
        // On the small-source path the target is filled black first, so the area around the image
        // is black and not old content.
        target.eraseColor(Color.BLACK);
        Matrix matrix = new Matrix();
        matrix.setScale((float) targetWidth / source.getWidth(), (float) targetHeight / source.getHeight());
        // Offsets by half the size difference: a 300-pixel-wide target and a 100-pixel source give
        // (300 - 100) / 2 = 100, and integer division drops an odd half pixel.
        matrix.setTranslate((target.getWidth() - sourceWidth) / 2, (target.getHeight() - sourceHeight) / 2);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        new Canvas(target).drawBitmap(source, matrix, paint);
    }

    /**
     * Scales x and y separately, so the aspect ratio is not kept: a 400x300 source on a 200x200
     * target scales by 0.5 and about 0.667. It draws over the target without clearing it first.
     */
    public static void scaleToFit(Bitmap target, Bitmap source) {
        Matrix matrix = new Matrix();
        matrix.setScale((float) target.getWidth() / source.getWidth(),
                (float) target.getHeight() / source.getHeight());
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        new Canvas(target).drawBitmap(source, matrix, paint);
    }
}
