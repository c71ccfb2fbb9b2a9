/*
 * Exposes CarouselPresenter.onTakeoffUpdate as a TakeoffStatus-to-Unit function value by
 * delegating to the bound method reference.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import com.brirelor.wakiex.domain.model.TakeoffStatus

private class TakeoffStatusHandler(val receiver: CarouselPresenter) : (TakeoffStatus) -> Unit by receiver::onTakeoffUpdate
