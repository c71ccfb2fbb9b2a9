package unnamed;

import com.brirelor.wakiex.data.datastore.FeaturingDataStoreImpl$nominateFeaturingContent$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.FeaturingDataStoreImpl$stopFeaturingContent$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.FeaturingDataStoreImpl$unnominateFeaturingContent$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.model.FeaturingParams;
import com.brirelor.wakiex.domain.model.FeaturingContentType;
import com.brirelor.wakiex.data.model.ApiAction;

public final class FeaturingRequests {

   public FeaturingRequests(final FeaturingStore dataStore) {
      this.dataStore = dataStore;
   }

   public final ResultStream nominateContent(FeaturingContentType contentType, String contentId) {
      return dataStore.api.executeRequest(ApiAction.FEATURING_NOMINATE_CONTENT, new FeaturingParams(contentType, contentId), true,
            new FeaturingDataStoreImpl$nominateFeaturingContent$$inlined$executeRequest$default$1());
   }

   public final ResultStream stopNominateContent(FeaturingContentType contentType, String contentId) {
      return dataStore.api.executeRequest(ApiAction.FEATURING_STOP_NOMINATE_CONTENT, new FeaturingParams(contentType, contentId), true,
            new FeaturingDataStoreImpl$stopFeaturingContent$$inlined$executeRequest$default$1());
   }

   public final ResultStream unnominateContent(FeaturingContentType contentType, String contentId) {
      return dataStore.api.executeRequest(ApiAction.FEATURING_UNNOMINATE_CONTENT, new FeaturingParams(contentType, contentId), true,
            new FeaturingDataStoreImpl$unnominateFeaturingContent$$inlined$executeRequest$default$1());
   }

   public final FeaturingStore dataStore;

}
