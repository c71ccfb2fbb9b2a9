/*
 * Forwards nominate, unnominate and stop-featuring requests for a piece of content, identified by
 * its content type and id, to the featuring data store unchanged. Each returns the data store's
 * Void observable, so callers learn only of completion or error.
 */
package com.brirelor.wakiex.data.repository

import com.brirelor.wakiex.data.datastore.IFeaturingDataStore
import com.brirelor.wakiex.domain.model.FeaturingContentType
import com.brirelor.wakiex.domain.repository.IFeaturingRepository
import rx.Observable

class FeaturingRepository(
        private val featuringDataStore: IFeaturingDataStore,
) : IFeaturingRepository {

    override fun nominateFeaturingContent(contentType: FeaturingContentType, contentId: String): Observable<Void> {
        return featuringDataStore.nominateFeaturingContent(contentType, contentId)
    }

    override fun unnominateFeaturingContent(contentType: FeaturingContentType, contentId: String): Observable<Void> {
        return featuringDataStore.unnominateFeaturingContent(contentType, contentId)
    }

    override fun stopFeaturingContent(contentType: FeaturingContentType, contentId: String): Observable<Void> {
        return featuringDataStore.stopFeaturingContent(contentType, contentId)
    }

}
