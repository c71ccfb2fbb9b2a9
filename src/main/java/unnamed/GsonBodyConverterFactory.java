/*
 * Supplies request and response body converters that share the held serializer and a type adapter
 * looked up from it for the declared type. create refuses a null argument through DebugLog.fail.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonBodyConverterFactory extends ConverterFactory {
    public final AnalyticsTracker gson;

    public GsonBodyConverterFactory(AnalyticsTracker analyticsTracker) {
        this.gson = analyticsTracker;
    }

    public static GsonBodyConverterFactory create(AnalyticsTracker analyticsTracker) {
        if (analyticsTracker != null) {
            return new GsonBodyConverterFactory(analyticsTracker);
        }
        DebugLog.fail("gson == null");
        return null;
    }

    @Override
    public final BodyConverter requestBodyConverter(Type type, Annotation[] annotationArr, Annotation[] annotationArr2, ServiceDelegate serviceDelegate) {
        // The adapter is fetched on every call from TypeToken.get(type), so generic parameters in
        // the declared type are kept; the annotations and delegate are not consulted.
        return new JsonRequestBodyConverter(this.gson, this.gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public final BodyConverter responseBodyConverter(Type type, Annotation[] annotationArr, ServiceDelegate serviceDelegate) {
        return new Environment3(this.gson, 0, this.gson.getAdapter(TypeToken.get(type)));
    }
}
