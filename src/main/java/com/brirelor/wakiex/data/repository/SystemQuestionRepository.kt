/*
 * Sends an answer value for a system question by returning the system question data store's
 * Observable unchanged, with no checks or transformation added here.
 */
package com.brirelor.wakiex.data.repository

import com.brirelor.wakiex.data.datastore.ISystemQuestionDataStore
import com.brirelor.wakiex.domain.repository.ISystemQuestionRepository
import rx.Observable

class SystemQuestionRepository(
    private val systemQuestionDataStore: ISystemQuestionDataStore
) : ISystemQuestionRepository {

    override fun sendAnswer(systemQuestionId: String, value: String): Observable<Void> {
        return systemQuestionDataStore.sendAnswer(systemQuestionId, value)
    }
}
