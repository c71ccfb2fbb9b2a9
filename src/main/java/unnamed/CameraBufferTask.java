/*
 * Runnable that hands a frame byte array back through addCallbackBuffer on the owner's state
 * object. Mode 0 does this directly; any other mode re-posts a mode-0 copy of itself, so the
 * hand-back happens only when that posted task runs.
 */
package unnamed;

public final class CameraBufferTask implements Runnable {
    public final int mode;
    public final livekit.org.webrtc.c owner;
    public final byte[] frameData;

    public CameraBufferTask(livekit.org.webrtc.c owner, byte[] frameData, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.frameData = frameData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0: {
                livekit.org.webrtc.d dVar = this.owner.a;
                // The array is handed back only when j is 1; otherwise it is dropped.
                if (dVar.j == 1) {
                    dVar.f.addCallbackBuffer(this.frameData);
                }
                return;
            }
            default: {
                // Re-post as mode 0 on the session's handler
                this.owner.a.a.post(new CameraBufferTask(this.owner, this.frameData, 0));
                return;
            }
        }
    }
}
