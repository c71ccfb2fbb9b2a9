/*
 * Sets the limit field on the LimitSettingMessage being built, calling ensureMutable first as
 * every setter on ProtoBuilderBase must.
 */
package unnamed;

public final class IntSettingsProxy extends ProtoBuilderBase {
    public IntSettingsProxy(ProtoMessageBase base) {
        super(base);
    }

    public final void setLimit(int limit) {
        ensureMutable();
        LimitSettingMessage instance = (LimitSettingMessage) message;
        instance.setLimit(limit);
    }
}
