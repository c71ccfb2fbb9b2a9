/*
 * Draws a corner as a 90-degree arc starting at 180 degrees, sized radius times height, followed
 * by a straight line.
 */
package unnamed;

public final class CutCornerTreatment extends EmojiUtils {
    @Override
    public final void drawCorner(PathBuilder arcTo, float radius, float height) {
        float size = radius * height;
        arcTo.addArc(size, 180.0f, 90.0f);
        double radians = Math.toRadians(90.0d);
        double d = size;
        double radians2 = Math.toRadians(0.0d);
        // sin 90° is 1 and sin 0° is 0, so the line ends at (size, 0). For example, radius 4 and
        // height 0.5 give size 2 and an endpoint of (2, 0).
        arcTo.lineTo((float) (Math.sin(radians) * d), (float) (d * Math.sin(radians2)));
    }

    public CutCornerTreatment(int i) {
        super(i);
    }
}
