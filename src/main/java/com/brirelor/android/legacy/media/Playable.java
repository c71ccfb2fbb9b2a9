/*
 * Describes one media item to play: an id, media type, URI, title, subtitle, auto-play flag and an
 * extras Bundle. It is Parcelable, so it can travel inside Intents and Bundles. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, and PlayableCreator rebuilds
 * instances through that constructor.
 */
package com.brirelor.android.legacy.media;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.brirelor.android.legacy.enu.MediaType;

public class Playable implements Parcelable {

    private final static String TAG = Playable.class.getName();

    private long id;
    private MediaType mediaType;
    private String title;
    private Uri uri;
    private String subtitle;
    private boolean autoPlay;
    private Bundle extras;

    //--------------------------------------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------------------------------------
    Playable(long id, MediaType mediaType, Uri uri, String title, boolean autoPlay, String subtitle, Bundle extras) {
        setId(id);
        setMediaType(mediaType);
        setUri(uri);
        setTitle(title);
        setAutoPlay(autoPlay);
        setSubtitle(subtitle);
        setExtras(extras);
    }

    //--------------------------------------------------------------------------------------------------------
    // Public methods
    //--------------------------------------------------------------------------------------------------------

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    //--------------------------------------------------------------------------------------------------------
    // Implements Parcelable
    //--------------------------------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, media type, URI, title, auto-play, subtitle, extras. Changing it
        // without the matching change in the Parcel constructor corrupts every field read after
        // the first difference.
        dest.writeLong(id);
        dest.writeSerializable(mediaType);
        dest.writeParcelable(uri, flags);
        dest.writeString(title);
        // The boolean is written as the string "true" or "false". Boolean.parseBoolean turns it
        // back, treating anything other than "true" (in any case), null included, as false.
        dest.writeString(Boolean.toString(autoPlay));
        dest.writeString(subtitle);
        dest.writeBundle(extras);
    }

    /**
     * Android finds this static field by its name when unparcelling Playable objects.
     */
    public static final Parcelable.Creator<Playable> CREATOR = new PlayableCreator();

    public Playable(Parcel in) {
        this.id = in.readLong();
        this.mediaType = (MediaType) in.readSerializable();
        // A null class loader makes the parcel use the default loader, which can load the
        // framework Uri class.
        this.uri = in.readParcelable(null);
        this.title = in.readString();
        this.autoPlay = Boolean.parseBoolean(in.readString());
        this.subtitle = in.readString();
        this.extras = in.readBundle();
    }
}
