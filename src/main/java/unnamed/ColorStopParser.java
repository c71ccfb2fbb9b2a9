/*
 * Shares one int field between two unrelated jobs, depending on how the object is used. As a GL
 * helper, handle is a GLES20 program id, with -1 meaning released; it is checked, then used to
 * look up attribute and uniform locations and to make the program current, while compileShader is
 * a standalone static helper. As a ValueParser, parse reads a flat list of floats into an
 * InterpolationTable of gradient positions and ARGB colors. It uses handle as the expected
 * color-stop count, with -1 meaning the count is derived, and then merges any trailing alpha
 * stops. toString reports handle as a status in mode 5.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.Arrays;

import livekit.org.webrtc.Logging;

public final class ColorStopParser implements ResourceResolver, ValueParser {
    public static final String[] PROPAGATION_PROPERTIES = {"android:visibilityPropagation:visibility",
            "android:visibilityPropagation:center"};
    public final int mode;
    /**
     * parse reads this as the color-stop count and may overwrite it: with 2 for a single-color
     * input, or with size/4 when it is -1.
     */
    public int handle;

    public ColorStopParser(int mode) {
        this.mode = mode;
    }

    public ColorStopParser(int handle, int mode) {
        this.mode = mode;
        this.handle = handle;
    }

    /**
     * Creates a shader of the given type, sets and compiles the source, and returns the new id. A
     * zero id or a failed compile sends the GL error text to ErrorThrowingAdapter.throwRuntime,
     * and 0 is returned only if that call returns.
     */
    public static int compileShader(int type, String shaderCode) {
        int shader = GLES20.glCreateShader(type);

        if (shader != 0) {
            GLES20.glShaderSource(shader, shaderCode);
            GLES20.glCompileShader(shader);

            int[] compileSuccess = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileSuccess, 0);
            // The compile status is read into a one-element array, the out-parameter form that
            // GLES20 uses.
            if (compileSuccess[0] == GLES20.GL_TRUE) {
                GeneralUtils.checkGlError("compileShader");
                return shader;
            }
            Logging.b(4, "GlShader",
                    StringConcat.concat("Compile error ", GLES20.glGetShaderInfoLog(shader), " in shader:\n",
                            shaderCode));
            // The info log is fetched a second time for the thrown message, after being passed
            // with the shader source to Logging.b.
            ErrorThrowingAdapter.throwRuntime(GLES20.glGetShaderInfoLog(shader));
            return 0;
        } else {
            ErrorThrowingAdapter.throwRuntime(
                    StringFormat.formatError(GLES20.glGetError(), "glCreateShader() failed. GLES20 error: "));
        }
        return 0;
    }

    /**
     * -1 marks a released program. A negative location means the name is not an active attribute.
     * Both cases go to throwRuntime, and 0 is returned only if that call returns.
     */
    public int getAttributeLocation(String label) {
        if (handle != -1) {
            int location = GLES20.glGetAttribLocation(handle, label);
            if (location >= 0) {
                return location;
            } else {
                ErrorThrowingAdapter.throwRuntime(LogFormatter.build("Could not locate '", label, "' in program"));
                return 0;
            }
        } else {
            ErrorThrowingAdapter.throwRuntime("The program has been released");
            return 0;
        }
    }

    @Override
    public int resolveId(Context context, String resthe, boolean appcompat) {
        return 0;
    }

    /**
     * Returns the stored handle whatever context or name is given.
     */
    @Override
    public int resolveDefault(Context context, String resImpl) {
        return handle;
    }

    /**
     * Same checks as getAttributeLocation, applied to a uniform name.
     */
    public int getUniformLocation(String resImpl) {
        if (handle != -1) {
            int location = GLES20.glGetUniformLocation(handle, resImpl);
            if (location >= 0) {
                return location;
            } else {
                ErrorThrowingAdapter.throwRuntime(LogFormatter.build("Could not locate uniform '", resImpl, "' in program"));
            }
            return 0;
        } else {
            ErrorThrowingAdapter.throwRuntime("The program has been released");
            return 0;
        }
    }

    public void useProgram() {
        if (handle != -1) {
            // glUseProgram runs while holding the monitor of livekit.org.webrtc.h.a, so it cannot
            // interleave with other code that locks the same object. The error check runs after
            // the lock is released.
            synchronized (livekit.org.webrtc.h.a) {
                GLES20.glUseProgram(handle);
            }
            GeneralUtils.checkGlError("glUseProgram");
        } else {
            ErrorThrowingAdapter.throwRuntime("The program has been released");
        }
    }

    /**
     * Reads floats in groups of four (position, red, green, blue, each expected in 0..1) for
     * handle color stops, optionally followed by position/alpha pairs. It then merges the color
     * stops and alpha stops into one position list with an ARGB color at each position.
     */
    @Override
    public Object parse(ValueReader resImpl, float attr) {
        ArrayList stops = new ArrayList();
        // Only when peek() returns 1 are beginArray and endArray called around the reads;
        // otherwise values are read without them.
        boolean isArray = resImpl.peek() == 1;
        if (isArray) {
            resImpl.beginArray();
        }
        while (resImpl.hasNext()) {
            stops.add((float) resImpl.nextDouble());
        }
        // A four-value list that starts with 1.0 is read as one color and rewritten as two
        // identical stops at 0 and 1, with handle set to 2. For example, [1, 0.2, 0.4, 0.6]
        // becomes [0, 0.2, 0.4, 0.6, 1, 0.2, 0.4, 0.6].
        if (stops.size() == 4 && (float) ((Float) stops.get(0)).floatValue() == 1.0f) {
            stops.set(0, 0.0f);
            stops.add(1.0f);
            stops.add((Float) stops.get(1));
            stops.add((Float) stops.get(2));
            stops.add((Float) stops.get(3));
            handle = 2;
        }

        if (isArray) {
            resImpl.endArray();
        }

        // With handle -1 the count is size/4, so 12 values give 3 color stops and leave nothing
        // for alpha.
        if (handle == -1) {
            handle = stops.size() / 4;
        }
        float[] positions = new float[handle];
        int[] colors = new int[handle];
        int r = 0;
        int g = 0;
        // r and g are kept across iterations so that the fourth value of each group can build the
        // opaque color.
        for (int i = 0; i < handle * 4; i++) {
            int colorIndex = i / 4;
            double value = (Float) stops.get(i);

            switch (i % 4) {
                case 0:
                    // A position that is not above the previous one is set to its own value plus
                    // 0.01. For example, 0.5 following 0.5 becomes 0.51.
                    if (colorIndex > 0) {
                        // Ensure stops are always increasing.
                        if (positions[colorIndex - 1] >= value) {
                            positions[colorIndex] = ((float) value) + 0.01f;
                        } else {
                            positions[colorIndex] = (float) value;
                        }
                    } else {
                        positions[colorIndex] = (float) value;
                    }
                    break;
                case 1:
                    // Channels are scaled by 255 and truncated, so 0.5 gives 127.
                    r = (int) (value * 255);
                    break;
                case 2:
                    g = (int) (value * 255);
                    break;
                case 3:
                    int b = (int) (value * 255);
                    colors[colorIndex] = Color.argb(255, r, g, b);
                    break;
            }
        }
        InterpolationTable table = new InterpolationTable(positions, colors);
        // With no trailing values, the opaque color table is returned as it is.
        if (stops.size() <= handle * 4) {
            return table;
        }

        // The values after the color stops are alpha stops, given as position/alpha pairs.
        int alphaTableLength = (stops.size() - handle * 4) / 2;
        // Each alpha stop uses two values. For example, 16 values with 3 color stops leave 4
        // values, which give 2 alpha stops; a single leftover value gives a length of 0.
        float[] alphaPositions = new float[alphaTableLength];
        float[] alphaValues = new float[alphaTableLength];


        // The parity of the absolute index decides position versus alpha. Because handle*4 is
        // even, the pairs start on a position, and j advances only after an alpha so both arrays
        // fill in step.
        for (int i = handle * 4, j = 0; i < stops.size(); i++) {
            if (i % 2 == 0) {
                alphaPositions[j] = (float) stops.get(i);
            } else {
                alphaValues[j] = (float) stops.get(i);
                j++;
            }
        }
        // The table's inputs act as the color-stop positions for the merge below.
        float[] colorPositions = table.inputs;
        float[] rgbPositions = colorPositions;
        // Combine the color stops and alpha stops
        if (rgbPositions.length == 0) {
            // With no color stops, the alpha positions are used on their own. With a zero alpha
            // length, the color positions stay as they are.
            colorPositions = alphaPositions;
        } else if (alphaTableLength != 0) {
            colorPositions = new float[rgbPositions.length + alphaTableLength];

            int colorIndex = 0;
            int alphaIndex = 0;
            int duplicateCount = 0;
            // A two-way merge of the sorted color and alpha positions. In this loop alphaPos holds
            // the next color position and colorPos the next alpha position, each becoming NaN once
            // its list runs out. The smaller value goes first. An equal pair is written once,
            // advances both lists and counts as a duplicate. For example, color stops [0, 1] and
            // alpha stops [0, 0.5] give [0, 0.5, 1, NaN] before trimming.
            for (int i = 0; i < colorPositions.length; i++) {
                float alphaPos = colorIndex < rgbPositions.length ? rgbPositions[colorIndex] : Float.NaN;
                float colorPos = alphaIndex < alphaTableLength ? alphaPositions[alphaIndex] : Float.NaN;
                boolean useAlpha = Float.isNaN(alphaPos) || (!Float.isNaN(colorPos) && alphaPos >= colorPos);

                if (useAlpha) {
                    if (Float.isNaN(alphaPos) || !Float.isNaN(colorPos) && colorPos < alphaPos) {
                        colorPositions[i] = colorPos;
                        alphaIndex++;
                    } else {
                        colorPositions[i] = alphaPos;
                        alphaIndex++;
                        colorIndex++;
                        duplicateCount++;
                    }
                } else {
                    colorPositions[i] = alphaPos;
                    colorIndex++;
                }
            }

            if (duplicateCount != 0) { // If there are any duplicate positions trim the output.
                // Each duplicate leaves one NaN slot at the end, so trimming by the duplicate
                // count removes exactly those slots.
                colorPositions = Arrays.copyOf(colorPositions, colorPositions.length - duplicateCount);
            }
        }

        int[] combinedColors = new int[colorPositions.length];
        for (int i = 0; i < combinedColors.length; i++) {
            float offset = colorPositions[i];
            // Binary search on both position arrays tells whether the offset is an exact color
            // stop or an exact alpha stop. A miss returns minus the insertion point, minus one.
            int rgbIndex = Arrays.binarySearch(positions, offset);
            int alphaIndex = Arrays.binarySearch(alphaPositions, offset);

            // A color stop sits at this position, so only its alpha has to be found
            if (rgbIndex >= 0 && alphaIndex <= 0) {
                // At an exact color stop the RGB comes from that stop and only the alpha is looked
                // up. For example, alpha stops (0, 1) and (1, 0) at offset 0.5 pass fraction 0.5
                // to FloatLerp.lerp between 1 and 0.
                int color = colors[rgbIndex];
                float alpha;
                // Before the first alpha stop, or with only one alpha stop, the first alpha value
                // applies.
                if (alphaTableLength < 2 || offset <= alphaPositions[0]) {
                    alpha = alphaValues[0];
                } else {
                    findAlpha:
                    {
                        for (int j = 1; j < alphaTableLength; j++) {
                            float alphaPos = alphaPositions[j];
                            // The scan stops at the first alpha stop that is not below the offset,
                            // or at the last one. At or past the last stop, that stop's value is
                            // kept.
                            if (!(alphaPos < offset) || j == alphaTableLength - 1) {
                                float alphaStartPos = alphaPositions[j - 1];
                                if (alphaPos <= offset) {
                                    alpha = alphaValues[j];
                                } else {
                                    alpha = FloatLerp.lerp(alphaValues[j - 1], alphaValues[j],
                                            (offset - alphaStartPos) / (alphaPos - alphaStartPos));
                                }
                                break findAlpha;
                            }
                        }
                        // Reached only if the loop finds no stop, which the last-index check above
                        // rules out when there are two or more alpha stops.
                        ErrorThrowingAdapter.fail("Unreachable code.");
                        return null;
                    }
                }

                // Alpha is scaled by 255 and truncated, keeping the stop's red, green and blue.
                combinedColors[i] = Color.argb((int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
                continue;
            }

            // Otherwise the alpha stop's value is applied to the color found between the color stops
            if (alphaIndex < 0) {
                // A negative search result becomes its insertion point, which is the first alpha
                // stop above the offset. That stop's value is used without interpolation.
                alphaIndex = -(alphaIndex + 1);
            }
            float alpha = alphaValues[alphaIndex];
            int color;
            // With fewer than two color stops, or an offset equal to the first stop's position,
            // color interpolation is skipped.
            if (handle < 2 || offset == positions[0]) {
                // The first color stop is used as it is.
                combinedColors[i] = colors[0];
                continue;
            }
            findColor:
            {
                // Finds the first color stop at or past the offset, or the last stop, and blends
                // from the stop before it. For example, stops at 0 and 1 with offset 0.25 pass
                // fraction 0.25 to AdapterUtils.lerpColor.
                for (int j = 1; j < handle; j++) {
                    float colorStartPos = positions[j];
                    if (!(colorStartPos < offset) || j == handle - 1) {
                        // At or beyond the last color stop, that stop's color is kept.
                        if (j == handle - 1 && offset >= colorStartPos) {
                            color = colors[j];
                        } else {
                            float colorEndPos = positions[j - 1];
                            float t = (offset - colorEndPos) / (colorStartPos - colorEndPos);
                            color = AdapterUtils.lerpColor(t, colors[j - 1], colors[j]);
                        }
                        break findColor;
                    }
                }
                ErrorThrowingAdapter.fail("Unreachable code.");
                return null;
            }

            // The blended RGB takes the alpha value found above.
            combinedColors[i] = Color.argb((int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
        }

        return new InterpolationTable(colorPositions, combinedColors);
    }

    @Override
    public String toString() {
        // Only mode 5 has its own text; for example, handle 3 prints "Status: 3". The null locale
        // means no localization, and every other mode uses Object.toString.
        switch (mode) {
            case 5:
                return String.format(null, "Status: %d", Arrays.copyOf(new Object[]{Integer.valueOf(handle)}, 1));
        }
        return super.toString();
    }
}
