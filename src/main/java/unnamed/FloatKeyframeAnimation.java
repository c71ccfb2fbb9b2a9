/*
 * Produces float values for a keyframe animation. A registered value callback may supply the
 * value; otherwise the keyframe's start and end values are unboxed once into cached float fields
 * and passed, with the progress, to FloatLerp.lerp.
 */
package unnamed;

import java.util.List;

public final class FloatKeyframeAnimation extends KeyframeAnimationBase {
   public FloatKeyframeAnimation(List keyframes) {
      super(keyframes);
   }

   @Override
   public final Object getValue(Keyframe keyframe, float keyframeProgress) {
      return this.getInterpolatedValue(keyframe, keyframeProgress);
   }

   public final float getStartValue() {
      // Evaluates the current keyframe at the animation's interpolated progress.
      return this.getInterpolatedValue(keyframes.currentKeyframe(), this.getInterpolatedProgress());
   }

   public final float getInterpolatedValue(Keyframe keyframe, float keyframeProgress) {
      Object startValue = keyframe.startValue;
      Object startValueCopy = keyframe.startValue;
      if (startValue != null && keyframe.endValue != null) {
         Environment3 valueCallback = this.valueCallback;
         if (valueCallback != null) {
            Float callbackValue = (Float) valueCallback.getValue(keyframe.startFrame, keyframe.endFrame, (Float) startValueCopy,
                  (Float) keyframe.endValue, keyframeProgress, this.getLinearProgress(), this.progress);
            // A non-null callback result replaces the keyframe values, while null falls through to
            // interpolation.
            if (callbackValue != null) {
               return callbackValue;
            }
         }

         // While the cached float still equals this marker constant, it is filled from the boxed
         // start value, so later frames skip the unboxing.
         if (keyframe.startValueFloat == -3987645.8F) {
            keyframe.startValueFloat = (Float) startValueCopy;
         }

         float start = keyframe.startValueFloat;
         if (keyframe.endValueFloat == -3987645.8F) {
            keyframe.endValueFloat = (Float) keyframe.endValue;
         }

         return FloatLerp.lerp(start, keyframe.endValueFloat, keyframeProgress);
      }
      // Reached when either keyframe value is null.
      ThrowingDispatcher.throwIllegalState("Missing values for keyframe.");
      return 0.0F;
   }
}
