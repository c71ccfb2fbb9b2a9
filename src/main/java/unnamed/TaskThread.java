/*
 * Runs one of four jobs on its own thread, chosen by kind. Kind 0 drains a video decoder's
 * MediaCodec output until the owner's i flag clears, and kind 1 drains an encoder's output into
 * EncodedImage objects until G clears; both then stop and release the codec on this thread. Kind 2
 * invokes a Kotlin Function0, and any other kind sends a ping built from a map of query parameters
 * and logs any failure.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Set;

import livekit.org.webrtc.EncodedImage;
import livekit.org.webrtc.Logging;

public final class TaskThread extends Thread {
	public final int kind;
	public final Object target;

	public TaskThread(livekit.org.webrtc.a owner) {
		// Always sets kind 0 and names the thread; the other constructor keeps the default thread
		// name.
		super("AndroidVideoDecoder.outputThread");
		this.kind = 0;
		this.target = owner;
	}

	public TaskThread(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
public final void run() {
		switch (this.kind) {
			case 0:
				livekit.org.webrtc.a owner = (livekit.org.webrtc.a) this.target;
				owner.g = new ObjectWrapper(26);
				while (owner.i) {
					owner.g.ensureOwnerThread();
					try {
						MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
						// Waits up to 100000 microseconds, so the loop rechecks i about every 100
						// ms even when no output arrives.
						int status = ((MediaCodec) owner.x.e).dequeueOutputBuffer(info, 100000);
						if (status == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
							owner.d(((MediaCodec) owner.x.e).getOutputFormat());
						} else if (status < 0) {
							Logging.b(1, "AndroidVideoDecoder", "dequeueOutputBuffer returned " + status);
						} else {
							TimedCounter ts = (TimedCounter) owner.d.poll();
							Integer decodeTime = null;
							int sampledDecodeTimeMs = 0;
							if (ts != null) {
								// Decode time is the time elapsed since the polled entry's
								// timestamp: stamped at 5000 ms and dequeued at 5032 ms gives 32;
								// with no entry it stays null and the sampled value stays 0.
								decodeTime = (int) (android.os.SystemClock.elapsedRealtime() - ts.timestampMillis);
								sampledDecodeTimeMs = ts.count;
							}
							owner.p = true;
							// Calls b when s is set, otherwise a, with the same index, info and
							// timings.
							if (owner.s != null) {
								owner.b(status, info, sampledDecodeTimeMs, decodeTime);
							} else {
								owner.a(status, info, sampledDecodeTimeMs, decodeTime);
							}
						}
					} catch (IllegalStateException e) {
						Logging.a("AndroidVideoDecoder", "deliverDecodedFrame failed", e);
					}
				}
				owner.g.ensureOwnerThread();
				Logging.b(2, "AndroidVideoDecoder", "Releasing MediaCodec on output thread");
				// Stop and release each have their own try, so a failed stop still lets release
				// run; a release failure is kept in j.
				try {
					((MediaCodec) owner.x.e).stop();
				} catch (Exception e) {
					Logging.a("AndroidVideoDecoder", "Media decoder stop failed", e);
				}
				try {
					((MediaCodec) owner.x.e).release();
				} catch (Exception e) {
					Logging.a("AndroidVideoDecoder", "Media decoder release failed", e);
					owner.j = e;
				}
				Logging.b(2, "AndroidVideoDecoder", "Release on output thread done");
				return;
			case 1:
				livekit.org.webrtc.j owner2 = (livekit.org.webrtc.j) this.target;
				while (owner2.G) {
					owner2.n.ensureOwnerThread();
					try {
						MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
						int index = ((MediaCodec) owner2.r.e).dequeueOutputBuffer(info, 100000);
						if (index >= 0) {
							ByteBuffer buffer = ((MediaCodec) owner2.r.e).getOutputBuffer(index);
							buffer.position(info.offset);
							buffer.limit(info.offset + info.size);
							if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
								Logging.b(2, "HardwareVideoEncoder", "Config frame generated. Offset: " + info.offset + ". Size: " + info.size);
								// The config data is kept only when it is non-empty and J is 3 or
								// 5; either way the codec buffer goes back right away.
								if (info.size > 0 && (owner2.J == 3 || owner2.J == 5)) {
									owner2.E = ByteBuffer.allocateDirect(info.size);
									owner2.E.put(buffer);
								}
								owner2.r.o(index, false);
							} else {
								owner2.h_2.b(info.size);
								// Each frame's size is fed to h_2, and d is called when F no
								// longer equals h_2.a().
								if (owner2.F != owner2.h_2.a()) {
									owner2.d();
								}
								boolean isKeyFrame = (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
								if (isKeyFrame) {
									Logging.b(2, "HardwareVideoEncoder", "Sync frame generated");
								}
								Integer qp = null;
								if (owner2.I) {
									MediaFormat format = ((MediaCodec) owner2.r.e).getOutputFormat(index);
									if (format != null && format.containsKey("video-qp-average")) {
										qp = format.getInteger("video-qp-average");
									}
								}
								HeightUpdater releaseCallback = null;
								ByteBuffer frameBuffer = null;
								// Key frames get a copy with the saved config data in front, so
								// the codec buffer is returned at once and no release callback is
								// needed; E is rewound because an earlier put advanced its
								// position.
								if (isKeyFrame && owner2.E != null) {
									Logging.b(2, "HardwareVideoEncoder", "Prepending config buffer of size " + owner2.E.capacity()
										+ " to output buffer with offset " + info.offset + ", size " + info.size);
									frameBuffer = ByteBuffer.allocateDirect(info.size + owner2.E.capacity());
									owner2.E.rewind();
									frameBuffer.put(owner2.E);
									frameBuffer.put(buffer);
									frameBuffer.rewind();
									owner2.r.o(index, false);
								} else {
									// Otherwise the image shares the codec's memory: the index is
									// held back, o's count rises under its lock, and a
									// HeightUpdater for that index goes with the image as its
									// release callback.
									frameBuffer = buffer.slice();
									JsonStreamReader stream = owner2.o;
									synchronized (stream.lock) {
										stream.count++;
									}
									releaseCallback = new HeightUpdater(index, 3, owner2);
								}
								EncodedImage.FrameType frameType = isKeyFrame
									? EncodedImage.FrameType.VideoFrameKey
									: EncodedImage.FrameType.VideoFrameDelta;
								livekit.org.webrtc.i pending = (livekit.org.webrtc.i) owner2.l.poll();
								EncodedImage image = new EncodedImage(frameBuffer,
									releaseCallback, pending.a, pending.b, pending.c, frameType, pending.d, qp);
								owner2.p.b(image, new FilterPromoHelper(16));
								image.release();
							}
						} else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
							owner2.o.waitUntilIdle();
						}
					} catch (IllegalStateException e) {
						Logging.a("HardwareVideoEncoder", "deliverOutput failed", e);
					}
				}
				owner2.n.ensureOwnerThread();
				Logging.b(2, "HardwareVideoEncoder", "Releasing MediaCodec on output thread");
				// Waits on o, whose count rose for each shared frame, before stopping the codec; E
				// is cleared only after release.
				owner2.o.waitUntilIdle();
				try {
					((MediaCodec) owner2.r.e).stop();
				} catch (Exception e) {
					Logging.a("HardwareVideoEncoder", "Media encoder stop failed", e);
				}
				try {
					((MediaCodec) owner2.r.e).release();
				} catch (Exception e) {
					Logging.a("HardwareVideoEncoder", "Media encoder release failed", e);
					owner2.H = e;
				}
				owner2.E = null;
				Logging.b(2, "HardwareVideoEncoder", "Release on output thread done");
				return;
			case 2:
				((kotlin.jvm.functions.Function0) this.target).invoke();
				return;
			default:
				{
					java.util.HashMap clickUrls = (java.util.HashMap) this.target;
					android.net.Uri.Builder clickUrlBuilder = android.net.Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
					// Each map entry becomes one query parameter on the fixed ping address.
					for (String paramName : (Set<String>) clickUrls.keySet()) {
						clickUrlBuilder.appendQueryParameter(paramName, (String) clickUrls.get(paramName));
					}
					String clickUrl = clickUrlBuilder.build().toString();
					try {
						java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new URL(clickUrl).openConnection();
						try {
							int responseCode = connection.getResponseCode();
							// A status outside 200 to 299 is logged as a warning, not thrown, and
							// the finally block disconnects in every case.
							if (responseCode < 200 || responseCode >= 300) {
								StringBuilder b = new StringBuilder(clickUrl);
								b.insert(0, "Received non-success response code " + responseCode + " from pinging URL: ");
								android.util.Log.w("HttpUrlPinger", b.toString());
							}
						} finally {
							connection.disconnect();
						}
					} catch (IndexOutOfBoundsException e) {
						String message = e.getMessage();
						StringBuilder b = new StringBuilder(clickUrl);
						b.insert(0, "Error while parsing ping URL: ");
						b.insert(b.length(), ". ");
						b.insert(b.length(), message);
						android.util.Log.w("HttpUrlPinger", b.toString(), e);
					} catch (IOException | RuntimeException e) {
						String message = e.getMessage();
						StringBuilder b = new StringBuilder(clickUrl);
						b.insert(0, "Error while pinging URL: ");
						b.insert(b.length(), ". ");
						b.insert(b.length(), message);
						android.util.Log.w("HttpUrlPinger", b.toString(), e);
					}
					return;
				}
		}
	}
}
