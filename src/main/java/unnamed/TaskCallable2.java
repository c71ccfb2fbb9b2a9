/*
 * Single Callable that runs one of seven unrelated background jobs, chosen by taskType, each
 * reading arg1 and arg2 as its own types. The jobs are: writing a config store's file, delivering
 * a messaging intent to a service, running a task and releasing a latch, loading a Lottie
 * composition from an asset, streaming an HTTP body to a file with progress, running a function
 * while marking the thread, and setting video encoder rates. Pairing a taskType with the wrong
 * argument types fails with ClassCastException only when call runs.
 */
package unnamed;

import timber.log.Timber;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;
import com.brirelor.wakiex.domain.model.attachment.DownloadFileProgressInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function0;

import livekit.org.webrtc.VideoEncoder;

import okhttp3.ResponseBody;

public final class TaskCallable2 implements Callable {
    public final int taskType;
    public final Object arg1;
    public final Object arg2;

    public TaskCallable2(Object arg1, int taskType, Object arg2) {
        this.taskType = taskType;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException, InterruptedException, ExecutionException {
        String className = null;
        switch (this.taskType) {
            case 0:
                ConfigFileReader2 reader = (ConfigFileReader2) this.arg1;
                TaskResult taskResult = (TaskResult) this.arg2;
                ConfigFileStore fileStore = reader.fileStore;
                // Writing under the store's monitor keeps this write from interleaving with other
                // code that synchronizes on the same store.
                synchronized (fileStore) {
                    // Mode 0 is Context.MODE_PRIVATE, which replaces the file's previous contents
                    // instead of appending to them.
                    FileOutputStream outputStream = fileStore.context.openFileOutput(fileStore.fileName, 0);
                    try {
                        // The result data is serialized with toString and encoded as UTF-8. The
                        // finally block closes the stream even if the write throws.
                        outputStream.write(taskResult.data.toString().getBytes("UTF-8"));
                    } finally {
                        outputStream.close();
                    }
                }
                return null;
            case 1:
                Context context = (Context) this.arg1;
                Intent intent = (Intent) this.arg2;
                // The incoming intent is queued on the shared instance first. A separate
                // MESSAGING_EVENT intent, restricted to this app's package, is then built to start
                // the service.
                ResolvedPath resolvedPath = ResolvedPath.getInstance();
                resolvedPath.getClass();
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Starting service");
                }
                ((ArrayDeque) resolvedPath.intentQueue).offer(intent);
                Intent intent2 = new Intent("com.google.firebase.MESSAGING_EVENT");
                intent2.setPackage(context.getPackageName());
                // The service class name is resolved once under the instance's lock and cached, so
                // later calls skip the package manager query.
                synchronized (resolvedPath) {
                    String cachedName = (String) resolvedPath.serviceClassName;
                    if (cachedName != null) {
                        className = cachedName;
                    } else {
                        ResolveInfo resolveService = context.getPackageManager().resolveService(intent2, 0);
                        // When resolution fails or points at another package, nothing is cached.
                        // The lookup is then retried on the next call, and this intent carries
                        // only the package.
                        if (resolveService == null || resolveService.serviceInfo == null) {
                            Log.e("FirebaseMessaging", "Failed to resolve target intent service, skipping classname enforcement");
                        } else {
                            ServiceInfo serviceInfo = resolveService.serviceInfo;
                            if (!context.getPackageName().equals(serviceInfo.packageName) || serviceInfo.name == null) {
                                Log.e("FirebaseMessaging", "Error resolving target intent service, skipping classname enforcement. Resolved service was: " + serviceInfo.packageName + "/" + serviceInfo.name);
                            } else {
                                // A manifest name starting with a dot is relative to the package.
                                // For example, package com.example with name .MyService becomes
                                // com.example.MyService.
                                if (serviceInfo.name.startsWith(".")) {
                                    resolvedPath.serviceClassName = context.getPackageName() + serviceInfo.name;
                                } else {
                                    resolvedPath.serviceClassName = serviceInfo.name;
                                }
                                className = (String) resolvedPath.serviceClassName;
                            }
                        }
                    }
                }
                if (className != null) {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Restricting intent to a specific service: ".concat(className));
                    }
                    intent2.setClassName(context.getPackageName(), className);
                }
                try {
                    ComponentName componentName;
                    if (resolvedPath.hasWakeLockPermission(context)) {
                        componentName = PerfCollectionBase.startWakefulService(context, intent2);
                    } else {
                        componentName = context.startService(intent2);
                        Log.d("FirebaseMessaging", "Missing wake lock permission, service start may be delayed");
                    }
                    // Return codes: -1 means the service started, 404 means no service matched,
                    // 401 means a SecurityException, and 402 means an IllegalStateException
                    // refused a background start.
                    if (componentName == null) {
                        Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.");
                        return 404;
                    }
                    return -1;
                } catch (SecurityException e) {
                    Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e);
                    return 401;
                } catch (IllegalStateException e2) {
                    Log.e("FirebaseMessaging", "Failed to start service while in background: " + e2);
                    return 402;
                }
            case 2:
                FlowHolder flowHolder = (FlowHolder) this.arg1;
                ResultCallable task = (ResultCallable) this.arg2;
                // The latch in the holder's secondary slot is counted down in finally, so a
                // waiting thread is released even when the task throws. The result lands in
                // primary only on success.
                CountDownLatch countDownLatch = (CountDownLatch) flowHolder.secondary;
                try {
                    flowHolder.primary = task.call();
                    return null;
                } finally {
                    if (countDownLatch != null) {
                        countDownLatch.countDown();
                    }
                }
            case 3:
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.arg1;
                String assetName = (String) this.arg2;
                // When the view's y flag is set, the third argument is asset_ plus the asset name
                // (for intro.json it is asset_intro.json). Otherwise null is passed.
                return lottieAnimationView.y ? CompositionLoader.loadAssetSync(lottieAnimationView.getContext(), assetName, "asset_" + assetName) : CompositionLoader.loadAssetSync(lottieAnimationView.getContext(), assetName, null);
            case 4:
                FileDownloadTask downloadTask = (FileDownloadTask) this.arg1;
                ResponseBody responseBody = (ResponseBody) ((HttpResponse2) this.arg2).body;
                // getClass forces a null check, so a missing body throws NullPointerException
                // before any file is created.
                responseBody.getClass();
                File file = new File((String) downloadTask.filePath);
                InputStream byteStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    // The body is copied in 4096-byte chunks. The canceled flag is checked before
                    // each read, and on cancel the partial file is deleted and a RuntimeException
                    // is thrown.
                    byte[] buffer = new byte[4096];
                    long contentLength = responseBody.contentLength();
                    byteStream = responseBody.byteStream();
                    fileOutputStream = new FileOutputStream(file);
                    long totalRead = 0;
                    while (true) {
                        if (downloadTask.canceled) {
                            fileOutputStream.flush();
                            file.delete();
                            throw new RuntimeException("canceled");
                        }
                        int read = byteStream.read(buffer);
                        if (read == -1) {
                            fileOutputStream.flush();
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                        totalRead += read;
                        Timber.d("file download: " + totalRead + "" + contentLength, new Object[0]);
                        ((AbstractBaseSupport) downloadTask.progressSubject).emit(new DownloadFileProgressInfo((String) downloadTask.fileId, ((float) totalRead) / ((float) contentLength)));
                    }
                } catch (Throwable error) {
                    // On any failure, including cancellation, each stream that was opened is
                    // closed and the original error is rethrown unchanged.
                    if (byteStream != null) {
                        byteStream.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    throw error;
                }
                // On normal completion both streams are closed here and the written file is
                // returned.
                byteStream.close();
                fileOutputStream.close();
                return file;
            case 5:
                AtomicReference atomicReference = (AtomicReference) this.arg1;
                ((Function0) this.arg2).getClass();
                // The thread-local flag marks the current thread while the function runs. The
                // thread itself is stored in the atomic reference so callers can see which thread
                // ran the work.
                ThreadLocalHolder.threadLocal.set(Boolean.TRUE);
                atomicReference.set(Thread.currentThread());
                try {
                    Object result = ((Function0) this.arg2).invoke();
                    // The flag is removed on both success and failure, so a reused thread does not
                    // carry the mark into its next task.
                    ThreadLocalHolder.threadLocal.remove();
                    return result;
                } catch (Throwable error) {
                    ThreadLocalHolder.threadLocal.remove();
                    throw error;
                }
            default:
                // Any taskType other than 0 to 5 applies the rate control parameters to the
                // holder's video encoder and returns the encoder's result.
                return ((EncoderHolder) this.arg1).encoder.setRates((VideoEncoder.RateControlParameters) this.arg2);
        }
    }
}
