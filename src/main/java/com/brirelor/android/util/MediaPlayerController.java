/*
 * Wraps a single MediaPlayer and reports its lifecycle as Bus events: play creates or reuses the
 * player and prepares the URL asynchronously, onPrepared seeks to the saved start position and
 * starts playback, and the other listener callbacks post buffering, completion and error events.
 * The prepared flag, currentUrl and startPosition are shared by the methods and decide whether a
 * call acts on the player directly or only records a position for later. While playing,
 * progressRunnable reposts itself through the main-thread handler; pause, release, completion and
 * error remove it.
 */
package com.brirelor.android.util;

import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import com.squareup.otto.Bus;
import com.brirelor.android.R;
import com.brirelor.android.events.player.PlayerBufferUpdate;
import com.brirelor.android.events.player.PlayerCompleted;
import com.brirelor.android.events.player.PlayerError;
import com.brirelor.android.events.player.PlayerPaused;
import com.brirelor.android.events.player.PlayerPreparing;
import com.brirelor.android.events.player.PlayerStarted;
import com.brirelor.android.inject.MainThread;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MediaPlayerController implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    private final static String TAG = MediaPlayerController.class.getSimpleName();
    Handler handler;
    Bus bus;

    private MediaPlayer player;
    private String currentUrl;
    /**
     * Position in ms to seek to once the player is prepared; also reported by getCurrentPosition
     * while no player exists.
     */
    private int startPosition;
    /**
     * True from onPrepared until the next reset, release or error; seekTo and pause act on the
     * player only while it is set.
     */
    private boolean prepared;

    final Runnable progressRunnable = new MediaPlayerProgressRunnable(this);

    @Inject
    public MediaPlayerController(@MainThread Handler handler, Bus bus) {
        super();
        this.handler = handler;
        this.bus = bus;
    }

    /**
     * Starts player playback.
     * @param url url of audio data source
     * @param startPosition start position of playback (ms)
     */
    public void play(String url, int startPosition) {
        // First call: create the player and register this object for all four callbacks, then fall
        // through to set the data source.
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);

        } else if (url.equals(currentUrl)) {
            // Same URL already prepared: restart from the requested position without preparing
            // again.
            if (prepared) {
                player.seekTo(startPosition);
                player.start();
                bus.post(new PlayerStarted(currentUrl));

                // Removing before running keeps a single progress loop scheduled, since run()
                // reposts itself every 250 ms.
                handler.removeCallbacks(progressRunnable);
                progressRunnable.run();
                return;
            } else {
                // Same URL not yet prepared or after an error: reset to the idle state so
                // setDataSource can be called again.
                reset();
            }

        } else {
            // Different URL: reset, then report completion for the previous URL; its seekTo(0)
            // stores 0 as startPosition before the new value is written below.
            reset();
            onCompletion(player);
        }

        try {
            player.setDataSource(url);
            player.prepareAsync();

            // These are stored only after prepareAsync returns, so onPrepared seeks to this
            // request's position; on failure they keep the previous values and the error event
            // carries the old URL.
            currentUrl = url;
            this.startPosition = startPosition;

            bus.post(new PlayerPreparing(currentUrl));

        } catch (IOException | IllegalStateException ex) {
            Log.e(TAG, "Failed to setDataSource() with url: " + url, ex);
            bus.post(new PlayerError(currentUrl, R.string.streaming_error_cant_stream));
            // Releasing drops the player, so the next play call builds a new one.
            release();
        }
    }

    public void pause() {
        // Pausing is only valid on a prepared player, so an unprepared one is reset instead; the
        // paused event is posted either way.
        if (prepared) {
            player.pause();

        } else {
            reset();
        }
        bus.post(new PlayerPaused(currentUrl));
        handler.removeCallbacks(progressRunnable);
    }

    public void reset() {
        if (player != null) {
            player.reset();
        }
        prepared = false;
    }

    public void release() {
        if (player != null) {
            player.release();
            handler.removeCallbacks(progressRunnable);
            player = null;
            prepared = false;
        }
    }

    /**
     * Without a player the stored start position is reported, e.g. seekTo(5000) after release
     * makes this return 5000.
     */
    public int getCurrentPosition() {
        return player != null
                ? player.getCurrentPosition()
                : startPosition;
    }

    /**
     * Before preparation the position is only saved, and onPrepared applies it.
     */
    public void seekTo(int position) {
        if (player != null && prepared) {
            player.seekTo(position);
        } else {
            startPosition = position;
        }
    }

    public boolean isPlaying() {
        return player != null
                ? player.isPlaying()
                : false;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    // OnPreparedListener implementation

    @Override
    public void onPrepared(MediaPlayer player) {
        // Marks the player ready, applies the saved start position, starts playback and restarts
        // the progress loop, the same steps as the already-prepared branch of play.
        prepared = true;
        player.seekTo(startPosition);
        player.start();
        bus.post(new PlayerStarted(currentUrl));

        handler.removeCallbacks(progressRunnable);
        progressRunnable.run();
    }

    // OnBufferingUpdateListener implementation

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bus.post(new PlayerBufferUpdate(currentUrl, percent));
    }

    // OnCompletionListener implementation

    @Override
    public void onCompletion(MediaPlayer player) {
        handler.removeCallbacks(progressRunnable);
        bus.post(new PlayerCompleted(currentUrl));
        // Rewinds a prepared player to the start, or stores 0 as the pending start position when
        // not prepared.
        seekTo(0);
    }

    // OnErrorListener implementation

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "Playback error, what=" + what + ", extra=" + extra);
        prepared = false;
        handler.removeCallbacks(progressRunnable);
        int errorMessage;
        // extra picks the message: I/O and timeout give the can't-stream text, malformed and
        // unsupported give the unsupported-format text, anything else the generic text.
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_IO:
                errorMessage = R.string.streaming_error_cant_stream;
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                errorMessage = R.string.streaming_error_unsupported_format;
                break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                errorMessage = R.string.streaming_error_unsupported_format;
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                errorMessage = R.string.streaming_error_cant_stream;
                break;
            default:
                errorMessage = R.string.streaming_error_unknown;
                break;
        }
        // Only server-died or unknown what codes release the player; other errors keep it but
        // leave it unprepared, so the next play of the same URL resets it.
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                //noinspection fallthrough
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                release();
                break;
        }
        bus.post(new PlayerError(currentUrl, errorMessage));
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }
}
