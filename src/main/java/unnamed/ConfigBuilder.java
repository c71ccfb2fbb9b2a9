/*
 * Mutable field holder whose build() passes its fields, with lastConfig through ListUtils.copyOf,
 * into a new ConfigSpec.
 */
package unnamed;

import java.util.List;

public final class ConfigBuilder {
    public List lastConfig;
    public ItemField child;
    public int presetSize;
    public boolean debug;
    public ConfigDelegate delegate;
    public String config;

    public final ConfigSpec build() {
        return new ConfigSpec(ListUtils.copyOf(lastConfig), debug, child, delegate, config, null, presetSize);
    }
}
