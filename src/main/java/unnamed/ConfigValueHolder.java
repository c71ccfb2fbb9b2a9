/*
 * Shared singleton whose getValue returns whatever ValueSource.read gives, on every call.
 */
package unnamed;

public final class ConfigValueHolder {
   public static final ConfigValueHolder instance = new ConfigValueHolder();

   public final int getValue() {
      return ValueSource.read();
   }
}
