/*
 * An immutable value holding an enabled flag and a label, both copied from a builder; equals and
 * hashCode use the same fields.
 */
package unnamed;

import java.util.Arrays;

public final class ToggleSetting implements ValueObject {

    public static final ToggleSetting DEFAULT;

    public final boolean enabled;

    public final String label;

    static {
        TopicMenuController builder = new TopicMenuController(7);
        // Only enabled is set, so DEFAULT's label is whatever the builder starts with.
        builder.enabled = Boolean.FALSE;
        DEFAULT = new ToggleSetting(builder);
    }

    public ToggleSetting(TopicMenuController builder) {
        // Unboxing requires builder.enabled to be non-null.
        this.enabled = (Boolean) builder.enabled;
        this.label = (String) builder.label;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ToggleSetting)) {
            return false;
        } else {
            ToggleSetting other = (ToggleSetting)o;
            return ObjectUtil.equal((Object)null, (Object)null) && this.enabled == other.enabled && ObjectUtil.equal((Object)this.label, (Object)other.label);
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields that equals compares, so equal settings hash equally.
        return Arrays.hashCode(new Object[]{null, this.enabled, this.label});
    }

}
