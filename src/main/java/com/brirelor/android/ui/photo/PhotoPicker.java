package com.brirelor.android.ui.photo;

/**
 * Lets callers reach an implementer's PhotoController without knowing its concrete type.
 */
public interface PhotoPicker {

    PhotoController getPhotoController();
}
