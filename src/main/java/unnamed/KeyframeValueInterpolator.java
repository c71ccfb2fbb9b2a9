/*
 * Produces animated values between keyframes in one of three shapes, chosen by kind: gradient
 * tables for 0, PointF positions for 1 and MutablePoint positions for 2. The constructor allocates
 * one reusable output object. Whenever getValue interpolates, it overwrites and returns that same
 * object, so a value a caller keeps changes on the next call. The point kinds first offer each
 * frame to the inherited valueCallback and return its non-null result instead of interpolating.
 * interpolateValue uses separate x and y progress only for kind 1 and sends the other kinds to the
 * superclass.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class KeyframeValueInterpolator extends KeyframeAnimationBase {

    public final int kind;
    /**
     * Its type follows kind. getValue and interpolatePoint mutate it in place instead of
     * allocating per frame.
     */
    public final Object reusable;

    public KeyframeValueInterpolator(int kind, List keyframes) {
        super(keyframes);

        this.kind = kind;

        switch (kind) {
            case 1 -> reusable = new PointF();
            case 2 -> reusable = new MutablePoint();
            default -> {
                // Size the reusable table for the largest gradient among the keyframes.
                int colorCount = 0;
                for (int i = 0; i < keyframes.size(); i++) {
                    InterpolationTable gradientColor = (InterpolationTable) (((Keyframe)keyframes.get(i)).startValue);
                    if (gradientColor != null) {
                        // Only the start gradients are scanned. For example, start gradients of 2,
                        // 4 and 3 colours give a table of 4 slots.
                        colorCount = Math.max(colorCount, gradientColor.outputs.length);
                    }
                }

                reusable = new InterpolationTable(
                        new float[colorCount],
                        new int[colorCount]
                );
            }
        }

    }

    @Override
    public final Object getValue(Keyframe keyframe, float keyframeProgress) {
        return switch (kind) {
            case 0 -> {
                InterpolationTable reusable = (InterpolationTable) this.reusable;
                InterpolationTable startValue = (InterpolationTable) keyframe.startValue;
                InterpolationTable endValue = (InterpolationTable) keyframe.endValue;
                int[] outputs = reusable.outputs;
                float[] inputs = reusable.inputs;
                int[] startOutputs = startValue.outputs;
                // Equal endpoints, and progress at or beyond either end, copy a whole gradient
                // instead of interpolating. This also clamps progress such as -0.2 to the start
                // and 1.3 to the end.
                if (startValue.equals(endValue)) {
                    reusable.copyFrom(startValue);
                } else if (keyframeProgress <= 0.0F) {
                    reusable.copyFrom(startValue);
                } else if (keyframeProgress >= 1.0F) {
                    reusable.copyFrom(endValue);
                } else {
                    int[] endOutputs = endValue.outputs;
                    // Stops are paired by index, so gradients with different colour counts cannot
                    // be blended. The mismatch is reported and this frame yields null.
                    if (startOutputs.length != endOutputs.length) {
                        StringBuilder builder = new StringBuilder("Cannot interpolate between gradients. Lengths vary (")
                                .append(startOutputs.length).append(" vs ");
                        ErrorReporter.report(StringBuilders.appendAndBuild(endOutputs.length, ")", builder));
                        yield null;
                    }
                    for (int i = 0; i < startOutputs.length; i++) {
                        // Each stop position moves with its colour. At progress 0.5 a stop moving
                        // from 0.2 to 0.6 sits at 0.4.
                        inputs[i] = LerpUtils.lerp(startValue.inputs[i], endValue.inputs[i], keyframeProgress);
                        outputs[i] = ColorBlend.evaluate(keyframeProgress, startOutputs[i], endOutputs[i]);
                    }
                    // Fill the remaining slots with the last interpolated entry.
                    for (int i = startOutputs.length; i < inputs.length; i++) {
                        // With a 4-slot table and a 2-stop gradient, slots 2 and 3 repeat slot 1.
                        // The tail then shows the last colour instead of values left from an
                        // earlier frame.
                        inputs[i] = inputs[startOutputs.length - 1];
                        outputs[i] = outputs[startOutputs.length - 1];
                    }
                }
                yield reusable;
            }
            // Called through getValue, the PointF kind uses the one keyframe progress for both
            // axes.
            case 1 -> interpolatePoint(keyframe, keyframeProgress, keyframeProgress, keyframeProgress);
            default -> {
                MutablePoint reusable = (MutablePoint) this.reusable;
                // Both endpoints are needed to interpolate. A missing one logs a warning and
                // yields null.
                if (keyframe.startValue == null || keyframe.endValue == null) {
                    AnimationLogger.warning("Missing values for keyframe.");
                    yield null;
                }

                // The callback gets the keyframe's progress span, both endpoints, the local
                // progress and the overall progress. A null result falls back to the linear
                // interpolation below.
                if (valueCallback != null) {
                    MutablePoint value = (MutablePoint) valueCallback.evaluate(
                            keyframe.startProgress,
                            keyframe.endProgress,
                            (MutablePoint) keyframe.startValue,
                            (MutablePoint) keyframe.endValue,
                            keyframeProgress,
                            getCurrentProgress(),
                            callbackData);
                    if (value != null) {
                        yield value;
                    }
                }

                MutablePoint startValue = (MutablePoint) keyframe.startValue;
                MutablePoint endValue = (MutablePoint) keyframe.endValue;
                // Both axes use the same keyframe progress, unlike interpolatePoint.
                float x = LerpUtils.lerp(startValue.x, endValue.x, keyframeProgress);
                float y = LerpUtils.lerp(startValue.y, endValue.y, keyframeProgress);
                reusable.x = x;
                reusable.y = y;
                yield reusable;
            }
        };
    }

    @Override
    public Object interpolateValue(Keyframe keyframe, float keyframeProgress, float xProgress, float yProgress) {
        return switch (kind) {
            // Only the PointF kind uses separate x and y progress; the gradient and MutablePoint
            // kinds use the superclass behaviour.
            case 1 -> interpolatePoint(keyframe, keyframeProgress, xProgress, yProgress);
            default -> super.interpolateValue(keyframe, keyframeProgress, xProgress, yProgress);
        };
    }

    // Interpolates x and y separately, each with its own progress.
    public PointF interpolatePoint(Keyframe keyframe, float keyframeProgress, float xProgress, float yProgress) {
        // Checks for null endpoints and asks the value callback the same way as the MutablePoint
        // branch of getValue.
        PointF reusable = (PointF) this.reusable;
        if (keyframe.startValue == null || keyframe.endValue == null) {
            AnimationLogger.warning("Missing values for keyframe.");
            return null;
        }

        if (valueCallback != null) {
            PointF value = (PointF) valueCallback.evaluate(
                    keyframe.startProgress,
                    keyframe.endProgress,
                    (PointF) keyframe.startValue,
                    (PointF) keyframe.endValue,
                    keyframeProgress,
                    getCurrentProgress(),
                    callbackData);
            if (value != null) {
                return value;
            }
        }

        PointF startValue = (PointF) keyframe.startValue;
        PointF endValue = (PointF) keyframe.endValue;
        float x = startValue.x;
        float y = startValue.y;
        // Each axis gets its own progress value, so x can reach its end value before y does.
        reusable.set(
                MathUtils.interpolate(endValue.x, x, xProgress, x),
                MathUtils.interpolate(endValue.y, y, yProgress, y));
        return reusable;
    }

}
