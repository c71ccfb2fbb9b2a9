/*
 * Protocol-buffer message with six optional fields whose presence is tracked in bitField0_.
 * Setters set the field's bit and store the value, clearers reset the bit and restore the default,
 * and has-methods test the bit. dynamicMethod serves the base class with the message info, new
 * instances, builders, the default instance and a lazily made parser. A single default instance is
 * created and registered when the class loads.
 */
package unnamed;

public final class ProtoSettingsMessage extends ProtoMessageBase {
    /**
     * Built in the static block and registered with the base class. newBuilder and dynamicMethod
     * hand out this one object.
     */
    private static final ProtoSettingsMessage DEFAULT_INSTANCE;
    /**
     * Created on first request in dynamicMethod; it is volatile so the unlocked read in the
     * double-checked path sees a fully built parser.
     */
    private static volatile MessageParser PARSER = null;
    private long count_;
    /**
     * Presence bits: 1 timestamp, 2 name, 4 label, 8 count, 16 rate, 32 weight.
     */
    private int bitField0_;
    private long timestamp_;
    private String name_ = "";
    private String label_ = "";
    private float rate_;
    private double weight_;

    public static ProtoSettingsMessageBuilder newBuilder() {
        return (ProtoSettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final boolean hasRate() {
        return (bitField0_ & 16) != 0;
    }

    public final float getRate() {
        return rate_;
    }

    public final boolean hasWeight() {
        return (bitField0_ & 32) != 0;
    }

    public final double getWeight() {
        return weight_;
    }

    public final void setTimestamp(long value) {
        bitField0_ |= 1;
        timestamp_ = value;
    }

    public final void setName(String value) {
        // Throws NullPointerException on null before any state changes, and setLabel does the
        // same.
        value.getClass();
        bitField0_ |= 2;
        name_ = value;
    }

    public final void setLabel(String value) {
        value.getClass();
        bitField0_ |= 4;
        label_ = value;
    }

    public final void clearLabel() {
        // -5 is ~4, so only the label bit is cleared, and the label goes back to the default
        // instance's value.
        bitField0_ &= -5;
        label_ = DEFAULT_INSTANCE.label_;
    }

    public final void setCount(long value) {
        bitField0_ |= 8;
        count_ = value;
    }

    public final void clearCount() {
        // -9 is ~8, clearing only the count bit, and -33 in clearWeight likewise is ~32.
        bitField0_ &= -9;
        count_ = 0L;
    }

    public final void setWeight(double value) {
        bitField0_ |= 32;
        weight_ = value;
    }

    public final void clearWeight() {
        bitField0_ &= -33;
        weight_ = 0.0;
    }

    @Override
    public final Object dynamicMethod(int flag) {
        // The flag is shifted down by one: flag 1 reaches case 0 and flag 7 reaches case 6, while
        // flag 2 and anything outside 1 to 7 reach the default.
        int i = flag - 1;
        switch (i) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoSettingsMessage();
            case 4:
                return new ProtoSettingsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the unlocked read covers the usual case, and the second
                // read under the class lock keeps two threads from each building a parser.
                MessageParser parser = PARSER;
                if (parser != null) return parser;
                synchronized (ProtoSettingsMessage.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new ProtoParserImpl(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
                return parser;
            default:
                // throw null raises NullPointerException for any unsupported flag.
                throw null;
        }
    }

    public final boolean hasTimestamp() {
        return (bitField0_ & 1) != 0;
    }

    public final long getTimestamp() {
        return timestamp_;
    }

    public final String getName() {
        return name_;
    }

    public final boolean hasLabel() {
        return (bitField0_ & 4) != 0;
    }

    public final String getLabel() {
        return label_;
    }

    public final boolean hasCount() {
        return (bitField0_ & 8) != 0;
    }

    public final long getCount() {
        return count_;
    }

    static {
        ProtoSettingsMessage message = new ProtoSettingsMessage();
        DEFAULT_INSTANCE = message;
        ProtoMessageBase.registerDefaultInstance(ProtoSettingsMessage.class, message);
    }
}
