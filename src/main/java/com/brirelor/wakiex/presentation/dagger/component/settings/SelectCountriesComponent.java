/*
 * Supplies the select countries presenter through the single getPresenter accessor.
 */
package com.brirelor.wakiex.presentation.dagger.component.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.SelectCountriesContract;

public interface SelectCountriesComponent {
  SelectCountriesContract.ISelectCountriesPresenter getPresenter();
}
