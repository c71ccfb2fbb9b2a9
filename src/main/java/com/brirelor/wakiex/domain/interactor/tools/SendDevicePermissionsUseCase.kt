/*
 * Sends the device's push permission settings through the tools repository. Callers set the three
 * values with init, and the override then reads whatever was stored last, so init must come before
 * each send.
 */
package com.brirelor.wakiex.domain.interactor.tools

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IToolsRepository
import rx.Observable

class SendDevicePermissionsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val toolsRepository: IToolsRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private var push = false
    /**
     * Stays at -1000 when init is never called, and that value is then sent as is.
     */
    private var pushImportance: Int = -1000
    private var pushFlows: List<String>? = null

    /**
     * Overwrites all three fields on every call; a null pushFlows is stored and forwarded as null.
     */
    fun init(push: Boolean, pushImportance: Int, pushFlows: List<String>?) {
        this.push = push
        this.pushImportance = pushImportance
        this.pushFlows = pushFlows
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return toolsRepository.sendDevicePermissions(push, pushImportance, pushFlows);
    }

}
