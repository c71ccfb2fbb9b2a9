/*
 * Protobuf-style message of seven boolean flags, each with a getter and a setter that also marks
 * the flag present in bitField0. Like the other messages, it creates instances, builders, the
 * default instance and a lazily built parser through dynamicMethod. The default instance is
 * registered at class load so builder() and defaultInstance() can hand it out.
 */
package unnamed;

public final class SettingsFlagsMessage extends ProtoMessageBase
{
    private static volatile MessageParser PARSER;
    private static final SettingsFlagsMessage DEFAULT_INSTANCE;
    /**
     * Presence bits: flag n uses bit n-1, from 0x1 for flag1 to 0x40 for flag7; e.g. setting flag3
     * and flag5 gives 0x14.
     */
    private int    bitField0;
    private boolean flag1;
    private boolean flag2;
    private boolean flag3;
    private boolean flag4;
    private boolean flag5;
    private boolean flag6;
    private boolean flag7;
    
    public static SettingsFlagsMessage defaultInstance() {
        return SettingsFlagsMessage.DEFAULT_INSTANCE;
    }
    
    public static SettingsFlagsBuilder builder() {
        return (SettingsFlagsBuilder)SettingsFlagsMessage.DEFAULT_INSTANCE.createBuilder();
    }
    
    public SettingsFlagsMessage() {
    }
    
    public boolean getFlag1() {
        // Getters read only the field, so an unset flag and one set to false both return false;
        // presence is tracked only in bitField0.
        return this.flag1;
    }
    
    public void setFlag1(final boolean value) {
        // Bits are only ever ORed in, so once a flag is set it stays marked present even if later
        // set to false.
        this.bitField0 |= 0x1;
        this.flag1 = value;
    }
    
    public boolean getFlag2() {
        return this.flag2;
    }
    
    public void setFlag2(final boolean value) {
        this.bitField0 |= 0x2;
        this.flag2 = value;
    }
    
    public boolean getFlag3() {
        return this.flag3;
    }
    
    public void setFlag3(final boolean value) {
        this.bitField0 |= 0x4;
        this.flag3 = value;
    }
    
    public boolean getFlag4() {
        return this.flag4;
    }
    
    public void setFlag4(final boolean value) {
        this.bitField0 |= 0x8;
        this.flag4 = value;
    }
    
    public boolean getFlag5() {
        return this.flag5;
    }
    
    public void setFlag5(final boolean value) {
        this.bitField0 |= 0x10;
        this.flag5 = value;
    }
    
    public boolean getFlag6() {
        return this.flag6;
    }
    
    public void setFlag6(final boolean value) {
        this.bitField0 |= 0x20;
        this.flag6 = value;
    }
    
    public boolean getFlag7() {
        return this.flag7;
    }
    
    public void setFlag7(final boolean value) {
        this.bitField0 |= 0x40;
        this.flag7 = value;
    }
    
    @Override
    public final Object dynamicMethod(final int method) {
        // The dispatch codes match the other messages: 1 gives byte 1, 3 message info, 4 a new
        // instance, 5 a builder, 6 the default, 7 the parser; 2 and anything else throw
        // NullPointerException.
        switch (method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new RawMessageInfo(SettingsFlagsMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "", "", "", "" });
            }
            case 3: {
                return new SettingsFlagsMessage();
            }
            case 4: {
                return new SettingsFlagsBuilder(SettingsFlagsMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return SettingsFlagsMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser parser = SettingsFlagsMessage.PARSER;
                if (parser == null) {
                    // The lock plus the recheck create just one ProtoParserImpl even when threads
                    // race here.
                    synchronized (SettingsFlagsMessage.class) {
                        parser = SettingsFlagsMessage.PARSER;
                        if (parser == null) {
                            parser = new ProtoParserImpl(SettingsFlagsMessage.DEFAULT_INSTANCE);
                            SettingsFlagsMessage.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                throw null;
            }
        }
    }
    
    static {
        // Class initialization creates the default before builder() or defaultInstance() can
        // return it.
        DEFAULT_INSTANCE = new SettingsFlagsMessage();
        ProtoMessageBase.registerDefaultInstance(SettingsFlagsMessage.class, SettingsFlagsMessage.DEFAULT_INSTANCE);
    }
}
