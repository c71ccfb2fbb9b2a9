/*
 * Puts a loaded bitmap into an ImageView held through targetRef. It stops any animated
 * placeholder, swaps in a FadingImageDrawable and notifies an optional ImageViewLoadCallback. On
 * error it stops the placeholder and notifies the callback without changing the image. Cancelling
 * drops the callback.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageLoadTarget extends ImageAction {
    public ImageViewLoadCallback listener;

    public ImageLoadTarget(ImageLoader cache, Object target, ImageRequest request, String tag, boolean shouldRetryWithAltWebp) {
        super(cache, target, request, tag, shouldRetryWithAltWebp);
    }

    @Override
    public void complete(Bitmap result, LoadSource from) {
        // A null bitmap is treated as a broken contract and throws, with this action's description
        // in the message.
        if (result == null) {
            throw new AssertionError("Attempted to complete action with no result!\n" + this);
        }
        ImageView imageView = (ImageView) this.targetRef.get();
        // If the view is no longer available, the result is dropped and the listener is not
        // called.
        if (imageView != null) {
            Context context = this.loader.context;
            int padding = FadingImageDrawable.PADDING;
            Drawable placeholder = imageView.getDrawable();
            // An animating placeholder is stopped before it is handed to the new drawable, so it
            // does not keep running behind the loaded image.
            if (placeholder instanceof Animatable) {
                ((Animatable) placeholder).stop();
            }
            // The old drawable and the load source go to FadingImageDrawable together with noFade,
            // which controls whether it fades in.
            FadingImageDrawable drawable = new FadingImageDrawable(context, result, placeholder, from, this.noFade);
            imageView.setImageDrawable(drawable);
            ImageViewLoadCallback listener = this.listener;
            if (listener != null) {
                listener.onSuccess();
            }
        }
    }

    @Override
    public void error(Exception e) {
        ImageView target = (ImageView) this.targetRef.get();
        if (target != null) {
            // On error the current drawable stays in place; only its animation is stopped.
            Drawable placeholder = target.getDrawable();
            if (placeholder instanceof Animatable) {
                ((Animatable) placeholder).stop();
            }
            ImageViewLoadCallback listener = this.listener;
            if (listener != null) {
                listener.onError(e);
            }
        }
    }

    @Override
    public void cancel() {
        // Clearing the listener keeps later complete or error calls on this action from reaching
        // the callback.
        this.cancelled = true;
        if (this.listener != null) {
            this.listener = null;
        }
    }
}
