/*
 * Builds an image from the thumbnail stored in a local image's EXIF data. It resolves the request
 * URI to a path, opens EXIF from that file when readable, or else from a content URI descriptor.
 * It copies the thumbnail bytes into a pooled buffer and decodes only the bounds to learn the
 * size. It reads the orientation and wraps the buffer in an ImageRef marked as JPEG. The result is
 * null when no EXIF or thumbnail is found; getExtraMap records whether one was made, and
 * disposeResult closes it.
 */
package unnamed;

import kotlin.Lazy;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Pair;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;

public final class LocalExifThumbnailProducer extends ProducerBase {
    /**
     * Supplies the content resolver and the pooled buffer factory used while producing.
     */
    public final ThumbnailContext requestContext;
    public final ImageRequest request;

    public LocalExifThumbnailProducer(ThumbnailContext thumbnailContext, ProducerListener producerListener, ResultConsumer resultConsumer, ProducerQueue producerQueue, ImageRequest imageRequest) {
        super(producerListener, resultConsumer, producerQueue, "LocalExifThumbnailProducer");
        this.requestContext = thumbnailContext;
        this.request = imageRequest;
    }

    @Override
    public final void disposeResult(Object result) {
        ImageRef.closeSafely((ImageRef) result);
    }

    @Override
    public final Map getExtraMap(Object result) {
        // Maps createdThumbnail to the string "true" or "false", depending on whether the result
        // is non-null.
        return StringMap.singletonMap("createdThumbnail", Boolean.toString((ImageRef) result != null));
    }

    @Override
    public final Object produceResult() {
        Uri sourceUri = request.sourceUri;
        ThumbnailContext context = this.requestContext;
        ContentResolver contentResolver = context.contentResolver;
        // A null path means no EXIF and a null result; the content-URI fallback is tried only when
        // a path exists but the file is missing or unreadable.
        String path = UriUtil.getRealPathFromUri(contentResolver, sourceUri);
        Pair dimensions = null;
        Object result = null;
        ExifInterface exif;
        if (path != null) {
            try {
                File file = new File(path);
                if (file.exists() && file.canRead()) {
                    exif = new ExifInterface(path);
                } else {
                    AssetFileDescriptor descriptor;
                    // Only content-scheme URIs get a read-only descriptor, and
                    // FileNotFoundException is treated the same as having none.
                    if ("content".equals(UriUtil.getSchemeOrNull(sourceUri))) {
                        try {
                            descriptor = contentResolver.openAssetFileDescriptor(sourceUri, "r");
                        } catch (FileNotFoundException e) {
                            descriptor = null;
                        }
                    } else {
                        descriptor = null;
                    }
                    if (descriptor != null) {
                        FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
                        try {
                            exif = new ExifInterface(fileDescriptor);
                        } finally {
                            // The descriptor is closed whether or not ExifInterface construction
                            // throws.
                            descriptor.close();
                        }
                    } else {
                        exif = null;
                    }
                }
            } catch (IOException e) {
                // Parse failures, including StackOverflowError from the constructor, count as no
                // EXIF, so the producer returns null instead of failing.
                exif = null;
            } catch (StackOverflowError e) {
                LogHelper.error("StackOverflowError in ExifInterface constructor", ThumbnailContext.class);
                exif = null;
            }
        } else {
            exif = null;
        }
        if (exif != null && exif.hasThumbnail()) {
            byte[] thumbnail = exif.getThumbnail();
            PooledByteBufferFactory bufferFactory = context.bufferFactory;
            // The pooled output stream is sized to the thumbnail's byte length, and it is closed
            // in finally after its bytes become a pooled buffer.
            PooledByteBufferOutputStream outputStream = new PooledByteBufferOutputStream((MemoryChunkPool) bufferFactory.pool, thumbnail.length);
            PooledByteBuffer pooledBuffer;
            try {
                if (false) {
                    throw (IOException) null;
                }
                outputStream.write(thumbnail, 0, thumbnail.length);
                pooledBuffer = outputStream.toByteBuffer();
            } catch (IOException e) {
                Throwables.propagate(e);
                throw null;
            } finally {
                outputStream.close();
            }
            PooledByteBufferInputStream inputStream = new PooledByteBufferInputStream(pooledBuffer);
            Lazy bufferPool = DecodeBuffers.POOL;
            // A temporary decode buffer is taken from the shared pool, and a new 16384-byte buffer
            // is allocated when the pool has none.
            ByteBuffer buffer = (ByteBuffer) ((SynchronizedPool) bufferPool.getValue()).acquire();
            if (buffer == null) {
                int bufferSize = BitmapDecodeDefaults.BUFFER_SIZE;
                buffer = ByteBuffer.allocate(16384);
            }
            // Only the bounds are decoded to learn the thumbnail size.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With bounds-only decoding no bitmap is allocated; only outWidth and outHeight are
            // filled in.
            options.inJustDecodeBounds = true;
            int height;
            try {
                options.inTempStorage = buffer.array();
                BitmapFactory.decodeStream(inputStream, null, options);
                int outWidth = options.outWidth;
                // Width and height stay -1 unless both bounds were decoded; if the decoder leaves
                // outWidth at -1, the image gets -1 for both.
                height = -1;
                if (outWidth != -1 && options.outHeight != -1) {
                    dimensions = new Pair<>(options.outWidth, options.outHeight);
                    // Until the image is built, result being non-null signals that dimensions were
                    // set.
                    result = dimensions;
                }
            } catch (Throwable e) {
                ((SynchronizedPool) DecodeBuffers.POOL.getValue()).release(buffer);
                throw e;
            }
            ((SynchronizedPool) bufferPool.getValue()).release(buffer);
            String attribute = exif.getAttribute("Orientation");
            // A missing Orientation attribute falls back to ORIENTATION_NORMAL; otherwise the
            // attribute is parsed as an int before conversion to a rotation.
            int rotation = SuspendHelper.toRotation(attribute != null ? Integer.parseInt(attribute) : ExifInterface.ORIENTATION_NORMAL);
            int width = result != null ? ((Integer) dimensions.first).intValue() : -1;
            if (result != null) {
                height = (Integer) dimensions.second;
            }
            // The local reference is closed on both paths, after a successful ImageRef build or
            // before a rethrow, so it never outlives this method.
            CloseableReference reference = CloseableReference.of(pooledBuffer);
            ImageRef image;
            try {
                image = new ImageRef(reference);
                result = image;
            } catch (Throwable e) {
                CloseableReference.closeSafely(reference);
                throw e;
            }
            reference.close();
            // The format is set to JPEG without checking the thumbnail bytes.
            image.imageFormat = ImageFormats.JPEG;
            image.rotationAngle = rotation;
            image.width = width;
            image.height = height;
        }
        return result;
    }
}
