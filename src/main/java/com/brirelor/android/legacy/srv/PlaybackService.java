package com.brirelor.android.legacy.srv;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.brirelor.android.legacy.media.AudioManagerProxy;
import com.brirelor.android.legacy.media.Playable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

/**
 * Controlled only through start intents, which are handled in order on one worker thread.
 * MediaPlayer callbacks and the progress thread run elsewhere, so shared state is partly guarded
 * by synchronized on this.
 */
public class PlaybackService extends Service implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener {

    private static final String TAG = PlaybackService.class.getName();
    private boolean prepared = false;
    private boolean started = false;
    private MediaPlayer mediaPlayer;
    // item to play, if we're supposed to be playing something
    private Playable playable = null;
    // action that started the current item (PLAY_SINGLE or PLAY_ENTRY)
    private String currentAction;
    // number of successive errors we encountered trying to play the current item
    private int errorCount;
    // Delay in milliseconds between retry attempts after a connection error
    private int retryDelay;
    // Handler that processes start requests on the worker thread
    private PlaybackServiceHandler serviceHandler;
    // looper that services thread is using
    private Looper looper;
    // Thread that periodically broadcasts the current position
    private Thread progressThread;
    // Intents for notifying listeners of state changes and progress updates
    private Intent changeIntent;
    /**
     * Non-null only while a sticky "not playing" update is outstanding.
     */
    private Intent updateIntent;
    // start ID of the request currently being handled
    int startId;
    // telephony state tracking
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;
    // if we pause due to an incoming call, set this to true to automatically restart afterward
    boolean pausedByCall = false;
    // manager for audio playback -- keeps others from playing when we want to
    private AudioManagerProxy audioManager;
    // error codes for broadcasts
    public static final String ACTION_ERROR          = "ru.budist.media.service.ERROR";

    public static final String ACTION_RESUME_PLAYING = "ru.budist.media.service.RESUME_PLAYING";
    public static final String ACTION_PAUSE          = "ru.budist.media.service.PAUSE";
    public static final String ACTION_KEEP_AUDIO_FOCUS = "ru.budist.media.service.KEEP_AUDIO_FOCUS";
    public static final String ACTION_STOP           = "ru.budist.media.service.STOP_PLAYBACK";
    public static final String ACTION_PLAY_SINGLE    = "ru.budist.media.service.PLAY_SINGLE";
    public static final String ACTION_PLAY_ENTRY     = "ru.budist.media.service.PLAY_ENTRY";
    public static final String ACTION_BACK_30        = "ru.budist.media.service.BACK_30";
    public static final String ACTION_FORWARD_30     = "ru.budist.media.service.FORWARD_30";
    public static final String ACTION_SEEK_TO        = "ru.budist.media.service.SEEK_TO";
    public static final String ACTION_STATUS         = "ru.budist.media.service.STATUS";
    public static final String ACTION_CLEAR_PLAYER   = "ru.budist.media.service.CLEAR_PLAYER";

    public static final String PLAYABLE_TYPE_KEY     = "PLAYABLE_TYPE";

    public static final String ACTION_UPDATE         = "ru.budist.media.service.UPDATE";
    public static final String ACTION_CLOSE          = "ru.budist.media.service.CLOSE";
    public static final String ACTION_CHANGE         = "ru.budist.media.service.CHANGE";

    public static final String KEY_POSITION          = "ru.budist.media.service.POSITION";
    public static final String KEY_DURATION          = "ru.budist.media.service.DURATION";
    public static final String KEY_DOWNLOADED        = "ru.budist.media.service.DOWNLOADED";
    public static final String KEY_IS_PLAYING        = "ru.budist.media.service.IS_PLAYING";
    public static final String KEY_IS_PREPARED       = "ru.budist.media.service.IS_PREPARED";
    public static final String KEY_PLAYABLE_NOT_NULL = "ru.budist.media.service.PLAYABLE_NOT_NULL";

    // initial delay between retry attempts, in milliseconds; multiplied by 5
    //  after each connection error
    public static final int MIN_RETRY_DELAY_INTERVAL = 1; // must be >=1

    // player may encounter this many errors before we abort
    public static final int MAX_RETRY_COUNT = 3;

    // marker for PLAY_ENTRY intent that a specific starting point has been specified
    public static final String SEEK_TO = "ru.budist.media.service.SEEK_TO";

    // starting position (if any).  will be 0 if not specified
    private int startPosition;

    // true while onPrepared's seek to startPosition is outstanding
    private boolean seekingToStart;

    // buffering progress
    private int bufferPercent = 0;

    /**
     * Starts the service if it is not running. No KEEP_AUDIO_FOCUS extra is sent, so audio focus
     * is abandoned.
     */
    public static void sendPause(Context context) {
        Intent intent = new Intent(context, PlaybackService.class);
        intent.setAction(PlaybackService.ACTION_PAUSE);
        context.startService(intent);
    }

    public static void sendResume(Context context) {
        Intent intent = new Intent(context, PlaybackService.class);
        intent.setAction(PlaybackService.ACTION_RESUME_PLAYING);
        context.startService(intent);
    }

    public static void sendStop(Context context) {
        Intent intent = new Intent(context, PlaybackService.class);
        intent.setAction(PlaybackService.ACTION_STOP);
        context.startService(intent);
    }



    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Registered below and unregistered in onDestroy.
        phoneStateListener = new PauseDuringCallListener(this);

        audioManager = new AudioManagerProxy(getApplicationContext());
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        // Start up the thread running the service.  Using a separate thread for
        // intent handling because these should not block the UI thread.
        HandlerThread thread = new HandlerThread("PlaybackService:WorkerThread");
        thread.start();
        // Get the HandlerThread's Looper and use it for our Handler 
        looper = thread.getLooper();
        // Every intent from onStartCommand is handled on this worker looper, never on the main
        // thread.
        serviceHandler = new PlaybackServiceHandler(this, looper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // For each start request, send a message to start a job and deliver the
        // start ID so we know which request we're stopping when we finish the job
        Message msg = serviceHandler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        serviceHandler.sendMessage(msg);

        // If we get killed, after returning from here, restart
        return START_STICKY;
    }

    protected void handleIntent(Intent intent) {
        // Restarts under START_STICKY arrive here with a null intent.
        if (intent == null || intent.getAction() == null) {
            Log.d(TAG, "Null intent received");
            return;
        }
        String action = intent.getAction();
        Log.d(TAG, "Playback service action received: " + action);
        if (action.equals(ACTION_PLAY_SINGLE) || action.equals(ACTION_PLAY_ENTRY)) {
            currentAction = action;
            // Both play actions replace the current item; preparePlayback stops the previous one
            // first.
            playable = intent.getParcelableExtra(PLAYABLE_TYPE_KEY);
            // 0 means start from the beginning; a positive value is applied in onPrepared, and
            // playback waits for the seek.
            startPosition = intent.getIntExtra(SEEK_TO, 0);
            playCurrent(0, MIN_RETRY_DELAY_INTERVAL);
        } else if (action.equals(ACTION_RESUME_PLAYING)) {
            resumePlayback();
        } else if (action.equals(ACTION_PAUSE)) {
            // Pause is ignored unless playing, so repeated pauses do not drop audio focus again.
            if (isPlaying()) {
                boolean keepAudioFocus = intent.getBooleanExtra(ACTION_KEEP_AUDIO_FOCUS, false);
                pausePlayback(keepAudioFocus);
            }
        } else if (action.equals(ACTION_BACK_30)) {
            //seek to previous 30 seconds
            seekBy(-30*1000);
        } else if (action.equals(ACTION_FORWARD_30)) {
            //seek to next 30 seconds
            seekBy(30*1000);
        } else if (action.equals(ACTION_SEEK_TO)) {
            //seek to an absolute time in the current file
            int seekTo = intent.getIntExtra(ACTION_SEEK_TO, 0);
            seekTo(seekTo);
        } else if (action.equals(ACTION_STOP)) {
            // Stops only if this is the latest start request; onDestroy then releases the player.
            stopSelfResult(startId);
        } else if (action.equals(ACTION_STATUS)) {
            // send current playback status to the caller
            broadcastUpdate();
        } else if (action.equals(ACTION_CLEAR_PLAYER)) {
            // clear player if is paused
            if (!isPlaying()) {
                stopSelfResult(startId);
            }
        }
    }

    private void resumePlayback() {
        if (playable != null) {
            // An unprepared item, for example an autoplay item that was paused, is prepared again
            // and seeks back to startPosition.
            if (prepared) {
                startPlayback();
            } else {
                 playCurrent(0, MIN_RETRY_DELAY_INTERVAL);
            }
        }
    }

    // plays the currently loaded item; returns true if preparation was started
    private boolean playCurrent(int errorCount, int retryDelay) {
        boolean submitted = false;
        this.errorCount=errorCount;
        this.retryDelay=retryDelay;
        // retry until preparation starts or too many errors occurred
        while (this.errorCount < MAX_RETRY_COUNT){
            try {
                // get actual mp3 url to play
                if (playable == null || playable.getUri() == null) {
                    Intent reportIntent = new Intent(ACTION_ERROR);
                    reportIntent.putExtra(ACTION_ERROR, PlaybackServiceError.InvalidPlayable.ordinal());
                    getApplicationContext().sendBroadcast(reportIntent);
                    break;
                }
                // Success here means preparation has started; playback begins later from
                // onPrepared.
                preparePlayback(playable.getUri(), playable.isAutoPlay());
                submitted = true;
                break;
            } catch (UnknownHostException u) {
                Log.w(TAG, "Unknown host in playCurrent");
                handleConnectionError();
            } catch (ConnectException c) {
                Log.w(TAG, "Connect exception in playCurrent");
                handleConnectionError();
            } catch (IOException ex) {
                Log.e(TAG, "IOException on playlist entry " + playable.getId(), ex);
                incrementErrorCount();
            } catch (IllegalStateException e) {
                Log.e(TAG, "Illegal state exception trying to play entry " + playable.getId(), e);
                incrementErrorCount();
            }
        }

        return submitted;

    }

    // seek some duration past the current position
    synchronized private void seekBy(int milliseconds) {
        if (prepared) {
            // A user seek leaves seekingToStart unset, so onSeekComplete starts neither playback
            // nor another progress thread.
            startPosition = 0;
            // Example: at 10000 ms, BACK_30 asks for -20000.
            mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + milliseconds);
        }
    }
    
    synchronized void seekTo(int position) {
        if (prepared) {
            startPosition = 0;
            mediaPlayer.seekTo(position);
        }
    }

    // resets the player and starts asynchronous preparation of the given uri
    private void preparePlayback(Uri fileUri, boolean autoPlay) throws IOException{
        Log.d(TAG, "playNew");
        // prepared is cleared before the reset, so position and playing queries treat the player
        // as idle.
        stopPlayback();
        Log.d(TAG, "listening to " + fileUri + " stream=" + autoPlay);
        boolean hasDataSource=false;
        synchronized (this) {
            Log.d(TAG, "reset: " + fileUri);
            // reset returns a used player to the idle state, which setDataSource requires.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, fileUri);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            Log.d(TAG, "Preparing: " + fileUri);
            mediaPlayer.prepareAsync();
            hasDataSource=true;
        }
        if (hasDataSource)
            Log.d(TAG, "Waiting for prepare");
    }
    
    // current playback position, or 0 if not prepared
    synchronized final int getPosition() {
        return (prepared) ? mediaPlayer.getCurrentPosition() : 0;
    }

    // check if currently playing
    synchronized final boolean isPlaying() {
        // prepared is checked first, so a reset or unprepared player is never queried.
        return (prepared && mediaPlayer.isPlaying());
    }
    
    // initiates actual playback, should only be called when prepared=true
    synchronized final void startPlayback() {
        if (prepared && playable!=null) {
            Log.d(TAG, "play " + playable.getMediaType() + " #" + playable.getId());
            // Without focus the player stays idle and no ACTION_CHANGE is sent.
            if (!audioManager.requestFocus()) {
                // We didn't get audio focus
                Log.d(TAG, "Unable to get audio focus, so stop");
            } else {
                // We can start playing now!
                mediaPlayer.start();
                // indicate that it's safe to release resources for prev. item
                started=true;

                // Keeps at most one sticky ACTION_CHANGE, describing the item now playing.
                if (changeIntent != null)
                    getApplicationContext().removeStickyBroadcast(changeIntent);
                changeIntent = new Intent(ACTION_CHANGE);
                changeIntent.putExtra(PLAYABLE_TYPE_KEY, playable);
                getApplicationContext().sendStickyBroadcast(changeIntent);
            }
        } else {
            Log.e(TAG, "play" + " - not prepared");
        }
    }

    // pauses playback
    synchronized void pausePlayback(boolean keepAudioFocus) { 
        Log.d(TAG, "pause");
        if (prepared) {
            // Autoplay items are stopped rather than paused, so resuming re-prepares them and
            // seeks to startPosition.
            if (playable != null && playable.isAutoPlay()) {
                prepared = false;
                mediaPlayer.stop();
            } else {
                mediaPlayer.pause();
            }
        }
        if (!keepAudioFocus) {
            audioManager.abandonFocus();
        }
        stopForeground(true);

    }
    
    // stops the currently playing item (if any)
    synchronized private void stopPlayback() {
        Log.d(TAG, "stop");
        // Focus is dropped even when nothing was prepared.
        audioManager.abandonFocus();
        if (prepared) {
            prepared = false;
            mediaPlayer.stop();
        }
    }
    
    // callback- called when all buffering necessary to start playback is complete
    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        Log.d(TAG, "Prepared");
        synchronized (this) {
            // prepared is set only while the player has not been cleared in onDestroy.
            if (mediaPlayer != null) {
                this.prepared = true;
            }
        }
        // if seeking (either back 30 or to present position), start at that place
        // else, start normally
        seekingToStart = startPosition > 0;
        if (seekingToStart) {
            Log.d(TAG, "Seeking to starting position: " + startPosition);
            mediaplayer.seekTo(startPosition);
            // caller should be notified of progress when we get seek complete
        } else
            startProgressUpdates();
    }
    
    // callback- called when seeking within a file is completed
    @Override
    public void onSeekComplete(MediaPlayer mp) { 
        Log.d(TAG, "Seek complete");
        // progress updates start here only after seeking to a starting position
        if (seekingToStart) {
            seekingToStart = false;
            startPosition = 0;
            startProgressUpdates();
        }
    }

    // starts playback and the thread that broadcasts position updates
    private void startProgressUpdates() {
        startPlayback();
        // Broadcasts position every 250 ms until interrupted.
        progressThread = new Thread(new ProgressBroadcastLoop(this));
        progressThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.w(TAG, "Service exiting");
        stopPlayback();
        if (progressThread != null) {
            progressThread.interrupt();
            try {
                // Waits at most one second for the progress thread to finish.
                progressThread.join(1000L);
            } catch(InterruptedException e) {
                Log.e(TAG, "", e);
            }
        }
        //do some clean up when service exits
        synchronized (this) {
            if (mediaPlayer != null) {
                // The player is released whether or not playback ever started; if it never
                // started, its listeners are detached first.
                if (started) {
                    mediaPlayer.release();
                } else {
                    mediaPlayer.setOnBufferingUpdateListener(null);
                    mediaPlayer.setOnCompletionListener(null);
                    mediaPlayer.setOnErrorListener(null);
                    mediaPlayer.setOnInfoListener(null);
                    mediaPlayer.setOnPreparedListener(null);
                    mediaPlayer.setOnSeekCompleteListener(null);
                    mediaPlayer.release();
                }
                mediaPlayer = null;
            }
        }
        // Ends the worker thread, and any intents still queued are not handled.
        looper.quit();
        stopForeground(true);
        if (changeIntent != null)
            getApplicationContext().removeStickyBroadcast(changeIntent);
        getApplicationContext().sendBroadcast(new Intent(ACTION_CLOSE));
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    // Buffering update listener for streaming updates
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Buffering reports are ignored until the player is prepared.
        if (prepared) {            
            bufferPercent = percent;
            broadcastUpdate();
        }
    }

    // Broadcast positioning and buffering progress to listeners
    final void broadcastUpdate() {
        // Called from the progress thread, the buffering callback and ACTION_STATUS, without
        // holding the lock.
        if (mediaPlayer != null) {
            if (prepared) {
                // remove old sticky intent if necessary
                if (updateIntent != null) {
                    try {
                        getApplicationContext().removeStickyBroadcast(updateIntent);
                        updateIntent = null;
                    } catch (NullPointerException e) {
                        // ignored
                    }
                }
                int duration = mediaPlayer.getDuration();
                // Stored so a re-prepare after an autoplay pause or an error resumes near this
                // position.
                startPosition = mediaPlayer.getCurrentPosition();
                Intent intent = new Intent(ACTION_UPDATE);
                intent.putExtra(KEY_DURATION, duration);
                // Example: 40 percent of a 180000 ms item gives 72000 ms downloaded.
                intent.putExtra(KEY_DOWNLOADED, (int)(bufferPercent / 100.0 * duration));
                intent.putExtra(KEY_POSITION, startPosition);
                intent.putExtra(KEY_IS_PLAYING, mediaPlayer.isPlaying());
                intent.putExtra(KEY_IS_PREPARED, prepared);
                intent.putExtra(KEY_PLAYABLE_NOT_NULL, playable != null);
                getApplicationContext().sendBroadcast(intent);
            } else if (updateIntent == null) {
                // a single sticky "not playing" update while not prepared
                updateIntent = new Intent(ACTION_UPDATE);
                updateIntent.putExtra(KEY_IS_PLAYING, false);
                try {
                    getApplicationContext().sendStickyBroadcast(updateIntent);
                } catch (NullPointerException e) {
                    // ignored
                }
            }
        }
    }
    
    // callback- called on playback completion
    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.w(TAG, "onComplete()");
        synchronized (this) {
            if (!prepared) {
                Log.w(TAG, "MediaPlayer refused to play current item. Bailing on prepare.");
            }
        }
        startPosition = 0;
        // A PLAY_ENTRY completion only drops the item, while a PLAY_SINGLE completion stops the
        // service.
        if (currentAction.equals(ACTION_PLAY_ENTRY)) {
            clearPlayable();
        } else {
            stopSelfResult(startId);
        }
    }

    private void clearPlayable(){
        // The service stops only when the item is already null, that is, on a second completion.
        if (playable == null) {
            stopSelfResult(startId);
        }
        playable=null;
    }

    // increments the current playlist error count and aborts if too many errors
    private void incrementErrorCount() {
        errorCount++;
        Log.e(TAG, "Media player increment error count:" + errorCount);
        // The error broadcast repeats for every further increment at or above the limit.
        if (errorCount >= MAX_RETRY_COUNT) {
            Intent reportIntent = new Intent(ACTION_ERROR);
            reportIntent.putExtra(ACTION_ERROR, PlaybackServiceError.Playback.ordinal());
            getApplicationContext().sendBroadcast(reportIntent);
        }
    }

    // handles connection errors- sleeps to let network come back up,
    //  caps the delay at 30 seconds and then resets the player
    private void handleConnectionError() {
        // Example: starting at 1 ms, the sixth consecutive connection error waits 15625 ms, and
        // the seventh is capped at 30000.
        retryDelay = 5 * retryDelay;
        if (retryDelay > 30000) {
            Log.e(TAG, "Connection failed.  Resetting mediaPlayer and trying again in 30 seconds.");
            Intent reportIntent = new Intent(ACTION_ERROR);
            reportIntent.putExtra(ACTION_ERROR, PlaybackServiceError.Connection.ordinal());
            getApplicationContext().sendBroadcast(reportIntent);
            // Capped connection failures count toward MAX_RETRY_COUNT, so playCurrent gives up.
            errorCount++;
            retryDelay = 30000;
            prepared = false;
            mediaPlayer.reset();
        } else {
            Log.w(TAG, "Connection error. Waiting for " + retryDelay + " milliseconds.");
        }
        // Blocks the calling thread for the whole delay.
        SystemClock.sleep(retryDelay);
    }

    // callback- handle MediaPlayer runtime errors.
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.w(TAG, "onError(" + what + ", " + extra + ")");
        synchronized (this) {
            if (!prepared) {
                Log.w(TAG, "MediaPlayer refused to play current item. Bailing on prepare.");
            }
        }
        prepared = false;

        // Reset for future attempts
        mediaPlayer.reset();
        incrementErrorCount();
        // Returning false makes MediaPlayer call onCompletion next, which stops the service or
        // clears the item. Returning true suppresses that.
        if (errorCount >= MAX_RETRY_COUNT)
             return false;
        else {
            // Retries on the worker thread with the current error count, and the delay starts
            // again at the minimum.
            serviceHandler.post(() -> playCurrent(errorCount, MIN_RETRY_DELAY_INTERVAL));
            return true;
        }
    }

    // callback for informational messages from the media player
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Log.w(TAG, "onInfo(" + what + ", " + extra + ")");
        // Returning false marks the info as not handled; it is only logged.
        return false;
    }
}
