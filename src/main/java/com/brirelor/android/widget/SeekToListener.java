/*
 * Sends seek-bar moves made by the user to the player controller as seek positions, but only when
 * the controller's current track is this view's record. Progress set in code from player events is
 * ignored through the fromUser flag.
 */
package com.brirelor.android.widget;

import android.widget.SeekBar;

import com.brirelor.android.util.Objects;

class SeekToListener implements SeekBar.OnSeekBarChangeListener {
    final PlayerControlView playerView;

    SeekToListener(PlayerControlView view)
    {
        this.playerView = view;
        return;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if ((fromUser) && (Objects.equal(this.playerView.record.getRecordUrl(), this.playerView.playerController.getCurrentUrl()))) {
            this.playerView.playerController.seekTo(progress);
        }
        return;
    }

    public void onStartTrackingTouch(SeekBar seekBar)
    {
        return;
    }

    public void onStopTrackingTouch(SeekBar seekBar)
    {
        return;
    }
}
