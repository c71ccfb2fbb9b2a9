/*
 * Declares a single call that sends an answer to a question identified by id.
 */
package com.brirelor.wakiex.data.datastore

import rx.Observable

interface ISystemQuestionDataStore {

    fun sendAnswer(questionId: String, answer: String): Observable<Void>

}
