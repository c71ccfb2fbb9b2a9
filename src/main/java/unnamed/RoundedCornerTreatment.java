/*
 * Adds a rounded corner to a PathBuilder: a 90-degree arc from 180 to 270 degrees inside a square
 * whose side is twice the radius, plus a matching shadow drawer. The path's angle and last point
 * are left at the arc's end.
 */
package unnamed;

import java.util.ArrayList;

public final class RoundedCornerTreatment extends EmojiUtils {
    public RoundedCornerTreatment(int i) {
        super(i);
    }

    @Override
    public final void draw(PathBuilder pathBuilder, float scale, float size) {
        float radius = size * scale;
        pathBuilder.begin(radius, 180.0f, 90.0f);
        float diameter = radius * 2.0f;
        Object collection = pathBuilder.segments;
        ArcSegment arcSegment = new ArcSegment(0.0f, 0.0f, diameter, diameter);
        arcSegment.startAngle = 180.0f;
        arcSegment.sweepAngle = 90.0f;
        ((ArrayList) collection).add(arcSegment);
        ShadowArcDrawer shadowArcDrawer = new ShadowArcDrawer(arcSegment);
        pathBuilder.rotate(180.0f);
        ((ArrayList) pathBuilder.shadows).add(shadowArcDrawer);
        pathBuilder.angle = 270.0f;
        float center = (0.0f + diameter) * 0.5f;
        float halfSpan = (diameter - 0.0f) / 2.0f;
        // Example: scale 1 and size 8 give radius 8, diameter 16 and center 8, so cos 270 ≈ 0 and
        // sin 270 = -1 put the end point at about (8, 0).
        pathBuilder.lastX = (float) Math.cos(Math.toRadians(270.0)) * halfSpan + center;
        pathBuilder.lastY = halfSpan * (float) Math.sin(Math.toRadians(270.0)) + center;
    }
}
