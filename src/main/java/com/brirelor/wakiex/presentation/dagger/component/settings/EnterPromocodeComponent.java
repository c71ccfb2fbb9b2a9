/*
 * Supplies the enter-promocode presenter through the single getPresenter accessor it declares.
 */
package com.brirelor.wakiex.presentation.dagger.component.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.EnterPromocodeContract;

public interface EnterPromocodeComponent {
  EnterPromocodeContract.IEnterPromocodePresenter getPresenter();
}
