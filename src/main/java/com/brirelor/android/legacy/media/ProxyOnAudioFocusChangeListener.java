/*
 * Turns system audio-focus changes into Intents for PlaybackService: a gain asks it to resume
 * playing, and a loss asks it to pause. The proxy is used only to check whether focus is currently
 * held; while it is not, every change is ignored.
 */
package com.brirelor.android.legacy.media;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import com.brirelor.android.legacy.srv.PlaybackService;

class ProxyOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

    final AudioManagerProxy proxy;
    private Context context;

    public ProxyOnAudioFocusChangeListener(AudioManagerProxy proxy, Context context) {
        this.proxy = proxy;
        this.context = context;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.v(AudioManagerProxy.TAG, "Audio focus change. FocusChange = " + focusChange);
        // Changes that arrive before a granted request or after abandonFocus are dropped, so
        // playback is not resumed unprompted.
        if (!proxy.hasFocus) {
            return;
        }

        // AudioManager reports gains as positive constants and losses as negative ones, so the
        // sign alone chooses between resume and pause.
        if (focusChange > 0) {
            Log.v(AudioManagerProxy.TAG, "Audio focus gained");
            Intent intent = new Intent(context, PlaybackService.class);
            intent.setAction("ru.budist.media.service.RESUME_PLAYING");
            context.startService(intent);
        } else {
            Log.v(AudioManagerProxy.TAG, "Audio focus lost");
            Intent intent = new Intent(context, PlaybackService.class);
            intent.setAction("ru.budist.media.service.PAUSE");
            // a transient loss keeps the focus
            intent.putExtra("ru.budist.media.service.KEEP_AUDIO_FOCUS", focusChange != AudioManager.AUDIOFOCUS_LOSS);
            context.startService(intent);
        }
    }
}
