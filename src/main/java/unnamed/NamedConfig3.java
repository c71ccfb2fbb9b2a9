/*
 * Pairs a caller-given name with one shared CodecConfig that every instance returns from
 * getConfig.
 */
package unnamed;

/** A config that adds a name. */
public final class NamedConfig3 extends AbstractKeyProvider {
  public static final CodecConfig DEFAULT_CONFIG = new CodecConfig(ConfigVersion.V_2, null, ConfigMode.OPTIMAL);

  public final String name;

  public NamedConfig3(String name) {
    super();
    this.name = name;
  }

  @Override
  public final String getName() {
    return this.name;
  }

  @Override
  public final CodecConfig getConfig() {
    return DEFAULT_CONFIG;
  }
}
