/*
 * Fans video events out to two sets of receivers: internal VideoFrameSink instances get frames,
 * finish and mirror events, while WebRTC VideoSink instances get frames only. All three methods
 * synchronize on this object, so they never run at the same time. The linked sets keep insertion
 * order and ignore duplicate registrations.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashSet;

import livekit.org.webrtc.VideoFrame;
import livekit.org.webrtc.VideoSink;

public final class VideoFrameFanOut implements VideoFrameSink {

    public final LinkedHashSet frameSinks = new LinkedHashSet();
    public final LinkedHashSet videoSinks = new LinkedHashSet();

    @Override
    public final synchronized void onFrame2(VideoFrame videoFrame) {
        // Throws on a null frame before any sink sees it.
        videoFrame.getClass();
        Iterator it = this.frameSinks.iterator();
        while (it.hasNext()) {
            ((VideoFrameSink) it.next()).onFrame2(videoFrame);
        }
        // Every frame sink receives the frame before any VideoSink does. An exception thrown by
        // one sink stops delivery to all sinks after it.
        Iterator it2 = this.videoSinks.iterator();
        while (it2.hasNext()) {
            ((VideoSink) it2.next()).onFrame(videoFrame);
        }
    }

    @Override
    public final synchronized void onFinish() {
        // VideoSink has no finish or mirror call, so this method and setMirror reach the frame
        // sinks only.
        Iterator it = this.frameSinks.iterator();
        while (it.hasNext()) {
            ((VideoFrameSink) it.next()).onFinish();
        }
    }

    @Override
    public final synchronized void setMirror(boolean mirror) {
        Iterator it = this.frameSinks.iterator();
        while (it.hasNext()) {
            ((VideoFrameSink) it.next()).setMirror(mirror);
        }
    }
}
