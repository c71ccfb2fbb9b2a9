/*
 * Named key provider whose options are a single config built once during class initialization, so
 * every instance returns the same DEFAULT_OPTIONS object whatever its name.
 */
package unnamed;

public final class ModelOptions extends AbstractKeyProvider {
   public static final CodecConfig DEFAULT_OPTIONS;
   public final String name;

   public ModelOptions(String name) {
      super();
      this.name = name;
   }

   @Override
   public final String getName() {
      return this.name;
   }

   @Override
   public final CodecConfig getOptions() {
      return DEFAULT_OPTIONS;
   }

   static {
      DEFAULT_OPTIONS = new CodecConfig(ModelVersion.V_1, null, OptimizationLevel.OPTIMAL);
   }
}
