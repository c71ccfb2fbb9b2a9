/*
 * Offers a choice of photo sources and forwards the pick to the hosting activity's
 * PhotoController: the first item takes a photo and the second picks from the gallery.
 */
package com.brirelor.android.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.brirelor.android.R;
import com.brirelor.android.ui.photo.PhotoController;
import com.brirelor.android.ui.photo.PhotoPicker;

public class PhotoPickerFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setItems(R.array.pick_photo_sources, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Activity activity = getActivity();
                // If the host does not implement PhotoPicker, or the fragment is no longer
                // attached, the pick does nothing.
                if (activity instanceof PhotoPicker) {
                    PhotoController controller = ((PhotoPicker) activity).getPhotoController();
                    // Positions follow the order of the pick_photo_sources array; any index past 1
                    // is ignored.
                    switch (which) {
                        case 0:
                            controller.takePhoto();
                            break;
                        case 1:
                            controller.pickFromGallery();
                            break;
                    }
                }
            }
        });

        return builder.create();
    }
}
