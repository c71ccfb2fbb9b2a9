/*
 * Builds a ColorStateList from a selector XML resource, and also applies per-item alpha
 * multipliers and an L* lightness target. inflate skips ahead to the root tag and hands off to
 * inflateSelector. inflateSelector walks each direct item child and resolves its color, following
 * a reference into a nested color state list when the value is not a plain color. It then adjusts
 * alpha and lightness and collects the item's state spec. Colors and specs gather in two parallel
 * growable arrays that are trimmed to the item count at the end, and the only shared state is a
 * per-thread TypedValue reused across items.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import com.brirelor.android.R;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ColorStateListInflater {

    /**
     * One TypedValue per thread, created lazily and reused by inflateSelector, so resolving each
     * item's color reference allocates nothing after the first use on that thread; each lookup
     * overwrites its contents.
     */
    public static final ThreadLocal typedValueCache = new ThreadLocal();

    /**
     * Expects the parser positioned before the root element; the AttributeSet is bound to the same
     * parser, so it always describes whichever tag the parser is currently on.
     */
    public static ColorStateList inflate(Resources resources, XmlResourceParser xmlResourceParser, Resources.Theme theme) throws IOException, XmlPullParserException {
        AttributeSet asAttributeSet = Xml.asAttributeSet(xmlResourceParser);
        int next;
        while (true) {
            next = xmlResourceParser.next();
            // In XmlPullParser, 2 is START_TAG and 1 is END_DOCUMENT, so this skips any leading
            // events until the root tag or the end of input.
            if (next == 2 || next == 1) {
                break;
            }
        }
        if (next == 2) {
            return inflateSelector(resources, xmlResourceParser, asAttributeSet, theme);
        }
        // Reached only when the document ends without any element.
        throw new XmlPullParserException("No start tag found");
    }

    /**
     * Must be called with the parser on the root start tag; it consumes events through the
     * selector's end tag and keeps items in document order, and ColorStateList picks the first
     * spec that matches, so earlier items win.
     */
    public static ColorStateList inflateSelector(Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        String name = xmlPullParser.getName();
        if (name.equals("selector")) {
            // Items are read only at the selector's direct child depth; deeper tags are ignored,
            // and an end tag shallower than this is the selector's own close.
            int innerDepth = xmlPullParser.getDepth() + 1;
            // Both parallel arrays start with room for 20 entries and grow below when exceeded.
            int[][] stateSpecs = new int[20][];
            int[] colors = new int[20];
            int count = 0;
            while (true) {
                int next = xmlPullParser.next();
                if (next == 1) {
                    break;
                }
                int depth = xmlPullParser.getDepth();
                if (depth < innerDepth && next == 3) {
                    break;
                }
                if (next == 2 && depth <= innerDepth && xmlPullParser.getName().equals("item")) {
                    int[] itemAttrs = StyleableAttrs.alertAttrs;
                    TypedArray obtainAttributes;
                    // Without a theme, theme attribute references in the item cannot be resolved,
                    // so the plain Resources lookup is used instead.
                    if (theme == null) {
                        obtainAttributes = resources.obtainAttributes(attributeSet, itemAttrs);
                    } else {
                        obtainAttributes = theme.obtainStyledAttributes(attributeSet, itemAttrs, 0, 0);
                    }
                    // -1 means the color attribute is not a resource reference (a literal or
                    // absent value), which goes straight to getColor.
                    int resourceId = obtainAttributes.getResourceId(0, -1);
                    int color;
                    if (resourceId != -1) {
                        ThreadLocal threadLocal = typedValueCache;
                        TypedValue typedValue = (TypedValue) threadLocal.get();
                        if (typedValue == null) {
                            typedValue = new TypedValue();
                            threadLocal.set(typedValue);
                        }
                        resources.getValue(resourceId, typedValue, true);
                        int type = typedValue.type;
                        // 28 to 31 is TypedValue's range of color integer types; anything else is
                        // treated as a reference to color state list XML.
                        if (type < 28 || type > 31) {
                            // Not a plain color value: take the default color of the referenced color state list.
                            try {
                                XmlResourceParser nestedParser = resources.getXml(resourceId);
                                try {
                                    color = inflate(resources, nestedParser, theme).getDefaultColor();
                                } finally {
                                    nestedParser.close();
                                }
                            } catch (Exception unused) {
                                // Any failure while reading or inflating the referenced XML falls
                                // back to the attribute's direct color.
                                color = obtainAttributes.getColor(0, -65281);
                            }
                        } else {
                            color = obtainAttributes.getColor(0, -65281);
                        }
                    } else {
                        color = obtainAttributes.getColor(0, -65281);
                    }
                    float alphaModifier;
                    // Index 1 takes precedence over index 3; with neither present the modifier is
                    // 1 and the color keeps its alpha.
                    if (obtainAttributes.hasValue(1)) {
                        alphaModifier = obtainAttributes.getFloat(1, 1.0f);
                    } else if (obtainAttributes.hasValue(3)) {
                        alphaModifier = obtainAttributes.getFloat(3, 1.0f);
                    } else {
                        alphaModifier = 1.0f;
                    }
                    float lStar;
                    // Index 2 is consulted only on API 31 and later; otherwise, or when it is
                    // missing, index 4 is read, and the -1 default means no lightness target.
                    if (Build.VERSION.SDK_INT >= 31 && obtainAttributes.hasValue(2)) {
                        lStar = obtainAttributes.getFloat(2, -1.0f);
                    } else {
                        lStar = obtainAttributes.getFloat(4, -1.0f);
                    }
                    // Recycled before the state loop, since from here on only the raw AttributeSet
                    // is needed.
                    obtainAttributes.recycle();
                    int attributeCount = attributeSet.getAttributeCount();
                    int[] stateSpec = new int[attributeCount];
                    int stateCount = 0;
                    // Every attribute except the color, the two alpha attributes and lStar becomes
                    // a state: true keeps the attribute id, while false or a non-boolean value
                    // stores it negated, so state_pressed="false" stores -state_pressed.
                    for (int i = 0; i < attributeCount; i++) {
                        int attributeNameResource = attributeSet.getAttributeNameResource(i);
                        if (attributeNameResource != android.R.attr.color && attributeNameResource != android.R.attr.alpha && attributeNameResource != R.attr.alpha && attributeNameResource != R.attr.lStar) {
                            int nextStateCount = stateCount + 1;
                            if (!attributeSet.getAttributeBooleanValue(i, false)) {
                                attributeNameResource = -attributeNameResource;
                            }
                            stateSpec[stateCount] = attributeNameResource;
                            stateCount = nextStateCount;
                        }
                    }
                    // Copies just the first stateCount entries, so the spec carries no unused
                    // trailing slots.
                    int[] trimStateSet = StateSet.trimStateSet(stateSpec, stateCount);
                    // Values outside 0 to 100, including the -1 default, skip the lightness
                    // adjustment.
                    boolean hasLStar = lStar >= 0.0f && lStar <= 100.0f;
                    if (alphaModifier != 1.0f || hasLStar) {
                        // Example: alpha 255 with modifier 0.5 gives (int)(127.5 + 0.5) = 128; the
                        // added 0.5 rounds to nearest, and the clamp stops modifiers above 1 from
                        // exceeding 255.
                        int alpha = NetworkRequestExecutor.clamp((int) ((Color.alpha(color) * alphaModifier) + 0.5f), 0, 255);
                        if (hasLStar) {
                            Cam16Color fromColor = Cam16Color.fromColor(color);
                            float hue = fromColor.hue;
                            float maxChroma = fromColor.chroma;
                            ColorAppearanceModel viewingConditions = ColorAppearanceModel.DEFAULT_VIEWING_CONDITIONS;
                            // Near-grey sources and targets that round to 0 or 100 skip the search
                            // and use the lightness-only conversion.
                            if (maxChroma < 1.0d || Math.round(lStar) <= 0.0d || Math.round(lStar) >= 100.0d) {
                                color = ColorMath.lightnessToColor(lStar);
                            } else {
                                float clampedHue = hue < 0.0f ? 0.0f : Math.min(360.0f, hue);
                                float lowChroma = 0.0f;
                                float chroma = maxChroma;
                                boolean firstPass = true;
                                Cam16Color best = null;
                                // Binary search over chroma, and for each chroma over J, for a color with the requested L*.
                                while (Math.abs(lowChroma - maxChroma) >= 0.4f) {
                                    // Both best-error trackers start at 1000, which stands for no
                                    // match yet.
                                    float lowestDeltaL = 1000.0f;
                                    float highJ = 100.0f;
                                    float lowJ = 0.0f;
                                    float lowestDeltaE = 1000.0f;
                                    Cam16Color candidate = null;
                                    // For the current chroma, bisects J between 0 and 100 until
                                    // the interval is within 0.01, raising the lower bound when
                                    // the rendered color is darker than the target and lowering
                                    // the upper bound otherwise.
                                    while (Math.abs(lowJ - highJ) > 0.01f) {
                                        float midJ = ((highJ - lowJ) / 2.0f) + lowJ;
                                        int argb = Cam16Color.fromJch(midJ, chroma, clampedHue).toColor(ColorAppearanceModel.DEFAULT_VIEWING_CONDITIONS);
                                        // L* from the relative luminance of the linearized sRGB channels
                                        float red = ColorMath.linearized(Color.red(argb));
                                        float green = ColorMath.linearized(Color.green(argb));
                                        float blue = ColorMath.linearized(Color.blue(argb));
                                        float[] luminanceRow = ColorMath.SRGB_TO_XYZ[1];
                                        float redPart = red * luminanceRow[0];
                                        float redGreenPart = (green * luminanceRow[1]) + redPart;
                                        float luminance = ((blue * luminanceRow[2]) + redGreenPart) / 100.0f;
                                        float lstarOfArgb;
                                        // CIE L* piecewise formula: linear below the luminance
                                        // threshold, cube root above it.
                                        if (luminance <= 0.008856452f) {
                                            lstarOfArgb = luminance * 903.2963f;
                                        } else {
                                            lstarOfArgb = (((float) Math.cbrt(luminance)) * 116.0f) - 16.0f;
                                        }
                                        float deltaL = Math.abs(lStar - lstarOfArgb);
                                        // A rendered color counts as a candidate only when its L*
                                        // is within 0.2 of the target and its drift, a scaled
                                        // distance to the same J and chroma at the requested hue,
                                        // is at most 1.
                                        if (deltaL < 0.2f) {
                                            Cam16Color found = Cam16Color.fromColor(argb);
                                            Cam16Color reference = Cam16Color.fromJch(found.lightness, found.chroma, clampedHue);
                                            float deltaA = found.aStar - reference.aStar;
                                            float deltaB = found.bStar - reference.bStar;
                                            float deltaC = found.chromaStar - reference.chromaStar;
                                            float deltaE = (float) (Math.pow(Math.sqrt((deltaC * deltaC) + ((deltaB * deltaB) + (deltaA * deltaA))), 0.63d) * 1.41d);
                                            if (deltaE <= 1.0f) {
                                                lowestDeltaE = deltaE;
                                                lowestDeltaL = deltaL;
                                                candidate = found;
                                            }
                                        }
                                        // Since both trackers start at 1000, this exits early only
                                        // on an exact L* match with zero drift.
                                        if (lowestDeltaL == 0.0f && lowestDeltaE == 0.0f) {
                                            break;
                                        }
                                        if (lstarOfArgb < lStar) {
                                            lowJ = midJ;
                                        } else {
                                            highJ = midJ;
                                        }
                                    }
                                    // The first pass tries the source color's full chroma, and a
                                    // hit ends the search at once; otherwise chroma restarts at
                                    // the midpoint between 0 and that maximum.
                                    if (firstPass) {
                                        if (candidate != null) {
                                            best = candidate;
                                            break;
                                        }
                                        chroma = ((maxChroma - lowChroma) / 2.0f) + lowChroma;
                                        firstPass = false;
                                    } else {
                                        // Later passes bisect chroma: a miss lowers the ceiling,
                                        // and a hit records the candidate and raises the floor, so
                                        // best holds the highest-chroma match; the outer loop
                                        // stops once the range is under 0.4.
                                        if (candidate == null) {
                                            maxChroma = chroma;
                                        } else {
                                            best = candidate;
                                            lowChroma = chroma;
                                        }
                                        chroma = ((maxChroma - lowChroma) / 2.0f) + lowChroma;
                                    }
                                }
                                // With no candidate at any chroma, falls back to the
                                // lightness-only conversion.
                                color = best == null ? ColorMath.lightnessToColor(lStar) : best.toColor(viewingConditions);
                            }
                        }
                        // Keeps the RGB of the adjusted color but replaces its alpha byte with the
                        // value computed above, so lightness matching does not change opacity.
                        color = (color & 0xffffff) | (alpha << 24);
                    }
                    int newCount = count + 1;
                    int length = colors.length;
                    int newCapacity = 8;
                    // Example: when the 21st item arrives, count is 20 and capacity doubles to 40;
                    // the 8-entry size applies only while count is 4 or less.
                    if (newCount > length) {
                        int[] grownColors = new int[count <= 4 ? 8 : count * 2];
                        System.arraycopy(colors, 0, grownColors, 0, count);
                        colors = grownColors;
                    }
                    colors[count] = color;
                    if (newCount > stateSpecs.length) {
                        // Grows the spec array through reflection on its component type, using the
                        // same capacity rule as the colors.
                        Class<?> componentType = stateSpecs.getClass().getComponentType();
                        if (count > 4) {
                            newCapacity = count * 2;
                        }
                        int[][] grownStateSpecs = (int[][]) Array.newInstance((Class<?>) componentType, newCapacity);
                        System.arraycopy(stateSpecs, 0, grownStateSpecs, 0, count);
                        stateSpecs = grownStateSpecs;
                    }
                    stateSpecs[count] = trimStateSet;
                    count = newCount;
                }
            }
            // Trims both arrays to the item count; a selector with no items yields a list with no
            // entries.
            int[] resultColors = new int[count];
            int[][] resultStateSpecs = new int[count][];
            System.arraycopy(colors, 0, resultColors, 0, count);
            System.arraycopy(stateSpecs, 0, resultStateSpecs, 0, count);
            return new ColorStateList(resultStateSpecs, resultColors);
        }
        // Any root tag other than selector is rejected, with the parser position in the message.
        throw new XmlPullParserException(xmlPullParser.getPositionDescription() + ": invalid color state list tag " + name);
    }
}
