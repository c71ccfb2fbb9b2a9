/*
 * Protobuf-style message holding an optional int version, a repeated list of EntryMessage, a
 * repeated list of RuleMessage, and two booleans. A static block creates the default instance and
 * registers it with ProtoMessageBase. dynamicMethod serves as the single entry point for message
 * info, new instances, builders, the default instance and the parser. The setters copy a list on
 * write whenever the current one is not mutable.
 */
package unnamed;

import java.util.List;

public final class ModelConfig extends ProtoMessageBase {

    private static final ModelConfig DEFAULT_INSTANCE;

    static {
        ModelConfig defaultInstance = new ModelConfig();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefaultInstance(ModelConfig.class, defaultInstance);
    }

    /**
     * Bit 0 of zzb records that the version in zze is present, which is the bit hasVersion tests.
     */
    private int zzb;
    /**
     * Both lists start out as the shared EMPTY_LIST and are swapped for a mutable copy before the
     * first write.
     */
    private IndexedList zzf = ProtoArrayList.EMPTY_LIST;
    private IndexedList zzg = ProtoArrayList.EMPTY_LIST;
    private boolean zzh;
    private int zze;
    private boolean zzi;
    private static volatile MessageParser parser;

    public final boolean hasVersion() {
        return (this.zzb & 1) != 0;
    }

    public final int getVersion() {
        return this.zze;
    }

    /**
     * Returns the stored list object itself, so callers see later setEntry changes made to the
     * same list.
     */
    public final List getEntryList() {
        return this.zzf;
    }

    public final int getEntryCount() {
        return this.zzf.size();
    }

    public final EntryMessage getEntry(int index) {
        return (EntryMessage) this.zzf.get(index);
    }

    public final IndexedList getRuleList() {
        return this.zzg;
    }

    public final int getRuleCount() {
        return this.zzg.size();
    }

    public final RuleMessage getRule(int index) {
        return (RuleMessage) this.zzg.get(index);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The dispatch is offset by one: method 1 returns byte 1, 3 returns message info, 4 a new
        // empty message, 5 a builder, 6 the default instance and 7 the parser; 2 and any other
        // value reach throw null, which throws NullPointerException.
        switch (method - 1) {
            case 0:
                return ((byte) 1);
            case 2:
                Object[] objects = new Object[]{"", "", "", EntryMessage.class, "", RuleMessage.class, "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ModelConfig();
            case 4:
                return new ProtoBuilderImpl(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile field means concurrent callers share a
                // single parser instance.
                MessageParser result = parser;
                if (result == null) {
                    synchronized (ModelConfig.class) {
                        result = parser;
                        if (result == null) {
                            result = new ProtoParserImpl(DEFAULT_INSTANCE);
                            parser = result;
                        }
                    }
                }

                return result;
            default:
                throw null;
        }
    }

    public final void setEntry(int index, EntryMessage entry) {
        IndexedList current = this.zzf;
        // A shared list is replaced with a mutable copy before the set, so the default instance's
        // empty list is never written to.
        if (!((ProtoListBase) current).mutable) {
            this.zzf = StringFormat.mutableCopy(current);
        }

        this.zzf.set(index, entry);
    }

    public final void setRule(int index, RuleMessage rule) {
        IndexedList current = this.zzg;
        if (!((ProtoListBase) current).mutable) {
            this.zzg = StringFormat.mutableCopy(current);
        }

        this.zzg.set(index, rule);
    }
}
