/*
 * Holds what is needed to read a packaged asset and to hand work to an executor. The constructor
 * picks a key array by the running Android SDK level. openAssetStream opens an asset through its
 * file descriptor and tells the error listener when the asset is stored compressed. postTask wraps
 * a type code and a payload in an ExecuteTask and runs it on the executor.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetFileOpener {

    public final byte[] configKey;
    public byte[] encodedData;
    public boolean configCorruptionSignal = false;
    public final String resId;
    public final ErrorListener errorListener;
    public final File includedFileByteByteMap;
    public PackageChunk[] packages;
    public final Executor executor;

    public AssetFileOpener(AssetManager assets, Executor executor, ErrorListener errorListener, String resId, File includedFileByteByteMap) {
        this.executor = executor;
        this.errorListener = errorListener;
        this.resId = resId;
        this.includedFileByteByteMap = includedFileByteByteMap;
        
        int i = Build.VERSION.SDK_INT;
        byte[] configKey;
        
        switch (i)
        {
            case 30:
            case 29:
            case 28:
            {
                configKey = NativeLoader.SDK_28_BYTES;
                break;
            }
            default:
            {
                // Levels 28 to 30 share one array and 31 and above take another. Anything below 28
                // leaves configKey null, so SDK 27 falls to this default branch and gets null.
                configKey = i >= 31 ? NativeLoader.SDK_31_BYTES : null;
            }
        }
        this.configKey = configKey;
    }

    public final FileInputStream openAssetStream(AssetManager assets, String configFile) throws IOException {
        try
        {
            // AssetManager.openFd can only open assets stored uncompressed. A compressed asset
            // makes it throw FileNotFoundException, which the catch below recognises by its
            // message.
            AssetFileDescriptor assetFileDescriptor = assets.openFd(configFile);
            FileInputStream configStream2 = assetFileDescriptor.createInputStream();
            return configStream2;
        } catch (FileNotFoundException ex)
        {
            String message = ex.getMessage();
            // Only a message that mentions compression reaches the listener. A null message or any
            // other missing-file case falls through without a report.
            if(message != null && message.contains("compressed"))
            {
                errorListener.onError();
            }
        }
        // Any FileNotFoundException ends here with a null result, so callers must check for null.
        // Other IOExceptions propagate.
        return null;
    }

    public final void postTask(final int type, final Serializable obj)
    {
        // The task gets this opener, a fixed 2 and the caller's type and payload. execute hands it
        // over, so postTask may return before the work runs.
        final ExecuteTask task = new ExecuteTask(type,2,this,obj);
        executor.execute(task);
    }

}
