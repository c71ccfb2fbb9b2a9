/*
 * Asks the user to confirm deleting a topic, comment or activity event. newInstance stores the
 * content ID and type in the arguments. onCreateDialog picks the matching confirmation message
 * and, on Delete, routes the ID to CommunityController for topics and comments or to
 * ActivityController for activity events. Both controllers are injected in the constructor.
 */
package com.brirelor.android.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.brirelor.android.R;
import com.brirelor.android.BrirelorApp;
import com.brirelor.android.controllers.ActivityController;
import com.brirelor.android.controllers.CommunityController;

import javax.inject.Inject;

public class ConfirmDeleteContentFragment extends DialogFragment {

    @Inject CommunityController communityController;
    @Inject ActivityController activityController;

    /**
     * Selects both the confirmation text and the controller call, so a new value needs a case in
     * each switch in onCreateDialog.
     */
    public enum ContentType {
        TOPIC,
        COMMENT,
        ACTIVITY_EVENT,
    }

    public ConfirmDeleteContentFragment() {
        // Injection in the constructor means both controllers are set before onCreateDialog runs.
        BrirelorApp.getInstance().injectObject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int contentId = getArguments().getInt("arg_content_id");
        final ContentType contentType = (ContentType) getArguments().getSerializable("arg_content_type");

        // Stays zero only for a type with no case below; every current value has one.
        int message = 0;
        switch (contentType) {
            case ACTIVITY_EVENT:
                message = R.string.confirm_delete_activity_event;
                break;
            case COMMENT:
                message = R.string.confirm_delete_theme_comment;
                break;
            case TOPIC:
                message = R.string.confirm_delete_theme;
                break;
        }

        return new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    // contentType and contentId are captured as finals, so the click handler uses
                    // the values read when the dialog was built.
                    public void onClick(DialogInterface dialog, int id) {
                        switch (contentType) {
                            case TOPIC:
                                communityController.deleteTopic(contentId);
                                break;
                            case COMMENT:
                                communityController.deleteComment(contentId);
                                break;
                            case ACTIVITY_EVENT:
                                activityController.deleteActivity(contentId);
                                break;
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dismiss();
                    }
                })
                .create();
    }

    /**
     * Arguments are set here in every case, even when the type is null.
     */
    public static DialogFragment newInstance(int contentId, ContentType contentType) {
        ConfirmDeleteContentFragment dialog = new ConfirmDeleteContentFragment();
        Bundle args = new Bundle(2);
        args.putInt("arg_content_id", contentId);
        args.putSerializable("arg_content_type", contentType);
        dialog.setArguments(args);
        return dialog;
    }
}
