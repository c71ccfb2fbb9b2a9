/*
 * Three commands, keyed by a FeaturingContentType and a content id, nominate, unnominate or stop
 * featuring. Each returns Observable<Void>, so the outcome is seen only as completion or error.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.domain.model.FeaturingContentType
import rx.Observable

interface IFeaturingDataStore {

    fun nominateFeaturingContent(contentType: FeaturingContentType, contentId: String): Observable<Void>

    fun unnominateFeaturingContent(contentType: FeaturingContentType, contentId: String): Observable<Void>

    fun stopFeaturingContent(contentType: FeaturingContentType, contentId: String): Observable<Void>
}
