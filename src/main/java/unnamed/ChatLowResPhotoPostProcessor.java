/*
 * Builds a blurred, masked low-resolution copy of a chat photo. transform takes three pooled
 * bitmaps of the config's cached size: a result, a blur buffer and an ALPHA_8 mask. copyAndBlur
 * fills the blur buffer from the source and blurs it. The mask drawable is painted into the mask,
 * and ChatPhotoUtils.drawMaskedBitmap combines the three into the result. All three handles are
 * closed in finally, and a clone of the result handle is returned.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.facebook.imagepipeline.nativecode.Bitmaps;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ChatLowResPhotoPostProcessor extends BitmapTransform {
    public final ChatPhotoUtils config;

    public ChatLowResPhotoPostProcessor(ChatPhotoUtils chatPhotoUtils) {
        this.config = chatPhotoUtils;
    }

    /**
     * Fills bitmap from bitmap2, then blurs bitmap in place. Same size and same config uses the
     * native copyBitmap through reflection. Same size with a different config draws through a
     * Canvas. A different size is drawn scaled to fit.
     */
    public final void copyAndBlur(Bitmap bitmap, Bitmap bitmap2) {
        Allocation allocation;
        ChatPhotoUtils chatPhotoUtils = this.config;
        if (bitmap2.getWidth() == bitmap.getWidth() && bitmap2.getHeight() == bitmap.getHeight()) {
            if (bitmap.getConfig() == bitmap2.getConfig()) {
                try {
                    Method copyMethod = Bitmaps.class.getDeclaredMethod("copyBitmap", Bitmap.class, Bitmap.class);
                    if (copyMethod != null) {
                        copyMethod.invoke(null, bitmap, bitmap2);
                    }
                } catch (IllegalAccessException e2) {
                    // On any reflection failure the method logs and returns before blurring, so
                    // bitmap is neither filled nor blurred.
                    DebugLog.error("Wrong Native code setup, reflection failed.", e2);
                    return;
                } catch (NoSuchMethodException e3) {
                    DebugLog.error("Wrong Native code setup, reflection failed.", e3);
                    return;
                } catch (InvocationTargetException e4) {
                    DebugLog.error("Wrong Native code setup, reflection failed.", e4);
                    return;
                }
            } else {
                new Canvas(bitmap).drawBitmap(bitmap2, 0.0f, 0.0f, null);
            }
        } else {
            ChatPhotoUtils.drawScaledToFit(bitmap, bitmap2);
        }
        RenderScript renderScript = null;
        try {
            // A RenderScript context is created on every call, and the finally block destroys it
            // even when a blur step throws.
            renderScript = RenderScript.create(chatPhotoUtils.context.getApplicationContext());
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blur.setRadius(20.0f);
            // Both allocations are created from the same bitmap, so each pass reads one buffer and
            // writes the other, and both start as a copy of the target.
            Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
            Allocation output = Allocation.createFromBitmap(renderScript, bitmap);
            // Blur repeatedly, swapping buffers so the last pass ends up in output
            for (int i = 0; i < 4; i++) {
                blur.setInput(input);
                blur.forEach(output);
                if (i != 3) {
                    allocation = output;
                    output = input;
                    input = allocation;
                }
            }
            // Writes the final pass back into bitmap, because the allocations do not alias the
            // bitmap's pixels.
            output.copyTo(bitmap);
        } finally {
            if (renderScript != null) {
                renderScript.destroy();
            }
        }
    }

    @Override
    public final String getCacheKey() {
        // The key is one fixed string and includes no config value.
        return "ChatLowResPhotoPostProcessor";
    }

    @Override
    public final StreamHandle transform(Bitmap bitmap, TalkTimerController talkTimerController) {
        // These getClass calls act as null checks and throw NullPointerException on a null
        // argument.
        bitmap.getClass();
        talkTimerController.getClass();
        ChatPhotoUtils chatPhotoUtils = this.config;
        // The output size comes from the config's cached dimensions, not from the source bitmap;
        // copyAndBlur scales the source when the two differ.
        StreamHandle result = talkTimerController.createBitmap(chatPhotoUtils.cachedWidth, chatPhotoUtils.cachedHeight, bitmap.getConfig());
        StreamHandle blurred = talkTimerController.createBitmap(chatPhotoUtils.cachedWidth, chatPhotoUtils.cachedHeight, bitmap.getConfig());
        StreamHandle mask = talkTimerController.createBitmap(chatPhotoUtils.cachedWidth, chatPhotoUtils.cachedHeight, Bitmap.Config.ALPHA_8);
        try {
            copyAndBlur((Bitmap) blurred.get(), bitmap);
            Bitmap maskBitmap = (Bitmap) mask.get();
            Drawable maskDrawable = chatPhotoUtils.maskDrawable;
            Canvas canvas = new Canvas(maskBitmap);
            maskDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            maskDrawable.draw(canvas);
            ChatPhotoUtils.drawMaskedBitmap(chatPhotoUtils, (Bitmap) result.get(), (Bitmap) blurred.get(), (Bitmap) mask.get());
            // The clone is taken before finally closes result. getClass throws if cloneOrNull
            // returned null.
            StreamHandle copy = result.cloneOrNull();
            copy.getClass();
            return copy;
        } finally {
            result.close();
            blurred.close();
            mask.close();
        }
    }
}
