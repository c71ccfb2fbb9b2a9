/*
 * Fits a source bitmap inside a fixed cached size, masks it with a drawable and returns the
 * combined bitmap. The transform allocates three bitmaps of the cached size: one for the result,
 * one for the scaled photo and one alpha-only bitmap for the mask. ChatPhotoUtils first draws the
 * scaled photo and then blends photo and mask into the result. The cache key changes with the
 * bubble flag and the text direction, so each combination is cached on its own.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class ChatPhotoPostProcessor extends BitmapTransform {
    public final ImageRequest2 cacheKey;
    public final ChatPhotoUtils params;

    public ChatPhotoPostProcessor(ChatPhotoUtils params) {
        this.params = params;
        // Built from the isLarge flag (OwnBubble or OtherBubble) and the isRtl flag (RTL or LTR),
        // so each of the four combinations yields a different key.
        this.cacheKey = new ImageRequest2(HashUtils2.concat("ChatPhotoPostProcessor::", params.isLarge ? "OwnBubble" : "OtherBubble", "::", params.isRtl ? "RTL" : "LTR"));
    }

    @Override
    public String getCacheKey() {
        return "ChatPhotoPostProcessor";
    }

    @Override
    public CacheKey getExtras() {
        return this.cacheKey;
    }

    @Override
    public StreamHandle transform(Bitmap sourceBitmap, TalkTimerController bitmapFactory) {
        Bitmap.Config sourceConfig = sourceBitmap.getConfig();
        StreamHandle source = bitmapFactory.createBitmap(this.params.cachedWidth, this.params.cachedHeight, sourceConfig == null ? BitmapTransform.DEFAULT_CONFIG : sourceConfig);
        Bitmap.Config destinationConfig = sourceBitmap.getConfig();
        StreamHandle dstDestination = bitmapFactory.createBitmap(this.params.cachedWidth, this.params.cachedHeight, destinationConfig != null ? destinationConfig : BitmapTransform.DEFAULT_CONFIG);
        StreamHandle destination = bitmapFactory.createBitmap(this.params.cachedWidth, this.params.cachedHeight, Bitmap.Config.ALPHA_8);
        int width;
        int height;
        // A source that already fits in both dimensions keeps its own size and is never scaled up.
        if (sourceBitmap.getWidth() <= this.params.cachedWidth && sourceBitmap.getHeight() <= this.params.cachedHeight) {
            width = sourceBitmap.getWidth();
            height = sourceBitmap.getHeight();
        } else {
            // Scale down to fit inside the cached size, keeping the aspect ratio
            float aspectRatio = ((float) sourceBitmap.getWidth()) / sourceBitmap.getHeight();
            float cacheAspectRatio = ((float) this.params.cachedWidth) / ((float) this.params.cachedHeight);
            // The side that overflows more limits the scale: for a 400x200 source (ratio 2) and a
            // 100x100 cache (ratio 1), scale = 100/400 = 0.25, giving 100x50.
            float scale = aspectRatio > cacheAspectRatio ? ((float) this.params.cachedWidth) / sourceBitmap.getWidth() : ((float) this.params.cachedHeight) / sourceBitmap.getHeight();
            width = (int) (sourceBitmap.getWidth() * scale);
            // The cast truncates, so a scaled size can come out one pixel smaller than the exact
            // product.
            height = (int) (sourceBitmap.getHeight() * scale);
        }
        StreamHandle resultHandle;
        try {
            ChatPhotoUtils.drawScaledBitmap(this.params, (Bitmap) dstDestination.get(), sourceBitmap, width, height);
            Bitmap maskBitmap = (Bitmap) destination.get();
            Drawable mask = this.params.maskDrawable;
            Canvas canvas = new Canvas(maskBitmap);
            // The mask is stretched over the whole cached-size bitmap, whatever size the photo was
            // drawn at.
            mask.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            mask.draw(canvas);
            ChatPhotoUtils.drawMaskedBitmap(this.params, (Bitmap) source.get(), (Bitmap) dstDestination.get(), (Bitmap) destination.get());
            // The result is taken as a duplicate of source because the finally block closes all
            // three handles, source included.
            resultHandle = source.duplicate();
            Intrinsics.checkNotNull(resultHandle);
        } finally {
            // Runs on the failure path too; if drawing throws, no result is assigned and the
            // exception propagates after the handles are closed.
            source.close();
            dstDestination.close();
            destination.close();
        }
        return resultHandle;
    }
}
