/*
 * Sets a BasePresentedActivity's presenter field from a provider. create wraps the provider, and
 * each injectMembers call takes a value from it and assigns it through injectPresenter.
 */
package com.brirelor.wakiex.presentation.activity.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresentedActivity_MembersInjector<PRESENTER> implements MembersInjector<BasePresentedActivity<PRESENTER>> {
  private final Provider<PRESENTER> presenterProvider;

  private BasePresentedActivity_MembersInjector(Provider<PRESENTER> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <PRESENTER> MembersInjector<BasePresentedActivity<PRESENTER>> create(Provider<PRESENTER> presenterProvider) {
    return new BasePresentedActivity_MembersInjector<PRESENTER>(presenterProvider);
  }

  @Override
  public void injectMembers(BasePresentedActivity<PRESENTER> instance) {
    // Whether get returns a shared instance or a new one depends on the provider it was given.
    injectPresenter(instance, presenterProvider.get());
  }

  public static <PRESENTER> void injectPresenter(BasePresentedActivity<PRESENTER> instance, PRESENTER presenter) {
    instance.presenter = presenter;
  }
}
