/*
 * Builds ordinal-to-case tables for switch statements over enums, mapping each listed constant to
 * a case number starting at 1. Each assignment sits in its own NoSuchFieldError guard, so a
 * constant absent at run time leaves its slot at 0 instead of breaking class initialization.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.pay.GiftType;

public abstract class GiftTypeSwitchMapping {
   public static final int[] $SwitchMap$com$brirelor$wakiex$domain$model$pay$GiftType;

   static {
      // Sized by the enum's value count, so any constant not listed keeps 0, which matches no
      // case.
      int[] giftTypes = new int[GiftType.values().length];

      try {
         giftTypes[GiftType.COMMON.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         giftTypes[GiftType.SILVER.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         giftTypes[GiftType.GOLD.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         giftTypes[GiftType.BRILLIANT.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      $SwitchMap$com$brirelor$wakiex$domain$model$pay$GiftType = giftTypes;
      int[] itemTypes = new int[ListItemType.values().length];

      try {
         itemTypes[0] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ListItemType loader = ListItemType.LOADER;
         itemTypes[1] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ListItemType loader = ListItemType.LOADER;
         itemTypes[2] = 3;
      } catch (NoSuchFieldError ignored) {
      }
   }
}
