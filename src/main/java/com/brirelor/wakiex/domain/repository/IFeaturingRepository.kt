/*
 * Sends nominate, unnominate and stop-featuring requests for content identified by its
 * FeaturingContentType and id. Each call returns a completion-only Observable<Void>.
 */
package com.brirelor.wakiex.domain.repository

import com.brirelor.wakiex.domain.model.FeaturingContentType
import rx.Observable

interface IFeaturingRepository {

    fun nominateFeaturingContent(contentType: FeaturingContentType, contentId: String): Observable<Void>

    fun unnominateFeaturingContent(contentType: FeaturingContentType, contentId: String): Observable<Void>

    fun stopFeaturingContent(contentType: FeaturingContentType, contentId: String): Observable<Void>
}
