/*
 * Kinds of media a Playable can carry; only call previews exist.
 */
package com.brirelor.android.legacy.enu;

public enum MediaType {
    CALL_PREVIEW
}
