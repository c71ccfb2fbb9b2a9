/*
 * Thin request layer for content featuring. Each method sends one ApiAction through
 * dataStore.api.executeRequest with FeaturingParams built from the content type and id, always
 * passing true. It returns the resulting ResultStream unchanged.
 */
package unnamed;

import com.brirelor.wakiex.data.model.FeaturingParams;
import com.brirelor.wakiex.domain.model.FeaturingContentType;
import com.brirelor.wakiex.data.model.ApiAction;

public final class FeaturingRequests {

   public FeaturingRequests(final FeaturingStore dataStore) {
      this.dataStore = dataStore;
   }

   /**
    * The three methods differ only in the ApiAction they send.
    */
   public final ResultStream nominateContent(FeaturingContentType contentType, String contentId) {
      return dataStore.api.executeRequest(ApiAction.FEATURING_NOMINATE_CONTENT, new FeaturingParams(contentType, contentId), true);
   }

   public final ResultStream stopNominateContent(FeaturingContentType contentType, String contentId) {
      return dataStore.api.executeRequest(ApiAction.FEATURING_STOP_NOMINATE_CONTENT, new FeaturingParams(contentType, contentId), true);
   }

   public final ResultStream unnominateContent(FeaturingContentType contentType, String contentId) {
      return dataStore.api.executeRequest(ApiAction.FEATURING_UNNOMINATE_CONTENT, new FeaturingParams(contentType, contentId), true);
   }

   public final FeaturingStore dataStore;

}
