/*
 * Creates a club via the clubs repository, which emits the resulting Club; init stores four
 * required values and three optional strings, and createUseCaseObservable forwards them in that
 * order to createClub.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.model.club.Club
import com.brirelor.wakiex.domain.model.club.ClubType
import com.brirelor.wakiex.domain.repository.IClubsRepository

import rx.Observable

class CreateClubUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubsRepository: IClubsRepository
) : AsyncUseCase<Club>(threadExecutor, postExecutionThread) {

    private lateinit var title: String
    private lateinit var about: String
    private lateinit var type: ClubType
    private lateinit var language: Language
    /**
     * These start as null, and init resets them to null whenever the caller omits them, so values
     * from an earlier init never carry over.
     */
    private var membersName: String? = null
    private var question: String? = null
    private var rules: String? = null

    fun init(title: String,
             about: String,
             type: ClubType,
             language: Language,
             membersName: String? = null,
             question: String? = null,
             rules: String? = null) {
        this.title = title
        this.about = about
        this.type = type
        this.language = language
        this.membersName = membersName
        this.question = question
        this.rules = rules
    }

    override fun createUseCaseObservable(): Observable<Club> {
        // membersName, question and rules are all String?, so reordering them here would still
        // compile.
        return clubsRepository.createClub(title, about, type, language, membersName, question, rules)
    }
}
