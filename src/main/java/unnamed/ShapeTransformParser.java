/*
 * Parses a transform object from a JSON stream into a ShapeTransform, reading anchor, position,
 * scale, rotations, opacities and skew by short key names. The rotation channels rz, r, rx and ry
 * get a zero keyframe spanning the composition when their keyframe list is empty or starts with a
 * null value. After parsing, each channel that holds only a neutral value is set to null, so such
 * channels reach the ShapeTransform as absent. Neutral means a (0,0) anchor or position, a (1,1)
 * scale, or a zero rotation or skew.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public abstract class ShapeTransformParser {
    /**
     * Order matters: selectName returns an index into this list, and parseTransform's switch cases
     * depend on it (a is 0, ry is 11).
     */
    public static final JsonNameOptions TRANSFORM_NAMES = JsonNameOptions.of("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa", "rx", "ry");
    /**
     * The only key read inside the anchor object.
     */
    public static final JsonNameOptions K_NAME = JsonNameOptions.of("k");

    /**
     * An empty list gets a keyframe with start and end values of 0 from frame 0 to the
     * composition's endFrame, and a first keyframe with a null value is replaced by the same
     * keyframe.
     */
    public static void addDefaultKeyframe(ListResultHolder holder, Composition liteComposition) {
        Float zero = 0.0f;
        List list = (List) holder.keyframes;
        if (list.isEmpty()) {
            list.add(new Keyframe(liteComposition, zero, zero, null, 0.0f, Float.valueOf(liteComposition.endFrame)));
            return;
        }
        if (((Keyframe) list.get(0)).value == null) {
            list.set(0, new Keyframe(liteComposition, zero, zero, null, 0.0f, Float.valueOf(liteComposition.endFrame)));
        }
    }

    /**
     * True when the holder is null, or when hasSingleEntry holds and that keyframe's value is 0;
     * for example a single 0.0 keyframe gives true and a single 5.0 keyframe gives false.
     */
    public static boolean isEmptyOrZero(ListResultHolder holder) {
        return holder == null || holder.hasSingleEntry() && ((Float) ((Keyframe) ((List) holder.keyframes).get(0)).value).floatValue() == 0.0f;
    }

    public static ShapeTransform parseTransform(JsonReader jsonReader, Composition liteComposition) {
        boolean wrapped;
        // token 3 marks the start of an object
        if (jsonReader.peek() == 3) {
            wrapped = true;
        } else {
            wrapped = false;
        }
        // The transform may appear with or without its enclosing object, and it is closed at the
        // end only if it was opened here.
        if (wrapped) {
            jsonReader.beginObject();
        }
        AnimatablePosition anchorPoint = null;
        AnimatablePath parsedPosition = null;
        ListResultHolder rotation = null;
        AnimatableValue scale = null;
        ListResultHolder skew = null;
        ListResultHolder skewAngle = null;
        ListResultHolder rotationX = null;
        ListResultHolder rotationY = null;
        ListResultHolder rotationZ = null;
        AnimatableValue opacity = null;
        ListResultHolder startOpacity = null;
        ListResultHolder endOpacity = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(TRANSFORM_NAMES)) {
                case 0:
                    // The anchor is wrapped in an object: only k is parsed, other members are
                    // skipped, and a repeated k overwrites the earlier value.
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        if (jsonReader.selectName(K_NAME) != 0) {
                            jsonReader.skipName();
                            jsonReader.skipValue();
                            continue;
                        }
                        anchorPoint = ShapeParser.parsePosition(jsonReader, liteComposition);
                    }
                    jsonReader.endObject();
                    break;
                case 1:
                    parsedPosition = ShapeParser.parsePath(jsonReader, liteComposition);
                    break;
                case 2:
                    scale = new AnimatableValue(4, KeyframeParser.parse(jsonReader, liteComposition, 1.0f, NavigationHelper.TYPE_TWO, false));
                    break;
                case 3:
                    rotationZ = GeneralUtils.parseFloatValue(jsonReader, liteComposition, false);
                    // Only the rotation channels get a default keyframe; the skew and opacity
                    // channels are kept as parsed.
                    addDefaultKeyframe(rotationZ, liteComposition);
                    break;
                case 4:
                    rotation = GeneralUtils.parseFloatValue(jsonReader, liteComposition, false);
                    addDefaultKeyframe(rotation, liteComposition);
                    break;
                case 5:
                    opacity = GeneralUtils.parseVectorValue(jsonReader, liteComposition);
                    break;
                case 6:
                    startOpacity = GeneralUtils.parseFloatValue(jsonReader, liteComposition, false);
                    break;
                case 7:
                    endOpacity = GeneralUtils.parseFloatValue(jsonReader, liteComposition, false);
                    break;
                case 8:
                    skew = GeneralUtils.parseFloatValue(jsonReader, liteComposition, false);
                    break;
                case 9:
                    skewAngle = GeneralUtils.parseFloatValue(jsonReader, liteComposition, false);
                    break;
                case 10:
                    rotationX = GeneralUtils.parseFloatValue(jsonReader, liteComposition, false);
                    addDefaultKeyframe(rotationX, liteComposition);
                    break;
                case 11:
                    rotationY = GeneralUtils.parseFloatValue(jsonReader, liteComposition, false);
                    addDefaultKeyframe(rotationY, liteComposition);
                    break;
                default:
                    // Unknown keys are skipped along with their values, so the reader stays
                    // aligned for the next name.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
            }
        }
        if (wrapped) {
            jsonReader.endObject();
        }
        // An anchor whose hasSingleEntry keyframe is (0,0) is dropped.
        if (anchorPoint == null || anchorPoint.hasSingleEntry() && ((PointF) ((Keyframe) ((ArrayList) anchorPoint.keyframes).get(0)).value).equals(0.0f, 0.0f)) {
            anchorPoint = null;
        }
        // Position is kept when it is PathData, when hasSingleEntry is false, or when its one
        // point is not (0,0).
        AnimatablePath position = parsedPosition != null
                && (parsedPosition instanceof PathData || !parsedPosition.hasSingleEntry() || !((PointF) ((Keyframe) parsedPosition.getKeyframes().get(0)).value).equals(0.0f, 0.0f)) ? parsedPosition
                : null;
        // A rotation key with no keyframes gets a zero default keyframe above, so if
        // hasSingleEntry holds for that one keyframe, isEmptyOrZero nulls it too.
        ListResultHolder finalRotation = isEmptyOrZero(rotation) ? null : rotation;
        if (scale != null) {
            // Scale is dropped only when its single keyframe is exactly (1,1): (1,1) becomes null,
            // while (1,2) is kept.
            if (scale.hasSingleEntry()) {
                MutablePoint mutablePoint = (MutablePoint) ((Keyframe) ((List) scale.keyframes).get(0)).value;
                if (mutablePoint.x == 1.0f && mutablePoint.y == 1.0f) {
                    scale = null;
                }
            }
        } else {
            scale = null;
        }
        // Skew and skew angle follow the isEmptyOrZero rule inline, while the opacity channels are
        // passed on unchanged.
        ListResultHolder finalSkew = skew != null && (!skew.hasSingleEntry() || ((Float) ((Keyframe) ((List) skew.keyframes).get(0)).value).floatValue() != 0.0f) ? skew
                : null;
        ListResultHolder finalSkewAngle = skewAngle != null && (!skewAngle.hasSingleEntry() || ((Float) ((Keyframe) ((List) skewAngle.keyframes).get(0)).value).floatValue() != 0.0f) ? skewAngle
                : null;
        ListResultHolder finalRotationX = isEmptyOrZero(rotationX) ? null : rotationX;
        ListResultHolder finalRotationY = isEmptyOrZero(rotationY) ? null : rotationY;
        ListResultHolder finalRotationZ = isEmptyOrZero(rotationZ) ? null : rotationZ;
        // Constructor arguments follow ShapeTransform's parameter order, not the order of the key
        // list, so the two must be kept aligned.
        return new ShapeTransform(anchorPoint, position, scale, finalRotation, opacity, startOpacity, endOpacity, finalSkew, finalSkewAngle, finalRotationX, finalRotationY, finalRotationZ);
    }
}
