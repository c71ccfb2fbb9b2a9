/*
 * A video capturer that passes initialize, start, stop and dispose straight to a Camera2Source,
 * but answers format queries itself. findClosestFormat reads the camera's output sizes and target
 * frame-rate ranges through CameraManager. It builds one CameraFormat per size and stores the list
 * per camera id in the shared CameraFormats.cachedFormats map. It then picks the size nearest the
 * request. Lookup and build both run while synchronized on that map, so a successful list is built
 * only once per id, even with concurrent callers.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.SystemClock;
import android.util.Range;
import android.util.Size;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import livekit.org.webrtc.Logging;

public final class Camera2Capturer extends CameraCapturerBase {
    public final Camera2Source delegate;
    public final CameraManager cameraManager;
    public final String cameraId;

    public Camera2Capturer(Camera2Source camera2Source, CameraManager cameraManager, String str, ListenerSet listenerSet) {
        this.delegate = camera2Source;
        this.cameraManager = cameraManager;
        this.cameraId = str;
    }

    @Override
    public final void initialize(livekit.org.webrtc.m surfaceTextureHelper, Context context, VideoFrameSink capturerObserver) {
        delegate.initialize(surfaceTextureHelper, context, capturerObserver);
    }

    @Override
    public final void stopCapture() {
        delegate.stopCapture();
    }

    @Override
    public final void startCapture(int i, int i2, int i3) {
        delegate.startCapture(i, i2, i3);
    }

    @Override
    public final void dispose() {
        delegate.dispose();
    }

    /**
     * Gets the supported sizes for cameraId, from the cache or by reading the camera, and reduces
     * them to plain VideoSize values. VideoSizes.closestSize then picks the one matching width by
     * height.
     */
    @Override
    public final VideoSize findClosestFormat(int width, int height) {
        CameraManager manager = cameraManager;
        String identifier = cameraId;
        manager.getClass();
        HashMap cache = CameraFormats.cachedFormats;
        List supported;
        loadFormats:
        {
            // Checking and filling the cache under one lock keeps two callers from enumerating the
            // same camera at once, and keeps the map from being read mid-write.
            synchronized (cache) {
                if (cache.containsKey(identifier)) {
                    supported = (List) cache.get(identifier);
                } else {
                    Logging.b(2, "Camera2Enumerator", "Get supported formats for camera index " + identifier + ".");
                    long start = SystemClock.elapsedRealtime();
                    CameraCharacteristics cameraCharacteristics;
                    try {
                        cameraCharacteristics = manager.getCameraCharacteristics(identifier);
                    } catch (Exception exception) {
                        Logging.a("Camera2Enumerator", "getCameraCharacteristics()", exception);
                        // failures are not cached
                        supported = new ArrayList();
                        // The labelled break leaves the block with an empty list and skips the put
                        // below.
                        break loadFormats;
                    }
                    StreamConfigurationMap streamConfigurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                    Range[] ranges = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
                    // An upper bound below 1000 is read as plain frames per second and scaled by
                    // 1000, so 30 becomes 30000. A bound of 1000 or more is taken as already
                    // scaled, with factor 1. An empty range array also gets factor 1000.
                    int fpsUnitFactor = ranges.length == 0 || ((Integer) ranges[0].getUpper()).intValue() < 1000 ? 1000 : 1;
                    ArrayList framerateRanges = CameraFormats.convertFramerates(ranges, fpsUnitFactor);
                    List list = CameraFormats.getSupportedSizes(cameraCharacteristics);
                    int maxFps = 0;
                    // maxFps is the highest upper bound over all converted ranges, in the same
                    // x1000 units. It stays 0 when the camera lists no ranges.
                    for (Object range : framerateRanges) {
                        maxFps = Math.max(maxFps, ((FpsRange) range).max);
                    }
                    ArrayList formatList = new ArrayList();
                    for (Object item : list) {
                        VideoSize format = (VideoSize) item;
                        long delay = 0;
                        try {
                            // If a size cannot be queried, delay stays 0 and the frame rate falls
                            // back to maxFps.
                            delay = streamConfigurationMap.getOutputMinFrameDuration(SurfaceTexture.class, new Size(format.width, format.height));
                        } catch (Exception ignored) {
                        }
                        // The minimum frame duration is in nanoseconds, so 1e9 divided by it gives
                        // fps, then scaled by 1000 to match maxFps. For example, 33,333,333 ns
                        // gives round(30.0) = 30, stored as 30000.
                        int calculated = delay == 0 ? maxFps : ((int) Math.round(1.0E9d / ((double) delay))) * 1000;
                        formatList.add(new CameraFormat(format.width, format.height, 0, calculated));
                        Logging.b(2, "Camera2Enumerator", "Format: " + format.width + "x" + format.height + "@" + calculated);
                    }
                    CameraFormats.cachedFormats.put(identifier, formatList);
                    Logging.b(2, "Camera2Enumerator", "Get supported formats for camera index " + identifier + " done. Time spent: " + (SystemClock.elapsedRealtime() - start) + " ms.");
                    supported = formatList;
                }
            }
        }
        List available;
        // A null entry in the cache for this id is treated as having no formats.
        if (supported != null) {
            ArrayList sizes = new ArrayList(CollectionUtils.collectionSizeOrDefault(supported, 10));
            for (Object item : supported) {
                CameraFormat captureFormat = (CameraFormat) item;
                sizes.add(new VideoSize(captureFormat.width, captureFormat.height));
            }
            available = sizes;
        } else {
            available = EmptyLists.INSTANCE;
        }
        VideoSize closest = VideoSizes.closestSize(width, height, available);
        // getClass() throws if closestSize returned null, so this method never returns null.
        closest.getClass();
        return closest;
    }
}
