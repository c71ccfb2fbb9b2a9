/*
 * Holds precomputed viewing-condition values for a color appearance model and builds one shared
 * default instance in the static initializer. The initializer reads the MiscUtils white point,
 * color matrix and reference luminance. It maps the white point through the matrix to three
 * channel responses, derives per-channel scales, a luminance level and induction terms, and passes
 * them to the constructor positionally.
 */
package unnamed;

public final class ColorAppearanceModel {
    public static final ColorAppearanceModel DEFAULT_VIEWING_CONDITIONS;
    public final float adaptingLuminance;
    public final float brightnessFactor;
    public final float surroundFactor;
    public final float impact;
    public final float chromaticInduction;
    public final float[] whitePoint;
    public final float achromaticResponse;
    public final float brightness;
    public final float lightness;
    public final float chroma;

    public ColorAppearanceModel(
            float adaptingLuminance,
            float achromaticResponse,
            float brightnessFactor,
            float surroundFactor,
            float impact,
            float chromaticInduction,
            float[] whitePoint,
            float brightness,
            float lightness,
            float chroma
    ) {
        this.adaptingLuminance = adaptingLuminance;
        this.achromaticResponse = achromaticResponse;
        this.brightnessFactor = brightnessFactor;
        this.surroundFactor = surroundFactor;
        this.impact = impact;
        this.chromaticInduction = chromaticInduction;
        this.whitePoint = whitePoint;
        this.brightness = brightness;
        this.lightness = lightness;
        this.chroma = chroma;
    }

    static {
        float[] whitePoint = MiscUtils.whitePoint;
        float luminance = (float) (MiscUtils.referenceLuminance() * 63.66197723675813 / 100.0);
        float[][] matrix = MiscUtils.colorMatrix;
        float whiteX = whitePoint[0];
        float whiteY = whitePoint[1];
        float whiteZ = whitePoint[2];
        float[] rowR = matrix[0];
        // Each channel response is one matrix row dotted with the white point components.
        float whiteR = rowR[2] * whiteZ + (rowR[1] * whiteY + rowR[0] * whiteX);
        float[] rowG = matrix[1];
        float whiteG = rowG[2] * whiteZ + (rowG[1] * whiteY + rowG[0] * whiteX);
        float[] rowB = matrix[2];
        float whiteB = whiteZ * rowB[2] + (whiteY * rowB[1] + whiteX * rowB[0]);
        // The factor sets how far the channel scales move from 1 toward 100 divided by the white
        // response; the clamp below keeps it in [0, 1].
        float factor = (1.0F - (float) Math.exp((-luminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        double factorValue = factor;
        // clamp to [0, 1]
        if (factorValue > 1.0) {
            factor = 1.0F;
        } else if (factorValue < 0.0) {
            factor = 0.0F;
        }
        // Worked example: with factor 1 and whiteR 95, scaleR = 100/95 ≈ 1.053; with factor 0,
        // every scale is exactly 1.
        float scaleR = 100.0F / whiteR * factor + 1.0F - factor;
        float scaleG = 100.0F / whiteG * factor + 1.0F - factor;
        float scaleB = 100.0F / whiteB * factor + 1.0F - factor;
        float[] scales = {scaleR, scaleG, scaleB};
        // With luminance 0, kFactor and k4 are both 1, so luminanceLevel is 0. A larger luminance
        // shrinks k4 toward 0 and shifts weight onto the cube-root term.
        float kFactor = 1.0F / (5.0F * luminance + 1.0F);
        float k4 = kFactor * kFactor * kFactor * kFactor;
        float oneMinusK4 = 1.0F - k4;
        float luminanceLevel = 0.1F * oneMinusK4 * oneMinusK4 * (float) Math.cbrt(luminance * 5.0) + k4 * luminance;
        float ratio = MiscUtils.referenceLuminance() / whitePoint[1];
        double ratioValue = ratio;
        float exponentBase = (float) Math.sqrt(ratioValue) + 1.48F;
        float induction = 0.725F / (float) Math.pow(ratioValue, 0.2);
        float[] powered = {(float) Math.pow(scales[0] * luminanceLevel * whiteR / 100.0, 0.42),
                (float) Math.pow(scales[1] * luminanceLevel * whiteG / 100.0, 0.42),
                (float) Math.pow(scales[2] * luminanceLevel * whiteB / 100.0, 0.42)};
        float poweredR = powered[0];
        float poweredG = powered[1];
        float poweredB = powered[2];
        // Each powered value p becomes 400p/(p + 27.13), which rises toward 400 as p grows; p =
        // 27.13 gives exactly 200.
        float[] adapted = {poweredR * 400.0F / (poweredR + 27.13F), poweredG * 400.0F / (poweredG + 27.13F),
                400.0F * poweredB / (poweredB + 27.13F)};
        float weightedSum = adapted[0] * 2.0F + adapted[1];
        float response = (adapted[2] * 0.05F + weightedSum) * induction;
        // Arguments bind by position, so adaptingLuminance holds ratio, whitePoint holds the
        // channel scales, brightness holds luminanceLevel, lightness holds its fourth root, and
        // chroma holds exponentBase.
        DEFAULT_VIEWING_CONDITIONS = new ColorAppearanceModel(ratio, response, induction, induction, 0.69F, 1.0F, scales,
                luminanceLevel, (float) Math.pow(luminanceLevel, 0.25), exponentBase);
    }
}
