/*
 * Holds the parameters of a club update and turns them into the repository call that performs it.
 * A caller first passes the club id and any fields to change to init, which stores them in the
 * instance. createUseCaseObservable later reads those fields and hands them to
 * IClubsRepository.updateClub in the same order. The two executors go straight to the AsyncUseCase
 * constructor.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.model.club.Club
import com.brirelor.wakiex.domain.model.club.ClubPromotionTarget
import com.brirelor.wakiex.domain.model.club.ClubType
import com.brirelor.wakiex.domain.repository.IClubsRepository
import rx.Observable

class UpdateClubUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubsRepository: IClubsRepository
) : AsyncUseCase<Club>(threadExecutor, postExecutionThread) {

    /**
     * Only init sets this, and reading it before init throws UninitializedPropertyAccessException,
     * so init must come before createUseCaseObservable.
     */
    private lateinit var id: String
    private var title: String? = null
    private var about: String? = null
    private var type: ClubType? = null
    private var language: Language? = null
    private var membersName: String? = null
    private var question: String? = null
    private var rules: String? = null
    private var canBePromoted: Boolean? = null
    private var promotionTarget: ClubPromotionTarget? = null

    fun init(
            id: String,
            title: String? = null,
            about: String? = null,
            type: ClubType? = null,
            language: Language? = null,
            membersName: String? = null,
            question: String? = null,
            rules: String? = null,
            canBePromoted: Boolean? = null,
            promotionTarget: ClubPromotionTarget? = null
    ) {
        // Every field is overwritten, including those left at their null defaults, so nothing from
        // an earlier call survives: init("a", title = "x") followed by init("b") leaves title
        // null.
        this.id = id
        this.title = title
        this.about = about
        this.type = type
        this.language = language
        this.membersName = membersName
        this.question = question
        this.rules = rules
        this.canBePromoted = canBePromoted
        this.promotionTarget = promotionTarget
    }

    override fun createUseCaseObservable(): Observable<Club> {
        return clubsRepository.updateClub(
                id,
                title,
                about,
                type,
                language,
                membersName,
                question,
                rules,
                canBePromoted,
                promotionTarget
        )
    }
}
