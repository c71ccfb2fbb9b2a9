/*
 * A playback control for one Record: a play/pause toggle, a seek bar and a duration label. It
 * sends user actions to a shared MediaPlayerController and follows playback through player events
 * received on an Otto Bus. Each event handler acts only when the event's track URL matches the
 * current record's URL, so several views can share one controller and bus. setPlayerController
 * must come before setRecord, and setRecord must come before any event or click, because those
 * paths read both fields directly.
 */
package com.brirelor.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.brirelor.android.BrirelorApp;
import com.brirelor.android.events.player.PlayerBufferUpdate;
import com.brirelor.android.events.player.PlayerCompleted;
import com.brirelor.android.events.player.PlayerError;
import com.brirelor.android.events.player.PlayerPaused;
import com.brirelor.android.events.player.PlayerPreparing;
import com.brirelor.android.events.player.PlayerProgress;
import com.brirelor.android.events.player.PlayerStarted;
import com.brirelor.android.model.activity.Record;
import com.brirelor.android.util.MediaPlayerController;
import com.brirelor.android.util.Objects;

import java.util.Locale;

import javax.inject.Inject;

public class PlayerControlView extends LinearLayout
{
    ToggleButton playToggle;
    SeekBar playerSeekBar;
    TextView durationText;
    TextView notAvailText;

    /**
     * Injected in onFinishInflate; the view stays registered on it only while attached to a
     * window.
     */
    @Inject Bus bus;

    Record record;
    MediaPlayerController playerController;

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(2130968658, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // In edit mode, injection and listener setup are skipped, so the widget fields and bus
        // stay null.
        if(!isInEditMode()) {
            ButterKnife.inject(this);
            BrirelorApp.getInstance().injectObject(this);

            // mutate gives this toggle its own background drawable, so the tint does not reach
            // other views that share it.
            playToggle.getBackground().mutate().setColorFilter(getResources().getColor(2131361840), PorterDuff.Mode.SRC_IN);

            playerSeekBar.setOnSeekBarChangeListener(new SeekToListener(this));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        bus.unregister(this);
        super.onDetachedFromWindow();
    }

    public void setDarkTheme() {
        playToggle.getBackground().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        playToggle.setEnabled(enabled);
        playerSeekBar.setVisibility(enabled ? VISIBLE : View.INVISIBLE);
        notAvailText.setVisibility(enabled ? GONE : VISIBLE);
    }

    public void setPlayerController(MediaPlayerController playerController) {
        this.playerController = playerController;
    }

    public Record getRecord() { return record; }

    public void setRecord(Record record) {
        this.record = record;

        // A record with no URL has nothing to play: the controls are disabled, but the duration
        // text is still set below.
        boolean activated = record.getRecordUrl() != null;

        setEnabled(activated);

        if(activated) {
            // Progress counts thousandths of the duration. A 95-second record gives a max of
            // 95000, the scale used for controller positions and progress events.
            playerSeekBar.setMax(record.getDuration() * 1000);

            final String url = record.getRecordUrl();

            // If the controller's current track is this record, its position and play state are
            // shown. Otherwise the bar and toggle start from zero, stopped.
            if(url.equals(playerController.getCurrentUrl())) {
                playerSeekBar.setProgress(playerController.getCurrentPosition());
                playToggle.setChecked(playerController.isPlaying());
            } else {
                playerSeekBar.setProgress(0);
                playerSeekBar.setSecondaryProgress(0);
                playToggle.setChecked(false);
            }
        }

        // Duration in seconds shown as mm:ss, so 125 gives 02:05.
        durationText.setText(String.format(Locale.US, "%02d:%02d", record.getDuration() / 60, record.getDuration() % 60));
    }

    @Subscribe
    public void onPreparing(PlayerPreparing event) {
        // The bar stays indeterminate while this track prepares, until onStarted, onPaused,
        // onComplete or onError clears it.
        if(Objects.equal(event.trackUrl, record.getRecordUrl())) {
            playerSeekBar.setIndeterminate(true);
        }
    }

    @Subscribe
    public void onStarted(PlayerStarted event) {
        if(event.trackUrl.equals(record.getRecordUrl())) {
            playerSeekBar.setIndeterminate(false);
        }
    }

    @Subscribe
    public void onPaused(PlayerPaused event) {
        if(event.trackUrl.equals(record.getRecordUrl())) {
            playerSeekBar.setIndeterminate(false);
            playToggle.setChecked(false);
        }
    }

    @Subscribe
    public void onBufferUpdate(PlayerBufferUpdate event) {
        if(event.trackUrl.equals(record.getRecordUrl())) {
            // Maps the buffer percent onto the bar's range: a max of 95000 at 40 percent gives
            // 38000. Multiplying first keeps integer division from losing the fraction.
            playerSeekBar.setSecondaryProgress(playerSeekBar.getMax() * event.percent / 100);
        }
    }
    @Subscribe
    public void onProgressUpdate(PlayerProgress event) {
        if(event.trackUrl.equals(record.getRecordUrl())) {
            playerSeekBar.setProgress(event.position);
        }
    }

    @Subscribe
    public void onComplete(PlayerCompleted event) {
        // Completion rewinds the display to the start and unchecks the toggle. onError does the
        // same and also shows the event message as a short toast.
        if(event.trackUrl.equals(record.getRecordUrl())) {
            playerSeekBar.setIndeterminate(false);
            playerSeekBar.setProgress(0);
            playerSeekBar.setSecondaryProgress(0);
            playToggle.setChecked(false);
        }
    }

    @Subscribe
    public void onError(PlayerError event) {
        if(event.trackUrl.equals(record.getRecordUrl())) {
            playerSeekBar.setIndeterminate(false);
            playerSeekBar.setProgress(0);
            playerSeekBar.setSecondaryProgress(0);
            playToggle.setChecked(false);
            Toast.makeText(getContext(), event.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The toggle has already flipped by the time this runs, so checked means play was requested.
     * Playback starts at the seek bar's position, so a seek made while stopped takes effect.
     */
    void onPlayPauseClicked() {
        if(playToggle.isChecked()) {
            final int seek = playerSeekBar.getProgress();
            playerController.play(record.getRecordUrl(), seek);
        } else {
            playerController.pause();
        }
    }
}
