/*
 * Lookup table from EntryType ordinals to the case numbers of a switch. Ordinals 1 through 15 map
 * to themselves, ordinal 0 maps to 16 and ordinal 16 maps to 17. Any slot not assigned stays 0.
 * Each store sits in its own try that swallows NoSuchFieldError, so a failed entry skips only that
 * slot.
 */
package unnamed;

public abstract class EntryTypeOrdinalMap {
    public static final int[] $SwitchMap$unnamed$EntryType;

    static {
        // The array is sized by the current number of EntryType constants, not by the 17 slots
        // written below.
        int[] is = new int[EntryType.values().length];
        try {
            is[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[4] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[5] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[6] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[7] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[8] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[9] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[10] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[11] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[12] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[13] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[14] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[15] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Ordinal 0 takes case 16 rather than 0, so the default value 0 still means
            // "unmapped".
            is[0] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[16] = 17;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$EntryType = is;
    }
}
