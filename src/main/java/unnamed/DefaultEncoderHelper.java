/*
 * Encoder helper that measures images by their own size, starts each result at level 0 with both
 * flags false, and forwards updates to the inherited progress tracker.
 */
package unnamed;

public final class DefaultEncoderHelper extends EncoderHelper {

    @Override
    public final int sizeOf(final ImageRef image) {
        image.getClass();
        return image.size();
    }

    @Override
    public final ResultInfo createInfo() {
        final ResultInfo info = new ResultInfo();
        info.level = 0;
        info.good = false;
        info.full = false;
        return info;
    }

    @Override
    public final synchronized boolean update(final ImageRef image, final int n) {
        // Short-circuits: when shouldSkip(n) holds, the tracker is not called and the result is
        // false.
        return !StatusFlags.shouldSkip(n) && progressTracker.onUpdate(image, n);
    }

    public DefaultEncoderHelper(final RequestDispatcher dispatcher, final StatusFlags flags, final DecodeSettings settings, final int n) {
        super(dispatcher, flags, settings, n);
    }
}
