/*
 * Fills PlayerControlView's four widget fields by finding each required child view in source, and
 * wires the play toggle's clicks to PlayPauseClickListener. reset nulls the same four fields.
 */
package com.brirelor.android.widget;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

public  class PlayerControlView$$ViewInjector {
    public PlayerControlView$$ViewInjector() {
        return;
    }
    
    public static void inject(ButterKnife.Finder finder, PlayerControlView view, Object source) {
        // The description names both the field and the method, so an error for a missing view
        // mentions both. This view gets a click listener as well as being assigned to a field.
        View toggleView = finder.findRequiredView(source, 2131493133, "field \'playToggle\' and method \'onPlayPauseClicked\'");
        view.playToggle = ((ToggleButton) toggleView);
        toggleView.setOnClickListener(new PlayPauseClickListener(view));
        view.playerSeekBar = ((SeekBar) finder.findRequiredView(source, 2131493134, "field \'playerSeekBar\'"));
        view.durationText = ((TextView) finder.findRequiredView(source, 2131493136, "field \'durationText\'"));
        view.notAvailText = ((TextView) finder.findRequiredView(source, 2131493135, "field \'notAvailText\'"));
        return;
    }
    
    public static void reset(PlayerControlView view) {
        view.playToggle = null;
        view.playerSeekBar = null;
        view.durationText = null;
        view.notAvailText = null;
        return;
    }
}
