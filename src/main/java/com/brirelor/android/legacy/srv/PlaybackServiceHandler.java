package com.brirelor.android.legacy.srv;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// Interface that other threads can use to send intents to this service for processing
final class PlaybackServiceHandler
        extends Handler {

    final PlaybackService service;

    public PlaybackServiceHandler(PlaybackService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        // Set before handling, so stopSelfResult in handleIntent refers to this message's request.
        // Callbacks on other threads use whichever id was handled last.
        service.startId = msg.arg1;
        // Processing the intent
        service.handleIntent((Intent) msg.obj);
    }
}
