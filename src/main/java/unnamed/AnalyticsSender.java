/*
 * Sends one analytics event by packing category, event, value and attributes into a single
 * SEND_ANALYTICS request on the shared API client, and returns that request's Observable.
 */
package unnamed;

import com.brirelor.wakiex.data.model.SendAnalyticsParams;

import java.util.Map;
import com.brirelor.wakiex.data.model.ApiAction;
import rx.Observable;

public final class AnalyticsSender {
    public final ApiService requestExecutor;

    public AnalyticsSender(ApiService apiService) {
        this.requestExecutor = apiService;
    }

    public final Observable sendAnalytics(String category, String event, String value, Map attributes) {
        // getClass() makes a null category or event throw NullPointerException at once; value and
        // attributes are passed on unchecked.
        category.getClass();
        event.getClass();
        return this.requestExecutor.client.executeRequest(ApiAction.SEND_ANALYTICS, new SendAnalyticsParams(category, event, value, attributes), false);
    }
}
