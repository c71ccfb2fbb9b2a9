/*
 * Parses one shape path from JSON into ShapeData. It reads a closed flag "c", vertices "v", and
 * two control-point lists "i" and "o", then builds one curve segment per edge. The object may be
 * wrapped in an array, which is opened before and closed after it. It logs an error and returns
 * null when any of the three point lists is missing.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapeDataParser implements ValueParser {
    public static final ShapeDataParser INSTANCE = new ShapeDataParser();

    public static final ValueCallback2 NAMES = ValueCallback2.of(
            "c", "v", "i", "o"
    );

    @Override public final Object parse(JsonReader reader, float scale) {
        // When peek reports 1, beginArray consumes the wrapper; the matching endArray runs when
        // peek reports 2 after the object.
        if (reader.peek() == 1) {
            reader.beginArray();
        }
        boolean closed = false;
        List<PointF> pointsA = null;
        List<PointF> pointsB = null;
        List<PointF> pointsC = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    closed = reader.nextBoolean();
                    break;
                case 1:
                    pointsA = PointListParser.parse(reader, scale);
                    break;
                case 2:
                    pointsB = PointListParser.parse(reader, scale);
                    break;
                case 3:
                    pointsC = PointListParser.parse(reader, scale);
                    break;
                default:
                    // Unknown keys are skipped along with their values, so later keys still parse.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        if (reader.peek() == 2) {
            reader.endArray();
        }

        if (pointsA == null || pointsB == null || pointsC == null) {
            ErrorReporter.logError("Shape data was missing information.");
            return null;
        }

        // No vertices gives an empty, open shape starting at (0,0), whatever "c" said.
        if (pointsA.isEmpty()) {
            return new ShapeData(new PointF(), false, Collections.EMPTY_LIST);
        }

        int length = pointsA.size();
        PointF initialPoint = pointsA.get(0);
        List<CurveSegment> segments = new ArrayList<>(length);
        // Segment i runs from vertex i-1 to vertex i, with control points from "o" at i-1 and "i"
        // at i, each combined with its vertex by FloatLerp.lerp; 4 vertices give 3 segments, and
        // "i" and "o" need at least as many points as "v".
        for (int i = 1; i < length; i++) {
            PointF vertex = pointsA.get(i);
            PointF previousVertex = pointsA.get(i - 1);

            PointF cp1 = pointsC.get(i - 1);
            PointF cp2 = pointsB.get(i);

            PointF shapeCp1 = FloatLerp.lerp(previousVertex, cp1);
            PointF shapeCp2 = FloatLerp.lerp(vertex, cp2);

            segments.add(new CurveSegment(shapeCp1, shapeCp2, vertex));
        }

        // A closed shape adds a segment from the last vertex back to the first, so 4 vertices give
        // 4 segments.
        if (closed) {
            PointF vertex = pointsA.get(0);
            PointF previousVertex = pointsA.get(length - 1);

            PointF cp1 = pointsC.get(length - 1);
            PointF cp2 = pointsB.get(0);

            PointF shapeCp1 = FloatLerp.lerp(previousVertex, cp1);
            PointF shapeCp2 = FloatLerp.lerp(vertex, cp2);

            segments.add(new CurveSegment(shapeCp1, shapeCp2, vertex));
        }

        return new ShapeData(initialPoint, closed, segments);
    }
}
