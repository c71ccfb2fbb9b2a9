/*
 * Runs one step of an RLottieDrawable's background work, chosen by an action code fixed at
 * construction. Codes 0 and 1 finish or tear down a frame task, 2 queues frame-cache generation on
 * a shared static queue, 3 cancels it, and any other code renders the current frame and advances
 * playback. Results return through runnables posted to RLottieDrawable.uiHandler, so drawable
 * fields written here are read there after the post. Rendering prefers the frame cache and falls
 * back to the native renderer while the cache is missing or invalid.
 */
package com.brirelor.android.rlottie;

import android.graphics.Bitmap;

import java.util.Map;

import timber.log.Timber;
import unnamed.LogTag;
import unnamed.TaskQueue;

public final class RLottieFrameTask implements Runnable {

    public final RLottieDrawable drawable;

    public final int action;

    public RLottieFrameTask(final RLottieDrawable drawable, final int action) {
        this.action = action;
        this.drawable = drawable;
    }

    // Tags every log sink with the RLottie tag, then reports the error.
    private static void logError(final Throwable throwable) {
        Timber.tag(LogTag.RLottie.tag).e(throwable);
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.drawable.frameTask = null;
                this.drawable.onFrameTaskDone();
                return;
            case 1:
                this.drawable.destroyWhenDone = true;
                this.drawable.releaseResources();
                this.drawable.onFrameTaskDone();
                return;
            case 2:
                if (drawable.isRecycled) {
                    return;
                }

                // A non-null cacheGenerateTask means generation is already queued, so this guard
                // allows one task per drawable; the field is assigned in the same statement that
                // posts the task, and FrameCache.generatingCount is raised before posting.
                if (!this.drawable.cacheDisabled && this.drawable.canLoadFrames() && this.drawable.cacheGenerateTask == null) {
                    this.drawable.generatingCache = true;
                    if (RLottieDrawable.cacheGeneratorQueue == null) {
                        RLottieDrawable.cacheGeneratorQueue = new TaskQueue("cache generator queue");
                    }
                    FrameCache.generatingCount++;
                    RLottieDrawable.cacheGeneratorQueue.post(this.drawable.cacheGenerateTask = new CacheGenerateTask(this));
                }
                return;
            case 3:
                if (this.drawable.cacheGenerateTask != null) {
                    FrameCache.cancelGenerating();
                    this.drawable.cacheGenerateTask = null;
                }

                this.drawable.generatingCache = false;
                this.drawable.onFrameTaskDone();
                return;
            default:
                if (drawable.isRecycled) {
                    return;
                }

                if (!drawable.canLoadFrames()) {
                    RLottieDrawable.uiHandler.post(drawable.frameLoadCancelledRunnable);
                    return;
                }

                // The bitmap is allocated once at the drawable's width and height and reused for
                // later frames; if allocation throws, the error is logged, rendering is skipped
                // and frameLoadedRunnable is still posted at the end.
                if (drawable.renderingBitmap == null) {
                    try {
                        drawable.renderingBitmap = Bitmap.createBitmap(drawable.width, drawable.height, Bitmap.Config.ARGB_8888);
                    } catch (Throwable th) {
                        logError(th);
                    }
                }

                if (drawable.renderingBitmap != null) {
                    try {
                        // Layer colors queued since the last frame are applied to the native
                        // handle and then dropped; if any call throws, clear is skipped and the
                        // whole map is applied again on the next frame.
                        if (!drawable.pendingLayerColors.isEmpty()) {
                            for (Map.Entry<String, Integer> entry : drawable.pendingLayerColors.entrySet()) {
                                RLottieDrawable.setLayerColor(entry.getValue(), entry.getKey(), drawable.nativePtr);
                            }

                            drawable.pendingLayerColors.clear();
                        }
                    } catch (Exception ignored) {

                    }

                    try {
                        long native_ptr = drawable.nativePtr;
                        // With skipFrames set, playback moves two frames per update and the cache
                        // is indexed at half the frame number, e.g. frame 10 reads cache slot 5.
                        int framesPerUpdates = drawable.skipFrames ? 2 : 1;
                        long time = System.currentTimeMillis();
                        int result = 0;
                        if (!drawable.useCache || drawable.frameCache == null) {
                            result = RLottieDrawable.getFrame(native_ptr, drawable.currentFrame, drawable.renderingBitmap, drawable.width, drawable.height, drawable.renderingBitmap.getRowBytes(), true); // 输出图片
                        } else if (drawable.frameCache != null) {
                            try {
                                result = drawable.frameCache.getFrame(drawable.currentFrame / framesPerUpdates, drawable.renderingBitmap);
                                boolean precache = !drawable.frameCache.cacheCreated || !drawable.frameCache.fileValid;
                                // Once the cache is both created and valid, a lazy drawable
                                // releases its native handle and zeroes nativePtr, so frames come
                                // only from the cache while it stays valid.
                                if (!precache && drawable.lazyNative && drawable.nativePtr != 0) {
                                    RLottieDrawable.destroy(drawable.nativePtr);
                                    drawable.nativePtr = 0;
                                }
                            } catch (Exception e) {
                                logError(e);
                            }
                        }
                        // While the cache is incomplete or invalid, cache start is requested at
                        // most once through cacheStartRequested. A lazy drawable then renders
                        // natively, recreating the handle from cacheFileHolder.file when it was
                        // released (so that file must be set), and its result replaces any cache
                        // result; a non-lazy drawable reports -1.
                        if (drawable.frameCache != null && (!drawable.frameCache.cacheCreated || !drawable.frameCache.fileValid)) {
                            if (!drawable.cacheStartRequested) {
                                drawable.cacheStartRequested = true;
                                RLottieDrawable.uiHandler.post(drawable.startCacheRunnable);
                            }
                            if (drawable.lazyNative) {
                                if (drawable.nativePtr == 0) {
                                    drawable.nativePtr = RLottieDrawable.create(drawable.cacheFileHolder.file.toString(), null, drawable.width, drawable.height, new int[3], false, null, false, 0);
                                }
                                result = RLottieDrawable.getFrame(drawable.nativePtr, drawable.currentFrame, drawable.renderingBitmap, drawable.width, drawable.height, drawable.renderingBitmap.getRowBytes(), true);
                            } else {
                                result = -1;
                            }
                        }
                        // -1 posts frameLoadCancelledRunnable and returns without
                        // frameLoadedRunnable; any other result publishes the rendering bitmap
                        // itself as nextRenderingBitmap.
                        if (result == -1) {
                            RLottieDrawable.uiHandler.post(drawable.frameLoadCancelledRunnable);
                            return;
                        } else {
                            drawable.nextRenderingBitmap = drawable.renderingBitmap;
                        }
                        // The end bound is customEndFrame when zero or more, else metaData[0].
                        // Example: frame 56, step 2, end 60 advances to 58; at 58 the sum 60 is
                        // not below 60, so the end-of-range branch runs.
                        int triesCount = drawable.customEndFrame >= 0 ? drawable.customEndFrame : drawable.metaData[0];
                        if (drawable.currentFrame + framesPerUpdates < triesCount) {
                            // In repeat mode 3 the frame stays put, is marked last and counts a
                            // finished loop before the end is reached.
                            if (drawable.repeatMode == 3) {
                                drawable.nextFrameIsLast = true;
                                drawable.finishedLoops++;
                            } else {
                                drawable.currentFrame = framesPerUpdates + drawable.currentFrame;
                                drawable.nextFrameIsLast = false;
                            }
                        } else {
                            // Mode 1 rewinds to 0 and counts remainingLoops down while above zero;
                            // mode 2 rewinds, marks the frame last and counts a finished loop; any
                            // other mode holds the last frame and runs onFinishCallback once,
                            // clearing it so it does not fire again.
                            if (drawable.repeatMode == 1) {
                                drawable.currentFrame = 0;
                                drawable.nextFrameIsLast = false;
                                RLottieDrawable rLottieDrawable = drawable;
                                if (rLottieDrawable.remainingLoops > 0) {
                                    rLottieDrawable.remainingLoops = rLottieDrawable.remainingLoops - 1;
                                }
                            } else if (drawable.repeatMode == 2) {
                                drawable.currentFrame = 0;
                                drawable.nextFrameIsLast = true;
                                drawable.finishedLoops++;
                            } else {
                                drawable.nextFrameIsLast = true;
                                if (drawable.onFinishCallback != null) {
                                    drawable.onFinishCallback.run();
                                    drawable.onFinishCallback = null;
                                }
                            }
                        }
                    } catch (Exception e2) {
                        // An exception while rendering or advancing is logged, and
                        // frameLoadedRunnable is still posted below.
                        logError(e2);
                    }
                }
                RLottieDrawable.uiHandler.post(drawable.frameLoadedRunnable);
                return;
        }
    }
}
