package unnamed;

/**
 * A protobuf message with a string name, a boolean flag, a string label and a long timestamp. Each
 * setter also sets a presence bit in zzb. dynamicMethod answers the runtime's numbered requests:
 * it returns an initialization marker, message info, a new instance, a builder, the default
 * instance, or a parser created once on first use.
 */
public final class SettingsProto extends ProtoMessageBase {
    private int zzb;
    private static final SettingsProto DEFAULT_INSTANCE;
    private boolean zzf;
    private long zzh;
    private static volatile MessageParser parser;
    private String zze;
    private String zzg;

    static {
        DEFAULT_INSTANCE = new SettingsProto();
        ProtoMessageBase.registerDefaultInstance(SettingsProto.class, SettingsProto.DEFAULT_INSTANCE);
    }

    /**
     * Both string fields start empty rather than null.
     */
    public SettingsProto() {
        this.zze = "";
        this.zzg = "";
    }

    public static ProtoBuilder newBuilder() {
        return (ProtoBuilder)SettingsProto.DEFAULT_INSTANCE.newBuilderInstance();
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Request numbers are shifted down by one before the switch. So method 2, and any number
        // outside 1 and 3 to 7, reaches the default branch, which throws NullPointerException.
        switch(method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] fieldNames = {"", "", "", "", ""};
                return new RawMessageInfo(SettingsProto.DEFAULT_INSTANCE, "", fieldNames);
            }
            case 3: {
                return new SettingsProto();
            }
            case 4: {
                return new ProtoBuilder(SettingsProto.DEFAULT_INSTANCE);
            }
            case 5: {
                return SettingsProto.DEFAULT_INSTANCE;
            }
            case 6: {
                // The parser is created with double-checked locking: the volatile field is read
                // once, then read again under the class lock, so racing threads share a single
                // parser.
                MessageParser currentParser = SettingsProto.parser;
                if(currentParser == null) {
                    MessageParser createdParser;
                    synchronized(SettingsProto.class) {
                        createdParser = SettingsProto.parser;
                        if(createdParser == null) {
                            createdParser = new ProtoParserImpl(SettingsProto.DEFAULT_INSTANCE);
                            SettingsProto.parser = createdParser;
                        }
                    }
                    return createdParser;
                }
                return currentParser;
            }
            default: {
                throw null;
            }
        }
    }

    public final void setFlagEnabled() {
        // Presence bits are name 1, flag 2, label 4 and timestamp 8. For example, setName followed
        // by setTimestamp leaves zzb at 9.
        this.zzb |= 2;
        this.zzf = true;
    }

    public final void setLabel(String label) {
        this.zzb |= 4;
        this.zzg = label;
    }

    public final void setName(String name) {
        this.zzb |= 1;
        this.zze = name;
    }

    public final void setTimestamp(long timestamp) {
        this.zzb |= 8;
        this.zzh = timestamp;
    }
}
