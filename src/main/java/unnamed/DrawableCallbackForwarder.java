/*
 * Relays a drawable's invalidate, schedule and unschedule requests to the host's invalidateSelf,
 * scheduleSelf and unscheduleSelf, so the host redraws and times frames for the drawable; the
 * drawable argument is ignored in all three.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableCallbackForwarder implements Drawable.Callback
{
    public final Conversation host;

    public DrawableCallbackForwarder(Conversation host)
    {
        this.host = host;
    }

    @Override
    public final void invalidateDrawable(Drawable who)
    {
        this.host.invalidateSelf();
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when)
    {
        this.host.scheduleSelf(what, when);
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what)
    {
        this.host.unscheduleSelf(what);
    }
}
