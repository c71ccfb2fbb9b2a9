/*
 * Supplies the languages presenter through the getPresenter accessor it declares.
 */
package com.brirelor.wakiex.presentation.dagger.component.language;

import com.brirelor.wakiex.presentation.mvp.contract.languages.LanguagesContract;

public interface LanguagesComponent {
  LanguagesContract.ILanguagesPresenter getPresenter();
}
