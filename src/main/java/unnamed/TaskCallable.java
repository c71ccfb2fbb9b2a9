/*
 * Runs one of four jobs, chosen by mode, on whichever thread calls it. The three Object fields
 * carry that job's arguments and are cast differently for each mode. Mode 0 looks up an image by
 * key, first in a staging cache and then from a stream, and it respects a cancel flag and thread
 * interruption. Mode 1 submits a wrapped callable to an executor and returns the Future. Mode 2
 * encodes a video frame and scales it first when its width differs from the configured stream
 * width. Any other mode logs the encoder settings and initialises the encoder.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import livekit.org.webrtc.VideoCodecStatus;
import livekit.org.webrtc.VideoEncoder;
import livekit.org.webrtc.VideoFrame;

public final class TaskCallable implements Callable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Mode is the last constructor argument even though it is the first field. The objects passed
     * must match the types that the chosen mode casts to, or call throws ClassCastException.
     */
    public TaskCallable(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        int mode = this.mode;
        // For mode 0 this stays null when no image is found or reading fails. The caller then gets
        // null instead of an exception.
        ImageRef result = null;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (mode) {
            case 0:
                {
                    AtomicBoolean atomicBoolean = (AtomicBoolean) first;
                    ImageLoader imageloader = (ImageLoader) second;
                    ImageKey imageKey = (ImageKey) third;
                    // The flag is checked before any work, so a job cancelled while queued throws
                    // CancellationException without touching the cache or the stream.
                    if (atomicBoolean.get()) {
                        throw new CancellationException();
                    }
                    StagingCache stagingcache = imageloader.stagingCache;
                    JobKey jobKey = imageloader.jobKey;
                    // A hit in the staging cache is returned as it is, and the stream read is
                    // skipped.
                    ImageRef staged = stagingcache.get(imageKey);
                    String reqid = imageKey.id;
                    if (staged != null) {
                        FLog.verbose(reqid, ImageLoader.class, "Found image for %s in staging area");
                        jobKey.getClass();
                        result = staged;
                    } else {
                        FLog.verbose(reqid, ImageLoader.class, "Did not find image for %s in staging area");
                        jobKey.getClass();
                        try {
                            ImageStream imagestream = imageloader.readStream(imageKey);
                            // If there is no stream for this key, the result is null.
                            if (imagestream == null) {
                                return result;
                            }
                            StreamHandle staticbitmapstream = StreamHandle.of(imagestream);
                            staticbitmapstream.getClass();
                            ImageRef ref;
                            // The stream handle is closed whether or not ImageRef construction
                            // succeeds. Any exception here or from readStream is swallowed, and
                            // null is returned.
                            try {
                                ref = new ImageRef(staticbitmapstream);
                            } finally {
                                staticbitmapstream.close();
                            }
                            result = ref;
                        } catch (Exception ignored) {
                            return result;
                        }
                    }

                    // Thread.interrupted also clears the interrupt flag. Every path that reaches
                    // this point has set a non-null result, so closing it releases the reference
                    // that would otherwise be returned before the interruption is reported.
                    if (Thread.interrupted()) {
                        FLog.delegate.getClass();
                        if (GraphRequestFactory.isLoggable(2)) {
                            GraphRequestFactory.println(2, ImageLoader.class.getSimpleName(),
                                    "Host thread was interrupted, decreasing reference count");
                        }
                        result.close();
                        throw new InterruptedException();
                    }
                    return result;
                }
            case 1:
                {
                    ExecutorHolder techniqueexecutorholder = (ExecutorHolder) first;
                    Callable callable = (Callable) second;
                    TaskContext pridispatcher = (TaskContext) third;
                    // Returns the Future from submit, not the callable's result. The callable runs
                    // later on the holder's executor, wrapped together with the given TaskContext.
                    return techniqueexecutorholder.executor.submit(new PriorityCallable(callable, 23, pridispatcher));
                }
            case 2:
                {
                    EncoderHolder encoderholder = (EncoderHolder) first;
                    VideoFrame videoframe = (VideoFrame) second;
                    VideoEncoder.EncodeInfo encodeinfo = (VideoEncoder.EncodeInfo) third;
                    videoframe.getClass();
                    VideoCodecStatus videocodecstatus;
                    // With no stream settings, frames are encoded without any change.
                    if (encoderholder.streamSettings == null) {
                        videocodecstatus = encoderholder.encoder.encode(videoframe, encodeinfo);
                    } else {
                        int frameWidth = videoframe.getBuffer().getWidth();
                        VideoEncoder.Settings streamSettings = encoderholder.streamSettings;
                        streamSettings.getClass();
                        // Only width is compared. A frame with a matching width but a different
                        // height is encoded without scaling.
                        if (frameWidth == streamSettings.width) {
                            videocodecstatus = encoderholder.encoder.encode(videoframe, encodeinfo);
                        } else {
                            // Scale the frame down to the size this stream was configured for.
                            VideoFrame.Buffer buffer = videoframe.getBuffer();
                            int cropX = 0;
                            int cropY = 0;
                            int cropWidth = buffer.getWidth();
                            int cropHeight = buffer.getHeight();
                            VideoEncoder.Settings widthSettings = encoderholder.streamSettings;
                            widthSettings.getClass();
                            int scaleWidth = widthSettings.width;
                            VideoEncoder.Settings heightSettings = encoderholder.streamSettings;
                            heightSettings.getClass();
                            int scaleHeight = heightSettings.height;
                            // The crop covers the whole buffer from 0,0, so nothing is cut off,
                            // and the scale target is the configured size. For example, a 1280x720
                            // frame with settings of 640x360 becomes a 640x360 buffer.
                            VideoFrame.Buffer buffer1 = buffer.cropAndScale(cropX, cropY, cropWidth, cropHeight, scaleWidth, scaleHeight);
                            // The new frame keeps the original frame's rotation and timestamp.
                            videocodecstatus = encoderholder.encoder.encode(new VideoFrame(buffer1, videoframe.getRotation(), videoframe.getTimestampNs()), encodeinfo);
                            // The scaled buffer is released after encode returns. The original
                            // frame is not released here.
                            buffer1.release();
                        }
                    }
                    return videocodecstatus;
                }
            default:
                {
                    EncoderHolder encoderholder1 = (EncoderHolder) first;
                    VideoEncoder.Settings settings = (VideoEncoder.Settings) second;
                    VideoEncoder.Callback callback = (VideoEncoder.Callback) third;
                    VideoEncoder videoencoder = encoderholder1.encoder;
                    settings.getClass();
                    LogLevel loglevel = LogConfig.level;
                    LogLevel level = LogLevel.INFO;
                    // Logs only when INFO is at or above the configured level, compared by enum
                    // order.
                    if (level.compareTo(LogConfig.level) >= 0) {
                        LogWriter.log(level, null, Strings.trimMargin("initEncode() thread=" + Thread.currentThread().getName() + " [" + Thread.currentThread().getId() + "]\n                |  encoder=" + videoencoder.getImplementationName() + "\n                |  streamSettings:\n                |    numberOfCores=" + settings.numberOfCores + "\n                |    width=" + settings.width + "\n                |    height=" + settings.height + "\n                |    startBitrate=" + settings.startBitrate + "\n                |    maxFramerate=" + settings.maxFramerate + "\n                |    automaticResizeOn=" + settings.automaticResizeOn + "\n                |    numberOfSimulcastStreams=" + settings.numberOfSimulcastStreams + "\n                |    lossNotification=" + settings.h.lossNotification + "\n                        "));
                    }

                    // The encoder's initialisation status is returned directly, with no check
                    // after logging.
                    return videoencoder.initEncode(settings, callback);
                }
        }
    }
}
