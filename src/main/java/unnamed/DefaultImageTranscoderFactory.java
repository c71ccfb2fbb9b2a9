/*
 * Creates an image transcoder and prefers one from a native JPEG transcoder factory built through
 * reflection. The factory comes from its three-argument constructor with (2048, false, true), and
 * any reflection failure is logged and leaves it null. If there is no native factory, or the one
 * present returns null, a LanguageEditRequest built with the same boolean is returned. The result
 * is therefore never null.
 */
package unnamed;

import com.facebook.imagepipeline.nativecode.NativeJpegTranscoderFactory;

import java.lang.reflect.InvocationTargetException;

public final class DefaultImageTranscoderFactory
        implements TranscoderFactory
{
    @Override
    public final Transcoder createImageTranscoder(EncodeConfig encodeConfig, boolean bl) {
        // Throws NullPointerException on a null config before any reflection is tried.
        encodeConfig.getClass();
        Transcoder transcoder = null;
        TranscoderFactory nativeFactory = null;
        try {
            // Nothing is cached, so each call repeats the reflective lookup and builds a new
            // native factory.
            nativeFactory = (TranscoderFactory)
                    NativeJpegTranscoderFactory.class
                            .getConstructor(Integer.TYPE,
                                    Boolean.TYPE,
                                    Boolean.TYPE)
                            .newInstance(Integer.valueOf(2048),
                                    Boolean.valueOf(false),
                                    Boolean.valueOf(true));
        } catch (NoSuchMethodException noSuchMethodException) {
            // Each catch logs the same message with its own exception and carries on with no
            // native factory, so the fallback is used.
            DebugLog.log(
                    "Dependency ':native-imagetranscoder' is needed to use the default native image transcoder.",
                    noSuchMethodException);
        } catch (SecurityException securityException) {
            DebugLog.log(
                    "Dependency ':native-imagetranscoder' is needed to use the default native image transcoder.",
                    securityException);
        } catch (InstantiationException instantiationException) {
            DebugLog.log(
                    "Dependency ':native-imagetranscoder' is needed to use the default native image transcoder.",
                    instantiationException);
        } catch (InvocationTargetException invocationTargetException) {
            DebugLog.log(
                    "Dependency ':native-imagetranscoder' is needed to use the default native image transcoder.",
                    invocationTargetException);
        } catch (IllegalAccessException illegalAccessException) {
            DebugLog.log(
                    "Dependency ':native-imagetranscoder' is needed to use the default native image transcoder.",
                    illegalAccessException);
        } catch (IllegalArgumentException illegalArgumentException) {
            DebugLog.log(
                    "Dependency ':native-imagetranscoder' is needed to use the default native image transcoder.",
                    illegalArgumentException);
        }
        if (nativeFactory != null) {
            transcoder = nativeFactory.createImageTranscoder(encodeConfig, bl);
        }
        // The boolean goes unchanged to whichever transcoder is produced, native or fallback.
        return transcoder != null ? transcoder :
                new LanguageEditRequest(bl);
    }
}
