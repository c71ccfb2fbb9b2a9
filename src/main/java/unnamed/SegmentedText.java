/*
 * Text value made of segments. Its render output is each segment's prefix followed by that
 * segment's parts, and every instance reports the shared DEFAULT_OPTIONS as its config.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SegmentedText extends AbstractKeyProvider {
    public static final CodecConfig DEFAULT_OPTIONS = new CodecConfig(ModelVersion.V_2, null, OptimizationLevel.OPTIMAL);

    public final List segments;

    @Override
    public final String render() {
        StringBuilder sb = new StringBuilder();
        // Parts are cast to String, so a non-String part throws ClassCastException; e.g. prefix
        // "a" with parts "b" and "c", followed by prefix "d" with no parts, renders "abcd".
        for (TextSegment segment : (List<TextSegment>) this.segments) {
            sb.append(segment.prefix);
            ArrayList arrayList = segment.parts;
            int size = arrayList.size();
            int i = 0;
            while (i < size) {
                Object obj = arrayList.get(i);
                i++;
                sb.append((String)obj);
            }
        }
        return sb.toString();
    }

    @Override
    public final CodecConfig config() {
        return DEFAULT_OPTIONS;
    }

    public SegmentedText(List segments) {
        super();
        segments.getClass();
        this.segments = segments;
    }
}
