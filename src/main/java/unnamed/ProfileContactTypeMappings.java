/*
 * Lookup table from each ProfileContactType ordinal to a case number from 1 to 5, used for switch
 * dispatch. Constants not named here keep the value 0.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType;

public abstract class ProfileContactTypeMappings {
   public static final int[] $SwitchMap$com$brirelor$wakiex$domain$model$users$profile$ProfileContactType;

   static {
      int[] mapping = new int[ProfileContactType.values().length];
      // Each entry is guarded on its own, so a constant missing at runtime raises NoSuchFieldError
      // that is caught and skipped, leaving its slot 0.
      try {
         mapping[ProfileContactType.PHONE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ProfileContactType.EMAIL.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ProfileContactType.FACEBOOK.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ProfileContactType.GOOGLE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ProfileContactType.APPLE.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$brirelor$wakiex$domain$model$users$profile$ProfileContactType = mapping;
   }
}
