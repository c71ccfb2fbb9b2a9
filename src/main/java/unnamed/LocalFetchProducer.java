/*
 * Fetch producer that opens a local image either from the app's assets (kind 0) or from raw
 * resources (kind 1), as picked by the constructor. fetch opens a stream for the URI path minus
 * its leading slash, then opens a file descriptor for the same name only to read its length,
 * closes it, and hands the stream and length to createResult. When the length cannot be read, -1
 * is passed as the size and the stream is still returned.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;

public final class LocalFetchProducer extends BaseFetchProducer {
    /**
     * 0 for assets, 1 for raw resources. It is set only by a constructor and selects the branch in
     * both fetch and getName.
     */
    public final int kind;

    /**
     * Holds an AssetManager when kind is 0 and a Resources object when kind is 1.
     */
    public final Object source;

    public LocalFetchProducer(ExecutorService executorService, FlowHolder flowHolder, Resources resources) {
        super(executorService, flowHolder);
        kind = 1;
        source = resources;
    }

    public LocalFetchProducer(ExecutorService executor, FlowHolder flowHolder, AssetManager assetManager) {
        super(executor, flowHolder);
        kind = 0;
        source = assetManager;
    }

    @Override
    public final ImageRef fetch(FetchRequest fetchRequest) throws IOException {
        // Stays -1 whenever the length lookup fails, and that unknown size is what createResult
        // receives.
        int byteSize = -1;
        switch (kind) {
            case 0: {
                AssetManager assetManager = (AssetManager) this.source;
                Uri uri = fetchRequest.uri;
                String path = uri.getPath();
                // Throws NullPointerException before anything is opened when the URI has no path.
                path.getClass();
                // The leading slash is dropped, so a URI path "/images/a.png" opens the asset
                // "images/a.png".
                InputStream inputStream = assetManager.open(path.substring(1), 2);
                AssetFileDescriptor fd = null;
                try {
                    String uriPath = uri.getPath();
                    uriPath.getClass();
                    // An IOException from openFd is swallowed, leaving the size at -1 while the
                    // stream opened above is still returned.
                    fd = assetManager.openFd(uriPath.substring(1));
                    byteSize = (int) fd.getLength();
                } catch (IOException ignored) {
                } finally {
                    // The descriptor is needed only for its length, so it is closed at once, and
                    // errors on close are ignored.
                    try {
                        if (fd != null)
                            fd.close();
                    } catch (IOException ignored) {}
                }
                return createResult(byteSize, inputStream);
            }
            default: {
                Resources resources = (Resources) this.source;
                Uri uri = fetchRequest.uri;
                String path2 = uri.getPath();
                ImageRef pair2 = null;
                if (path2 != null) {
                    // The text after the slash must be a decimal resource id: path "/123" opens
                    // resource 123, and a non-numeric path throws NumberFormatException.
                    InputStream inputStream2 = resources.openRawResource(Integer.parseInt(path2.substring(1)));
                    AssetFileDescriptor fd2 = null;
                    try {
                        String uriPath = uri.getPath();
                        if (uriPath == null) {
                            throw new IllegalStateException("Required value was null.");
                        }
                        fd2 = resources.openRawResourceFd(Integer.parseInt(uriPath.substring(1)));
                        byteSize = (int) fd2.getLength();
                    } catch (Resources.NotFoundException ignored2) {
                    } finally {
                        try {
                            if (fd2 != null)
                                fd2.close();
                        } catch (IOException ignored) {}
                    }

                    pair2 = createResult(byteSize, inputStream2);
                } else {
                    // A URI without a path is reported here, before any resource is opened.
                    ThrowingDispatcher.throwIllegalState("Required value was null.");
                }

                return pair2;
            }
        }
    }

    @Override
    public final String getName() {
        // Reports which source this instance reads from, by kind.
        switch (kind) {
            case 0:
                return "LocalAssetFetchProducer";
            default:
                return "LocalResourceFetchProducer";
        }
    }
}
