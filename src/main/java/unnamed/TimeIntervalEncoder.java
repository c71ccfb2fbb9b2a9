package unnamed;

import java.io.IOException;
import java.util.HashMap;

/**
 * Encodes a time range as two fields, startMs and endMs. Each descriptor carries an annotation map
 * built for TimeInterval with its own TimeSource value. The shared INSTANCE and both descriptors
 * are built once when the class loads, and encode writes the start and then the end of the
 * TimeRange it is given.
 */
public final class TimeIntervalEncoder implements Encoder2 {
    public static final TimeIntervalEncoder INSTANCE;
    public static final FieldDescriptor endMsKey;
    public static final FieldDescriptor startMsKey;

    static {
        INSTANCE = new TimeIntervalEncoder();
        HashMap startAnnotations = StringUtils.createAnnotationMap(TimeInterval.class, new TimeSource(1));
        startMsKey = new FieldDescriptor("startMs", StringUtils.buildAnnotations(startAnnotations));
        HashMap endAnnotations = StringUtils.createAnnotationMap(TimeInterval.class, new TimeSource(2));
        endMsKey = new FieldDescriptor("endMs", StringUtils.buildAnnotations(endAnnotations));
    }

    public TimeIntervalEncoder() {
        super();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The value must be a TimeRange and the context an ObjectEncoderContext, or the casts
        // throw.
        TimeRange timeRange = (TimeRange) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        encoderContext.add(TimeIntervalEncoder.startMsKey, timeRange.start);
        encoderContext.add(TimeIntervalEncoder.endMsKey, timeRange.end);
    }
}
