/*
 * Declares one accessor that returns the talk partner rating presenter contract to callers.
 */
package com.brirelor.wakiex.presentation.dagger.component.talk

import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkPartnerRatingContract.ITalkPartnerRatingPresenter

interface TalkPartnerRatingComponent {

    fun getPresenter(): ITalkPartnerRatingPresenter
}
