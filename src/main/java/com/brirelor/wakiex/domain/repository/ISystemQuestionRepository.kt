/*
 * Sends an answer string for a question id and returns only completion.
 */
package com.brirelor.wakiex.domain.repository

import rx.Observable

interface ISystemQuestionRepository {

    fun sendAnswer(id: String, answer: String): Observable<Void>
}
