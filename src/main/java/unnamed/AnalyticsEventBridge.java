/*
 * Declares analytics operations: logging events with Bundle parameters; setting, clearing and
 * listing conditional user properties; reading user properties; paired begin and end exposure
 * calls per unit id; and lookups of the app id, instance id, screen name and class, and a new
 * event id.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsEventBridge {
    String getScreenName();

    void clearConditionalUserProperty(String name, String expressionName, Bundle params);

    long generateEventId();

    String getAppInstanceId();

    void setConditionalUserProperty(Bundle params);

    void beginExposure(String unitId);

    void endExposure(String unitId);

    void logEvent(String origin, String name, Bundle params);

    List getConditionalUserProperties(String name, String expressionName);

    int getMaxUserProperties(String origin);

    String getScreenClass();

    String getAppId();

    Map getUserProperties(String origin, String name, boolean includeInternal);
}
