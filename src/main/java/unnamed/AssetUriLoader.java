package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

public final class AssetUriLoader extends ImageRequestHandler {
    public final Context context;
    public AssetManager assetManager;

    public final Object lock = new Object();

    public AssetUriLoader(Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandle(ImageRequest request) {
        Uri uri = (Uri)request.uri;
        boolean handles;
        // The isEmpty check must come first, because get(0) on an empty segment list would throw.
        if ("file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0))) {
            handles = true;
        } else {
            handles = false;
        }

        return handles;
    }

    @Override
    public MessengerIpcClient load(ImageRequest request, int maxSize) throws IOException {
        if (assetManager == null) {
            Object syncObj = lock;

            synchronized (syncObj) {
                // The second check inside the lock stops two threads that both saw null from each
                // calling getAssets.
                if (assetManager == null) {
                    assetManager = this.context.getAssets();
                }
            }
        }

        // Strip the "file:///android_asset/" prefix to get the asset path.
        Source source = IoUtils.streamToSource(assetManager.open(((Uri) request.uri).toString().substring(ASSET_PREFIX_LENGTH)));
        return new MessengerIpcClient(source, CacheTier.DISK);
    }

    private static final int ASSET_PREFIX_LENGTH = "file:///android_asset/".length();
}
