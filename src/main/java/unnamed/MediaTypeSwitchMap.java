/*
 * Builds a table sized to the MediaStreamTrack.MediaType enum for switch statements. The first two
 * positions hold 1 and 2, and any others stay 0.
 */
package unnamed;

import livekit.org.webrtc.MediaStreamTrack;

public abstract class MediaTypeSwitchMap {
    public static final int[] $SwitchMap$livekit$org$webrtc$MediaStreamTrack$MediaType;

    static {
        int[] map = new int[MediaStreamTrack.MediaType.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$livekit$org$webrtc$MediaStreamTrack$MediaType = map;
    }
}
