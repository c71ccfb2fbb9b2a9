/*
 * Wraps an OkHttp request body so that it reports the given media type, while the length and the
 * written bytes come unchanged from the wrapped body.
 */
package unnamed;

import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class ContentTypeOverrideBody extends RequestBody {
   public final RequestBody delegate;
   public final MediaType mediaType;

   public ContentTypeOverrideBody(RequestBody delegate, MediaType mediaType) {
      super();
      this.delegate = delegate;
      this.mediaType = mediaType;
   }

   @Override
   public final long contentLength() throws IOException {
      return this.delegate.contentLength();
   }

   @Override
   public final MediaType contentType() {
      // Returns the supplied type and never consults the delegate's own type.
      return this.mediaType;
   }

   @Override
   public final void writeTo(BufferedSink sink) throws IOException {
      this.delegate.writeTo(sink);
   }
}
