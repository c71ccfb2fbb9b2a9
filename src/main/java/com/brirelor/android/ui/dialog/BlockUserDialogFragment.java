/*
 * Shows a confirmation dialog for blocking a user for a chosen ban period. newInstance packs the
 * user ID and period into the arguments, and onCreateDialog reads them back, inflates the layout,
 * binds its views with Butter Knife and fills the message with a readable period label. Accepting
 * passes the user ID, the period and the delete checkbox state to the injected
 * CommunityController, while cancelling just dismisses.
 */
package com.brirelor.android.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirelor.android.R;
import com.brirelor.android.BrirelorApp;
import com.brirelor.android.controllers.CommunityController;
import com.brirelor.android.model.requests.BlockUserRequest;

import javax.inject.Inject;

public class BlockUserDialogFragment extends DialogFragment {

    /**
     * Bound by ButterKnife.inject in onCreateDialog and null before then.
     */
    TextView messageText;
    CheckBox deleteCheckBox;

    @Inject CommunityController controller;

    public BlockUserDialogFragment() {
        // Dagger fills controller here, so it is set before any dialog is built.
        BrirelorApp.getInstance().injectObject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Arguments are absent when the fragment was made with its constructor directly, or by
        // newInstance with a null period.
        if (args == null) {
            throw new IllegalArgumentException("You should use newInstance method to initiated dialog.");
        }

        final int userId = args.getInt("arg_user_id");
        final BlockUserRequest.BanPeriod period = (BlockUserRequest.BanPeriod) args.getSerializable("arg_period");

        View content = View.inflate(getActivity(), R.layout.fragment_block_user_dialog, null);
        // Must run before messageText is used below, since it assigns the view fields.
        ButterKnife.inject(this, content);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setView(content)
                .setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The checkbox is read at click time, so the state the user left it in is
                        // what gets sent.
                        controller.blockUser(userId, period, deleteCheckBox.isChecked());
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                });

        messageText.setText(getString(R.string.block_user_message, getBanPeriodText(period)));

        return builder.create();
    }

    /**
     * Maps each period to a localized label, e.g. THREE_DAYS yields the three_days string. A
     * period outside the five listed cases throws.
     */
    private String getBanPeriodText(BlockUserRequest.BanPeriod period) {
        String result;
        switch (period) {
            case ONE_DAY:
                result = getString(R.string.one_day);
                break;
            case THREE_DAYS:
                result = getString(R.string.three_days);
                break;
            case WEEK:
                result = getString(R.string.one_week);
                break;
            case MONTH:
                result = getString(R.string.one_month);
                break;
            case PERMANENT:
                result = getString(R.string.permanent);
                break;
            default:
                throw new IllegalArgumentException("Unsupported Ban period value: " + period + ".");
        }
        return result;
    }

    /**
     * With a null period no arguments are set, so onCreateDialog later throws
     * IllegalArgumentException.
     */
    public static DialogFragment newInstance(int userId, BlockUserRequest.BanPeriod period) {
        DialogFragment dialogFragment = new BlockUserDialogFragment();

        if (period != null) {
            Bundle args = new Bundle(1);
            args.putInt("arg_user_id", userId);
            args.putSerializable("arg_period", period);
            dialogFragment.setArguments(args);
        }

        return dialogFragment;
    }
}
