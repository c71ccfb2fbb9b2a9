/*
 * Immutable wrapper around one defer flag, with shared NO_DEFER and DEFER instances; equality
 * compares only the flag. hashCode mixes a fixed -1 with the flag: (-1 + 31) * 31 + 1231 = 2161
 * for true and 2167 for false. toString gives e.g. "-1 defer:true".
 */
package unnamed;

import java.util.Arrays;

public final class DeferOption {
   public static final DeferOption NO_DEFER = new DeferOption(false);
   public static final DeferOption DEFER = new DeferOption(true);
   public final boolean defer;

   public DeferOption(boolean defer) {
      this.defer = defer;
   }

   @Override
   public final boolean equals(Object other) {
      if (other != this) {
         if (other instanceof DeferOption) {
            DeferOption option = (DeferOption) other;
            if (this.defer == option.defer) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      Integer id = -1;
      Boolean value = this.defer;
      return (id.hashCode() + 31) * 31 + value.hashCode();
   }

   @Override
   public final String toString() {
      return String.format(null, "%d defer:%b",
            Arrays.copyOf(new Object[]{Integer.valueOf(-1), Boolean.valueOf(this.defer)}, 2));
   }
}
