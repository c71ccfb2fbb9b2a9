/*
 * Holds a fixed table of twenty video resolutions, from 160x120 up to 3840x2160, and picks from
 * any list the entry that a ClosestResolutionComparator built from the two given ints ranks
 * lowest.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class VideoSizes {
    /**
     * A mutable ArrayList copy of the table, so callers can add or remove sizes without touching
     * the array.
     */
    public static final ArrayList SIZES;

    static {
        // The entries are sorted neither by width nor by area; for example, 854x480 comes before
        // 800x600, so code must not assume SIZES is sorted.
        Resolution[] array = new Resolution[20];
        final Resolution size0 = new Resolution(160, 120);
        final Resolution size1 = new Resolution(240, 160);
        final Resolution size2 = new Resolution(320, 240);
        final Resolution size3 = new Resolution(400, 240);
        final Resolution size4 = new Resolution(480, 320);
        final Resolution size5 = new Resolution(640, 360);
        final Resolution size6 = new Resolution(640, 480);
        final Resolution size7 = new Resolution(768, 480);
        final Resolution size8 = new Resolution(854, 480);
        final Resolution size9 = new Resolution(800, 600);
        final Resolution size10 = new Resolution(960, 540);
        final Resolution size11 = new Resolution(960, 640);
        final Resolution size12 = new Resolution(1024, 576);
        final Resolution size13 = new Resolution(1024, 600);
        final Resolution size14 = new Resolution(1280, 720);
        final Resolution size15 = new Resolution(1280, 1024);
        final Resolution size16 = new Resolution(1920, 1080);
        final Resolution size17 = new Resolution(1920, 1440);
        final Resolution size18 = new Resolution(2560, 1440);
        final Resolution size19 = new Resolution(3840, 2160);
        array[0] = size0;
        array[1] = size1;
        array[2] = size2;
        array[3] = size3;
        array[4] = size4;
        array[5] = size5;
        array[6] = size6;
        array[7] = size7;
        array[8] = size8;
        array[9] = size9;
        array[10] = size10;
        array[11] = size11;
        array[12] = size12;
        array[13] = size13;
        array[14] = size14;
        array[15] = size15;
        array[16] = size16;
        array[17] = size17;
        array[18] = size18;
        array[19] = size19;
        SIZES = new ArrayList(Arrays.asList(array));
    }

    public static Resolution closestSize(final int n, final int n2, final List list) {
        // Collections.min walks the whole list once and throws NoSuchElementException on an empty
        // list; n and n2 only configure the comparator.
        return (Resolution) Collections.min(list, new ClosestResolutionComparator(n, n2));
    }
}
