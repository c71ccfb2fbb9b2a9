package unnamed;

import com.brirelor.wakiex.data.datastore.FeaturingDataStoreImpl$nominateFeaturingContent$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.FeaturingDataStoreImpl$stopFeaturingContent$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.FeaturingDataStoreImpl$unnominateFeaturingContent$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.model.FeaturingParams;
import com.brirelor.wakiex.domain.model.FeaturingContentType;

public final class FeaturingRequests {

   public FeaturingRequests(final FeaturingStore dataStore) {
      this.dataStore = dataStore;
   }

   public final ResultStream nominateContent(FeaturingContentType contentType, String contentId) {
      return dataStore.api.executeRequest(ApiMethod.FEATURING_NOMINATE_CONTENT, new FeaturingParams(contentType, contentId), true,
            new FeaturingDataStoreImpl$nominateFeaturingContent$$inlined$executeRequest$default$1());
   }

   public final ResultStream stopNominateContent(FeaturingContentType contentType, String contentId) {
      return dataStore.api.executeRequest(ApiMethod.FEATURING_STOP_NOMINATE_CONTENT, new FeaturingParams(contentType, contentId), true,
            new FeaturingDataStoreImpl$stopFeaturingContent$$inlined$executeRequest$default$1());
   }

   public final ResultStream unnominateContent(FeaturingContentType contentType, String contentId) {
      return dataStore.api.executeRequest(ApiMethod.FEATURING_UNNOMINATE_CONTENT, new FeaturingParams(contentType, contentId), true,
            new FeaturingDataStoreImpl$unnominateFeaturingContent$$inlined$executeRequest$default$1());
   }

   public final FeaturingStore dataStore;

}
