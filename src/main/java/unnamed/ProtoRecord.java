/*
 * Immutable protobuf-lite style message that holds bytes data, an updated time, a token, a name
 * and an attributes map. The default instance is created and registered in the static block and
 * serves as the template. parseFrom copies the template into a mutable instance, merges the input
 * through its schema, freezes it and checks initialization. dynamicMethod answers the base class's
 * numbered requests, such as a new instance, a builder, the default instance or the parser.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public final class ProtoRecord extends ProtoMessageBase {
    /**
     * Shared template that parseFrom, the builder and the parser are all created from.
     */
    private static final ProtoRecord DEFAULT_INSTANCE;
    /**
     * Volatile and created on first request in dynamicMethod, so every thread sees a fully built
     * parser.
     */
    private static volatile MessageParser PARSER = null;
    private int bitField0;
    private ProtoBytes data;
    private long updatedTime;
    private String token;
    private String name;
    private ProtoMap attributes;

    static {
        ProtoRecord generatedMessage = new ProtoRecord();
        DEFAULT_INSTANCE = generatedMessage;
        ProtoMessageBase.registerDefaultInstance(ProtoRecord.class, generatedMessage);
    }

    /**
     * Every field starts as an empty value, and updatedTime keeps Java's default of 0.
     */
    public ProtoRecord() {
        this.attributes = ProtoMap.EMPTY;
        this.name = "";
        this.data = ProtoBytes.EMPTY;
        this.token = "";
    }

    public static ProtoRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoRecord parseFrom(CodedInput data, ExtensionRegistry registry) throws ProtoParseException {
        ProtoMessageBase proxyImpl = DEFAULT_INSTANCE.newMutableInstance();
        try {
            MessageSchema2 schema = SchemaRegistry.INSTANCE.schemaFor(proxyImpl.getClass());
            // Reuses the reader already attached to the input when there is one, and otherwise
            // wraps the input in a new reader.
            InputReader lite = (InputReader) data.reader;
            schema.mergeFrom(proxyImpl, lite == null ? new InputReader(data) : lite, registry);
            // Freezing right after the merge means the returned message cannot change.
            schema.makeImmutable(proxyImpl);
        } catch (ProtoParseException parseException) {
            // Parse errors raised while reading input are wrapped in a new exception, and all
            // others are rethrown unchanged.
            if (parseException.fromInput) {
                throw new ProtoParseException(parseException.getMessage(), parseException);
            }
            throw parseException;
        } catch (MissingFieldsException missingException) {
            // A missing required field is reported to the caller as a parse error.
            throw missingException.toParseException();
        } catch (IOException e) {
            // An IOException that wraps a parse error is unwrapped, and any other IOException is
            // wrapped, so callers see only ProtoParseException.
            if (e.getCause() instanceof ProtoParseException) {
                throw (ProtoParseException) e.getCause();
            }
            throw new ProtoParseException(e.getMessage(), e);
        } catch (RuntimeException rException) {
            // A RuntimeException is unwrapped only when its cause is a parse error, and otherwise
            // it propagates as it is.
            if (rException.getCause() instanceof ProtoParseException) {
                throw (ProtoParseException) rException.getCause();
            }
            throw rException;
        }
        // Runs only after a successful merge and freeze.
        ProtoMessageBase.checkInitialized(proxyImpl);
        return (ProtoRecord) proxyImpl;
    }

    public final Map getAttributes() {
        // Read-only view, so callers cannot change the message's attributes.
        return Collections.unmodifiableMap(this.attributes);
    }

public final int getAttributesCount() {
    return this.attributes.size();
}

    @Override
    public final Object dynamicMethod(int method) {
        // Switches on method minus 1. For example, method 7 gives case 6 and returns the parser,
        // method 1 gives case 0 and returns byte 1. Methods 3, 4, 5 and 6 give the info, a new
        // instance, a builder and the default instance.
        switch (method - 1) {
            case 2: {
                Object[] objects = {"", "", "", "", "", "", EnumVerifier.INSTANCE};
                ProtoRecord generatedMessage = DEFAULT_INSTANCE;
                return new RawMessageInfo(generatedMessage, "", objects);
            }
            case 6: {
                MessageParser newFormatParser = ProtoRecord.PARSER;
                // The second read under the class lock keeps two threads from each creating a
                // parser.
                if (newFormatParser == null) {
                    synchronized (ProtoRecord.class) {
                        newFormatParser = ProtoRecord.PARSER;
                        if (newFormatParser == null) {
                            newFormatParser = new ProtoParserImpl(ProtoRecord.DEFAULT_INSTANCE);
                            ProtoRecord.PARSER = newFormatParser;
                        }
                    }
                }
                return newFormatParser;
            }
            case 0: {
                return (byte) 1;
            }
            case 5: {
                return ProtoRecord.DEFAULT_INSTANCE;
            }
            case 4: {
                return new ProtoRecordBuilder(ProtoRecord.DEFAULT_INSTANCE);
            }
            case 3: {
                return new ProtoRecord();
            }
            default: {
                // throw null raises NullPointerException for any request number not handled above.
                throw null;
            }
        }
    }

    public final ProtoBytes getData() {
        return this.data;
    }

    public final String getName() {
        return this.name;
    }

    public final String getToken() {
        return this.token;
    }

    public final long getUpdatedTime() {
        return this.updatedTime;
    }
}
