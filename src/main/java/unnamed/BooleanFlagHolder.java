/*
 * Read-only view of the enabled flag of a wrapped FlagState.
 */
package unnamed;

public final class BooleanFlagHolder {
   public final FlagState state;

   public BooleanFlagHolder(FlagState state) {
      this.state = state;
   }

   public final boolean isEnabled() {
      return this.state.enabled;
   }
}
