/*
 * Writes an OperatingSystem's platform, version, buildVersion and jailbroken fields, in that
 * order, to an encoder context under the four static descriptors. INSTANCE is a shared instance
 * with no state.
 */
package unnamed;

import java.io.IOException;

public final class PlatformInfoEncoder implements Encoder2 {
  public static final PlatformInfoEncoder INSTANCE = new PlatformInfoEncoder();

  public static final FieldDescriptor PLATFORM_KEY = FieldDescriptor.of("platform");
  public static final FieldDescriptor VERSION_KEY = FieldDescriptor.of("version");
  public static final FieldDescriptor BUILD_VERSION_KEY = FieldDescriptor.of("buildVersion");
  public static final FieldDescriptor JAILBROKEN_KEY = FieldDescriptor.of("jailbroken");

  @Override
  public final void encode(Object o, Object o1) throws IOException {
    // The first argument must be an OperatingSystem; anything else fails with ClassCastException.
    Other model = (Other) o;
    ObjectEncoderContext context = (ObjectEncoderContext) o1;
    context.add(PLATFORM_KEY, ((OperatingSystem) model).platform);
    context.add(VERSION_KEY, ((OperatingSystem) model).version);
    context.add(BUILD_VERSION_KEY, ((OperatingSystem) model).buildVersion);
    context.add(JAILBROKEN_KEY, ((OperatingSystem) model).jailbroken);
  }
}
