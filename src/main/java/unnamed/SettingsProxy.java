/*
 * Sets the title, subtitle and duration on the TitledMessage being built. Each setter calls
 * ensureMutable before writing, because the underlying message may be shared until it is copied.
 */
package unnamed;

public final class SettingsProxy extends ProtoBuilderBase {

    public SettingsProxy(ProtoMessageBase base) {
        super(base);
    }

    public final void setTitle(String title) {
        ensureMutable();
        TitledMessage instance = (TitledMessage) message;
        instance.setTitle(title);
    }

    public final void setSubtitle(String subtitle) {
        ensureMutable();
        TitledMessage instance = (TitledMessage) message;
        instance.setSubtitle(subtitle);
    }

    public final void setDuration(long duration) {
        ensureMutable();
        TitledMessage instance = (TitledMessage) message;
        instance.setDuration(duration);
    }
}
