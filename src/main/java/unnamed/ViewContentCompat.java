/*
 * Static helpers that call the platform View content-receiving APIs directly. receiveContent
 * unwraps the compat payload, hands it to performReceiveContent, and wraps whatever content is
 * left over.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ViewContentCompat {

    public static String[] getReceiveContentMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }

    public static ContentInfoCompat receiveContent(View view, ContentInfoCompat payload) {
        ContentInfo contentInfo = payload.compat.getWrapped();
        // A payload whose wrapped ContentInfo is null fails here with NullPointerException.
        Objects.requireNonNull(contentInfo);
        ContentInfo platInfo = view.performReceiveContent(contentInfo);
        // Null means the view consumed all of the content.
        if (platInfo == null) {
            return null;
        } else {
            // Getting the same object back means nothing was consumed, so the caller's wrapper is
            // returned without rewrapping.
            return platInfo == contentInfo
                    ? payload
                    : new ContentInfoCompat(new PlatformContentInfo(platInfo));
        }
    }
}
