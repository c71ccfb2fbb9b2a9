package unnamed;

import java.io.IOException;

/**
 * Writes a session record field by field into an object encoder context, with one named
 * FieldDescriptor per field. The shared INSTANCE and all descriptors are built once in the static
 * block. encode casts its input to Session and SessionData and adds twelve fields in a fixed
 * order, starting with generator and ending with generatorType.
 */
public final class SessionEncoder implements Encoder2 {
    public static final SessionEncoder INSTANCE;
    public static final FieldDescriptor appKey;
    public static final FieldDescriptor appQualitySessionIdKey;
    public static final FieldDescriptor blankKey;
    public static final FieldDescriptor crashedKey;
    public static final FieldDescriptor deviceKey;
    public static final FieldDescriptor endedAtKey;
    public static final FieldDescriptor eventsKey;
    public static final FieldDescriptor generatorKey;
    public static final FieldDescriptor generatorTypeKey;
    public static final FieldDescriptor identifierKey;
    public static final FieldDescriptor startedAtKey;
    public static final FieldDescriptor userKey;

    static {
        // Each descriptor's name is the key written to the encoded output, so renaming one changes
        // the output format.
        INSTANCE = new SessionEncoder();
        generatorKey = FieldDescriptor.of("generator");
        identifierKey = FieldDescriptor.of("identifier");
        appQualitySessionIdKey = FieldDescriptor.of("appQualitySessionId");
        startedAtKey = FieldDescriptor.of("startedAt");
        endedAtKey = FieldDescriptor.of("endedAt");
        crashedKey = FieldDescriptor.of("crashed");
        appKey = FieldDescriptor.of("app");
        userKey = FieldDescriptor.of("user");
        blankKey = FieldDescriptor.of("");
        deviceKey = FieldDescriptor.of("device");
        eventsKey = FieldDescriptor.of("events");
        generatorTypeKey = FieldDescriptor.of("generatorType");
    }

    public SessionEncoder() {
        super();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The context must be an ObjectEncoderContext and the value a Session that is also a
        // SessionData, or a ClassCastException is thrown.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        encoderContext.add(SessionEncoder.generatorKey, ((SessionData) ((Session) value)).generator);
        // The identifier is written as bytes in CrashReport.CHARSET, not as a string.
        encoderContext.add(SessionEncoder.identifierKey, ((SessionData) ((Session) value)).identifier.getBytes(CrashReport.CHARSET));
        encoderContext.add(SessionEncoder.appQualitySessionIdKey, ((SessionData) ((Session) value)).appQualitySessionId);
        encoderContext.add(SessionEncoder.startedAtKey, ((SessionData) ((Session) value)).startedAt);
        encoderContext.add(SessionEncoder.endedAtKey, ((SessionData) ((Session) value)).endedAt);
        encoderContext.add(SessionEncoder.crashedKey, ((SessionData) ((Session) value)).crashed);
        encoderContext.add(SessionEncoder.appKey, ((SessionData) ((Session) value)).app);
        encoderContext.add(SessionEncoder.userKey, ((SessionData) ((Session) value)).user);
        encoderContext.add(SessionEncoder.blankKey, ((SessionData) ((Session) value)).blank);
        encoderContext.add(SessionEncoder.deviceKey, ((SessionData) ((Session) value)).device);
        encoderContext.add(SessionEncoder.eventsKey, ((SessionData) ((Session) value)).events);
        encoderContext.add(SessionEncoder.generatorTypeKey, ((SessionData) ((Session) value)).generatorType);
    }
}
