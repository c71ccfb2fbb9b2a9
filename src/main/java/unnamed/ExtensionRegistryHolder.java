package unnamed;

public abstract class ExtensionRegistryHolder {
  // Null when the full protobuf runtime is not on the classpath.
  public static final Class extensionRegistryClass;
  
  static {
    Class clazz = null;
    try {
      clazz = Class.forName("com.google.protobuf.ExtensionRegistry");
    } catch (ClassNotFoundException classNotFoundException) {}
    extensionRegistryClass = clazz;
  }
}
