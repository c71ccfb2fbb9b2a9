/*
 * An abstract chat bubble for a voice message: a control button, a waveform seek bar, a loader and
 * a remaining-time label. onMessageAction resets per-message state, sizes the waveform from the
 * recording's duration and bar count, and subscribes to the attachment's status stream.
 * updateForStatus turns each status into loader visibility, button icon, click action and seek
 * state, and during playback it also moves the bar and the time label. User drags set isSeeking,
 * which stops status updates from moving the bar until the seek is reported. Subclasses supply the
 * loader and waveform drawables.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat.message;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.attachment.Attachment;
import com.brirelor.wakiex.domain.model.attachment.AttachmentContent;
import com.brirelor.wakiex.domain.model.attachment.AttachmentStatus;
import com.brirelor.wakiex.domain.model.chat.message.Message;
import com.brirelor.wakiex.presentation.ui.drawable.ContentLoaderDrawable;

import java.util.Locale;

import kotlin.Unit;

import com.brirelor.wakiex.presentation.ui.widget.chat.listeners.ChatActionsListener;
import unnamed.VoiceMessageButtonClickListener;
import unnamed.Checks;
import unnamed.DebugLog;
import unnamed.EmptySubscription;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import rx.Observable;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.StringUtils;
import rx.Subscription;
import com.brirelor.wakiex.presentation.foundation.DateUtils;
import kotterknife.KotterKnifeKt;
import com.brirelor.wakiex.presentation.ui.drawable.WaveformProgressDrawable;
import kotlin.properties.ReadOnlyProperty;

public abstract class AudioMessageView extends BaseMessageView {

    /**
     * Duration thresholds in milliseconds that pick the waveform width factor in onMessageAction.
     */
    public static final int shortDurationMillis = 15000;
    public static final int longDurationMillis = 60000;

    /**
     * Static caches shared by every instance; 0 marks a value not yet computed. Once set, a value
     * is kept for the rest of the process.
     */
    public static int cachedMinWaveformWidth;
    public static int cachedMaxWaveformWidth;

    /**
     * Each binding is resolved through viewProperties at a fixed index, so the getters' indexes
     * must match the array order.
     */
    public final ReadOnlyProperty bubbleViewProperty = KotterKnifeKt.bindView(AudioMessageView.this, R.id.bubble);
    public final ReadOnlyProperty waveformViewProperty = KotterKnifeKt.bindView(AudioMessageView.this, R.id.audio_waveform);
    public final ReadOnlyProperty loaderViewProperty = KotterKnifeKt.bindView(AudioMessageView.this, R.id.audio_load_progress);
    public final ReadOnlyProperty controlBtnProperty = KotterKnifeKt.bindView(AudioMessageView.this, R.id.audio_control);
    public final ReadOnlyProperty durationViewProperty = KotterKnifeKt.bindView(AudioMessageView.this, R.id.audio_duration);

    /**
     * Created on first use without synchronization, so creation and use must stay on one thread.
     */
    public final Lazy loaderDrawable = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> createLoaderDrawable());

    public final Lazy waveformDrawable = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> createWaveformDrawable());

    /**
     * Starts as an empty subscription so the first unsubscribe in onMessageAction has something to
     * act on.
     */
    public Subscription progressSubscription = new EmptySubscription();

    /**
     * Last playback fraction taken from a Playing or Paused status, reset to 0 when a message is
     * bound or reaches Downloaded.
     */
    public float playbackProgress;

    /**
     * True from the start to the end of a user drag on the waveform; while it is set, status
     * updates leave the bar where it is.
     */
    public boolean isSeeking;

    /**
     * Makes sure startDownloadVoiceMessage is requested only on the first status of each bound
     * message.
     */
    public boolean actionsListenerNotified;

    public final View getBubbleView() {
        return (View) this.bubbleViewProperty.getValue(this, AudioMessageView.viewProperties[0]);
    }

    public final SeekBar getWaveformView() {
        return (SeekBar) this.waveformViewProperty.getValue(this, AudioMessageView.viewProperties[1]);
    }

    private View getLoaderView() {
        return (View) this.loaderViewProperty.getValue(this, AudioMessageView.viewProperties[2]);
    }

    public final ImageView getControlBtn() {
        return (ImageView) this.controlBtnProperty.getValue(this, AudioMessageView.viewProperties[3]);
    }

    private TextView getDurationView() {
        return (TextView) this.durationViewProperty.getValue(this, AudioMessageView.viewProperties[4]);
    }

    public AudioMessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private ContentLoaderDrawable getLoaderDrawable() {
        return (ContentLoaderDrawable)this.loaderDrawable.getValue();
    }

    private int getMinWaveformWidth() {
        if (AudioMessageView.cachedMinWaveformWidth == 0) {
            AudioMessageView.cachedMinWaveformWidth = this.getContext().getResources().getDimensionPixelSize(R.dimen.waveform_min_width);
        }
        return AudioMessageView.cachedMinWaveformWidth;
    }

    private int getMaxWaveformWidth() {
        if (AudioMessageView.cachedMaxWaveformWidth == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity)this.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Width is the smaller of the screen width minus padding and the widest possible
            // waveform. For example, 1080 - 80 = 1000 against a 600 px bar limit caches 600.
            AudioMessageView.cachedMaxWaveformWidth = Math.min(metrics.widthPixels - this.getContext().getResources().getDimensionPixelSize(R.dimen.waveform_padding), this.getContext().getResources().getInteger(R.integer.waveform_bar_count_max) * WaveformProgressDrawable.Companion.getWIDTH_PER_BAR());
        }
        return AudioMessageView.cachedMaxWaveformWidth;
    }

    private WaveformProgressDrawable getWaveformDrawable() {
        return (WaveformProgressDrawable)this.waveformDrawable.getValue();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor, the method returns before drawables and listeners are wired.
        if (this.isInEditMode()) {
            return;
        }
        this.getLoaderView().setBackground(this.getLoaderDrawable());
        this.getLoaderDrawable().start();
        this.getWaveformView().setProgressDrawable(this.getWaveformDrawable());
        // One drawable serves as both progress and indeterminate drawable, so the bar looks the
        // same in either mode.
        this.getWaveformView().setIndeterminateDrawable(this.getWaveformDrawable());
        this.getWaveformView().setThumb(null);
        this.getWaveformView().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ChatActionsListener chatActionsListener = getChatActionsListener();
                if (chatActionsListener != null) {
                    // Progress becomes a fraction assuming a max of 100.
                    chatActionsListener.onVoiceMessageSeek(getMessage(), seekBar.getProgress() / 100.0F);
                }
                // Cleared even without a listener, so the view never stays in seeking mode.
                isSeeking = false;
            }
        });
        // A long press on any of the four parts opens the same popup.
        this.getBubbleView().setOnLongClickListener(this.getShowPopupLongClickListener());
        this.getWaveformView().setOnLongClickListener(this.getShowPopupLongClickListener());
        this.getDurationView().setOnLongClickListener(this.getShowPopupLongClickListener());
        this.getControlBtn().setOnLongClickListener(this.getShowPopupLongClickListener());
    }

    @Override
    public void onMessageAction(Message message, boolean firstTime) {
        super.onMessageAction(message, firstTime);
        // Progress, the download flag and the old subscription are cleared first, so nothing from
        // the previous message carries over.
        this.getWaveformView().setProgress(0);
        this.playbackProgress = 0.0f;
        this.actionsListenerNotified = false;
        // Stops status updates of the previously bound message from reaching this view.
        this.progressSubscription.unsubscribe();
        Attachment attachment = message.findVoiceMessageAttachment();
        if (attachment == null) {
            // A message without a voice attachment is reported and left in its reset state.
            Checks.reportNull();
            return;
        }
        this.updateDurationText(0.0f);
        this.getTimeView().setText(DateUtils.formatMessageDateTime(this.getContext(), message.getCreated()));
        int[] waveform = ((AttachmentContent.VoiceRecord)attachment.getContent()).getWaveform();
        // A recording without a waveform is sized as if it had 100 bars.
        int waveformLength = waveform != null ? waveform.length : 100;
        int duration = ((AttachmentContent.VoiceRecord)attachment.getContent()).getDuration();
        // For example, 10000 ms gives 0.8, 30000 ms gives 0.9 and 90000 ms gives 1.0. Exactly
        // 15000 ms takes the first branch (0.8), and a negative duration falls through to 1.0.
        float mulFactor = duration >= 0 && duration <= AudioMessageView.shortDurationMillis ? 0.8f : (duration <= AudioMessageView.longDurationMillis && AudioMessageView.shortDurationMillis <= duration ? 0.9f : 1.0f);
        // Width is clamped between the minimum width and the smaller of the scaled maximum and the
        // waveform's own width. With a 1000 px maximum, factor 0.9 and bars totalling 200 px,
        // min(900, 200) = 200, then max(100, 200) = 200 against a 100 px minimum.
        int newWidth = Math.max(this.getMinWaveformWidth(), Math.min((int)(mulFactor * this.getMaxWaveformWidth()), waveformLength * WaveformProgressDrawable.Companion.getWIDTH_PER_BAR()));
        // Layout params change only when the width actually differs.
        if (newWidth != this.getWaveformView().getWidth()) {
            this.getWaveformView().getLayoutParams().width = newWidth;
            this.getWaveformView().invalidate();
        }
        WaveformProgressDrawable drawable = this.getWaveformDrawable();
        int[] arr = ((AttachmentContent.VoiceRecord)attachment.getContent()).getWaveform();
        if (arr == null) {
            // A missing waveform is drawn as an empty one.
            arr = new int[0];
        }
        drawable.setWaveform(arr);
        this.getLoaderDrawable().reset();
        attachment = message.findVoiceMessageAttachment();
        if (attachment == null) {
            return;
        }
        Observable statusObservable = attachment.getUploadProgressSubject();
        // Without an upload subject no status arrives, and the view stays as reset above.
        if (statusObservable == null) {
            return;
        }
        // The subscription is kept so the next bind can cancel it.
        this.progressSubscription =  statusObservable.subscribe(
                status -> updateForStatus(this, message, (AttachmentStatus) status));
    }

    @Override
    public void setOnContentClickListener(final OnClickListener listener) {
        // A null listener throws NullPointerException. The bubble and the duration label share the
        // content click.
        listener.getClass();
        super.setOnContentClickListener(listener);
        this.getBubbleView().setOnClickListener(listener);
        this.getDurationView().setOnClickListener(listener);
    }

    public final void updateDurationText(float progress) {
        Attachment attachment = this.getMessage().findVoiceMessageAttachment();
        if (attachment == null) {
            Checks.reportNull();
            return;
        }
        // Shows the remaining time in whole seconds. For example, 90000 ms at progress 0.5 gives
        // 45000 / 1000 = 45.
        int duration = (int)(((AttachmentContent.VoiceRecord)attachment.getContent()).getDuration() * (1.0f - progress)) / 1000;
        // Formatted as minutes and two-digit seconds: 45 s gives "0:45" and 125 s gives "2:05".
        StringUtils.setFormattedText(new Object[] { duration / 60, duration % 60 }, 2, Locale.getDefault(), "%1$d:%2$02d", this.getDurationView());
    }

    public abstract ContentLoaderDrawable createLoaderDrawable();

    public abstract WaveformProgressDrawable createWaveformDrawable();

    /**
     * The first status after a bind requests the download once. Each branch then sets loader
     * visibility, icon, click action and whether seeking is allowed for that status.
     */
    public static Unit updateForStatus(AudioMessageView audioMessagePlayer, Message message, AttachmentStatus tmp) {
        if (!audioMessagePlayer.actionsListenerNotified) {
            audioMessagePlayer.actionsListenerNotified = true;
            ChatActionsListener listener = audioMessagePlayer.getChatActionsListener();
            if (listener != null) {
                listener.startDownloadVoiceMessage(message, false);
            }
        }
        // A null status throws NullPointerException.
        tmp.getClass();
        if (tmp instanceof AttachmentStatus.NotUploaded) {
            audioMessagePlayer.getLoaderView().setVisibility(View.GONE);
            audioMessagePlayer.getControlBtn().setImageResource(R.drawable.ic_arrow_upward_purple_24dp);
            // Each status passes its own code, 0 to 6, to the button listener, which picks the
            // action on click.
            audioMessagePlayer.getControlBtn().setOnClickListener(new VoiceMessageButtonClickListener(audioMessagePlayer, 1));
            audioMessagePlayer.getWaveformView().setEnabled(false);
            audioMessagePlayer.getLoaderDrawable().reset();
            return Unit.INSTANCE;
        }
        if (tmp instanceof AttachmentStatus.Uploading) {
            audioMessagePlayer.getLoaderView().setVisibility(View.VISIBLE);
            audioMessagePlayer.getControlBtn().setImageResource(R.drawable.ic_close_24dp);
            audioMessagePlayer.getControlBtn().setOnClickListener(new VoiceMessageButtonClickListener(audioMessagePlayer, 2));
            audioMessagePlayer.getWaveformView().setEnabled(false);
            // Maps progress onto the drawable level range 0 to 10000 with a floor of 200. For
            // example, 0.35 gives 3500, and 0.01 gives 100, which is raised to 200 so some
            // progress always shows.
            audioMessagePlayer.getLoaderDrawable().setLevel((int) Math.max(200.0f, 1.0E4f * ((AttachmentStatus.Uploading)tmp).getProgress()));
            return Unit.INSTANCE;
        }
        if (tmp instanceof AttachmentStatus.Uploaded) {
            audioMessagePlayer.getLoaderView().setVisibility(View.GONE);
            audioMessagePlayer.getControlBtn().setImageResource(R.drawable.ic_arrow_downward_white_24dp);
            audioMessagePlayer.getControlBtn().setOnClickListener(new VoiceMessageButtonClickListener(audioMessagePlayer, 3));
            // Seeking stays disabled until the audio reaches Downloaded.
            audioMessagePlayer.getWaveformView().setEnabled(false);
            audioMessagePlayer.getLoaderDrawable().reset();
            return Unit.INSTANCE;
        }
        if (tmp instanceof AttachmentStatus.Downloading) {
            audioMessagePlayer.getLoaderView().setVisibility(View.VISIBLE);
            audioMessagePlayer.getControlBtn().setImageResource(R.drawable.ic_close_24dp);
            audioMessagePlayer.getControlBtn().setOnClickListener(new VoiceMessageButtonClickListener(audioMessagePlayer, 4));
            audioMessagePlayer.getWaveformView().setEnabled(false);
            audioMessagePlayer.getLoaderDrawable().setLevel((int) Math.max(200.0f, 1.0E4f * ((AttachmentStatus.Downloading)tmp).getProgress()));
            return Unit.INSTANCE;
        }
        if (tmp instanceof AttachmentStatus.Downloaded) {
            audioMessagePlayer.getLoaderView().setVisibility(View.GONE);
            audioMessagePlayer.getControlBtn().setImageResource(R.drawable.ic_play_arrow_white_24dp);
            audioMessagePlayer.getControlBtn().setOnClickListener(new VoiceMessageButtonClickListener(audioMessagePlayer, 5));
            audioMessagePlayer.getWaveformView().setEnabled(true);
            audioMessagePlayer.getLoaderDrawable().reset();
            // The bar and the time label are not reset here; only the stored fraction is.
            audioMessagePlayer.playbackProgress = 0.0f;
            return Unit.INSTANCE;
        }
        if (tmp instanceof AttachmentStatus.Playing) {
            audioMessagePlayer.getLoaderView().setVisibility(View.GONE);
            audioMessagePlayer.getControlBtn().setImageResource(R.drawable.ic_pause_white_24dp);
            audioMessagePlayer.getControlBtn().setOnClickListener(new VoiceMessageButtonClickListener(audioMessagePlayer, 6));
            audioMessagePlayer.getWaveformView().setEnabled(true);
            audioMessagePlayer.getLoaderDrawable().reset();
            audioMessagePlayer.playbackProgress = ((AttachmentStatus.Playing)tmp).getProgress();
            float progress = ((AttachmentStatus.Playing)tmp).getProgress();
            audioMessagePlayer.updateDurationText(progress);
            // During a drag the bar is left under the user's finger. Otherwise, for example,
            // progress 0.42 sets it to 42.
            if (!audioMessagePlayer.isSeeking) {
                audioMessagePlayer.getWaveformView().setProgress((int)(progress * 100.0f));
            }
            return Unit.INSTANCE;
        }
        if (tmp instanceof AttachmentStatus.Paused) {
            audioMessagePlayer.getLoaderView().setVisibility(View.GONE);
            audioMessagePlayer.getControlBtn().setImageResource(R.drawable.ic_play_arrow_white_24dp);
            audioMessagePlayer.getControlBtn().setOnClickListener(new VoiceMessageButtonClickListener(audioMessagePlayer, 0));
            audioMessagePlayer.getWaveformView().setEnabled(true);
            audioMessagePlayer.getLoaderDrawable().reset();
            audioMessagePlayer.playbackProgress = ((AttachmentStatus.Paused)tmp).getProgress();
            float progress = ((AttachmentStatus.Paused)tmp).getProgress();
            audioMessagePlayer.updateDurationText(progress);
            // Same rule as for Playing: a drag in progress keeps the bar where the user holds it.
            if (!audioMessagePlayer.isSeeking) {
                audioMessagePlayer.getWaveformView().setProgress((int)(progress * 100.0f));
            }
            return Unit.INSTANCE;
        }

        // Any other status is reported, and the method returns null instead of Unit.
        DebugLog.reportUnexpected();
        return null;
    }


    /**
     * Property metadata passed to the KotterKnife bindings; index 0 to 4 must match the getter
     * that reads it.
     */
    public static final KProperty[] viewProperties;

    static {
        viewProperties = new KProperty[]{ new PropertyReference1Impl(AudioMessageView.class, "bubbleView", "getBubbleView()Landroid/view/View;", 0),
                new PropertyReference1Impl(AudioMessageView.class, "waveformView", "getWaveformView()Landroid/widget/SeekBar;", 0),
                new PropertyReference1Impl(AudioMessageView.class, "loaderView", "getLoaderView()Landroid/view/View;", 0),
                new PropertyReference1Impl(AudioMessageView.class, "controlBtn", "getControlBtn()Landroid/widget/ImageView;", 0),
                new PropertyReference1Impl(AudioMessageView.class, "durationView", "getDurationView()Landroid/widget/TextView;", 0)};
    }
}
