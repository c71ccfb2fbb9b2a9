/*
 * Subscriber for one voice message download that updates the owning tracker's state. A delivered
 * file is cached under the message id and a Cached status is emitted. An error emits a Failed
 * status instead.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.attachment.VoiceMessageFileStatus;

import java.io.File;

public final class VoiceMessageCacheCallback extends DeferredSubscription {

    public final VoiceMessageStatusTracker owner;
    public final String messageId;

    public VoiceMessageCacheCallback(VoiceMessageStatusTracker voiceMessageStatusTracker, String string) {
        this.owner = voiceMessageStatusTracker;
        this.messageId = string;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onNext(Object object) {
        File file = (File) object;
        // A null file throws NullPointerException here, before any tracker state changes.
        file.getClass();
        VoiceMessageStatusTracker tracker = this.owner;
        // The message is removed from pending downloads before the status is emitted, so observers
        // that react to the status do not see it as still pending.
        ListUtils.removeAll(tracker.pendingDownloads, new IdMatcher(this.messageId, 9));
        tracker.cacheFile(file, this.messageId);
        VoiceMessageFileStatus.Cached cached = new VoiceMessageFileStatus.Cached(this.messageId);
        tracker.statusUpdates.emit(cached);
    }

    @Override
    public final void onError(Throwable throwable) {
        // A null throwable throws here, and the message then stays in pending downloads.
        throwable.getClass();
        VoiceMessageStatusTracker tracker = this.owner;
        ListUtils.removeAll(tracker.pendingDownloads, new IdMatcher(this.messageId, 9));
        VoiceMessageFileStatus.Failed voiceMessageFileStatus = new VoiceMessageFileStatus.Failed(this.messageId);
        tracker.statusUpdates.emit(voiceMessageFileStatus);
    }
}
