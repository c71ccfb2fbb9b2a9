/*
 * Assigns the presenter field of a BasePresentedFragment from a provider, taking one value per
 * injectMembers call.
 */
package com.brirelor.wakiex.presentation.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresentedFragment_MembersInjector<PRESENTER>
    implements MembersInjector<BasePresentedFragment<PRESENTER>> {
  private final Provider<PRESENTER> presenterProvider;

  public BasePresentedFragment_MembersInjector(Provider<PRESENTER> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BasePresentedFragment<PRESENTER> instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so component code can set the field directly with a presenter it already holds; the
   * field is written without a null check.
   */
  public static <PRESENTER> void injectPresenter(
      BasePresentedFragment<PRESENTER> instance, PRESENTER presenter) {
    instance.presenter = presenter;
  }
}
