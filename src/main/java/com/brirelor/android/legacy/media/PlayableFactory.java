/*
 * Builds a Playable from an id, URL and media type, with an empty title, auto-play off and no
 * subtitle or extras.
 */
package com.brirelor.android.legacy.media;

import android.net.Uri;

import com.brirelor.android.legacy.enu.MediaType;

public class PlayableFactory {

    public static Playable create(int resourceId, Uri url, MediaType mediaType) {
        return new Playable(resourceId, mediaType, url, "", false, null, null);
    }
}
