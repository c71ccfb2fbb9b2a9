/*
 * Exposes a PebolessFeedContract.IPebolessFeedPresenter through one getter instead of injecting a
 * view.
 */
package com.brirelor.wakiex.presentation.dagger.component.feed

import com.brirelor.wakiex.presentation.mvp.contract.feed.PebolessFeedContract

interface PebolessFeedComponent {

    fun getPresenter(): PebolessFeedContract.IPebolessFeedPresenter
}
