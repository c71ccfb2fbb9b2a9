/*
 * Receives VideoFrame objects through onFrame2, plus an onFinish call and a setMirror flag.
 */
package unnamed;

import livekit.org.webrtc.VideoFrame;

public interface VideoFrameSink {
	void onFrame2(VideoFrame paramVideoFrame);

	void onFinish();

	void setMirror(boolean paramBoolean);
}
