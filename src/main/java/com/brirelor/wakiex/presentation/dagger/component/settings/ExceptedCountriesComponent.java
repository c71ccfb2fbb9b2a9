/*
 * Supplies the excepted countries presenter, whose contract is distinct from the select countries
 * one.
 */
package com.brirelor.wakiex.presentation.dagger.component.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.ExceptedCountriesContract;

public interface ExceptedCountriesComponent {
  ExceptedCountriesContract.IExceptedCountriesPresenter getPresenter();
}
