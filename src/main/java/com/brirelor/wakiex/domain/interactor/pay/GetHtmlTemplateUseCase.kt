package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable

/**
 * Use case для получения шаблона HTML для платной функции
 *
 * @see IPaidFeaturesRepository.getHtmlTemplate
 */
class GetHtmlTemplateUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val paidFeaturesRepository: IPaidFeaturesRepository
) : AsyncUseCase<String?>(threadExecutor, postExecutionThread) {

    /**
     * Both names must be set by init before createUseCaseObservable runs; an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var templateSetName: String
    private lateinit var paidFeatureName: String

    /**
     * @param templateSetName Имя набора шаблонов
     * @param paidFeatureName Тип платной фичи
     */
    fun init(templateSetName: String, paidFeatureName: String) {
        this.templateSetName = templateSetName
        this.paidFeatureName = paidFeatureName
    }

    override fun createUseCaseObservable(): Observable<String?> {
        // The template set name goes first, then the paid feature name.
        return paidFeaturesRepository.getHtmlTemplate(templateSetName, paidFeatureName)
    }

}
