/*
 * Produces HMAC-SHA256 signatures for API requests, using a key byte array held in an
 * AtomicReference. sign() joins the request parts with a configured suffix, signs their UTF-8
 * bytes and encodes the result through ByteEncoder. It logs an error and returns null while
 * secretKey is empty.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacSigner {

    public final SessionHolder signingKeyProvider;
    public final AppConfig appConfig;
    public final AtomicReference secretKey;

    public HmacSigner(final SessionHolder signingKeyProvider, final AppConfig appConfig) {
        this.signingKeyProvider = signingKeyProvider;
        this.appConfig = appConfig;
        this.secretKey = new AtomicReference();
    }

    /**
     * Any checked exception from Mac, such as an unknown algorithm or an invalid key, is rethrown
     * as is rather than wrapped.
     */
    public static byte[] hmacSha256(final byte[] data, final byte[] key) {
        try {
            final Mac instance = Mac.getInstance("HmacSHA256");
            instance.init(new SecretKeySpec(key, "HmacSHA256"));
            final byte[] doFinal = instance.doFinal(data);
            doFinal.getClass();
            return doFinal;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final String sign(final String str, final ApiRequestType apiRequestType, final String str2, final String str3) {
        apiRequestType.getClass();
        // The key is read once, so one signature can never mix two keys even if the reference is
        // replaced concurrently.
        final Object obj = secretKey.get();
        if (obj != null) {
            // Signed input is str, the request type's value, str2, str3, then signatureSuffix,
            // with no separators between them.
            return ByteEncoder.encode(hmacSha256(new StringBuilder(str).append(apiRequestType.value).append(str2).append(str3).append((String) appConfig.constants.signatureSuffix.getValue()).toString().getBytes(StandardCharsets.UTF_8), (byte[]) obj));
        }
        Logger5.logError("Signature key is not initialized. Call setSecretKey() first.");
        return null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
