/*
 * Builds the likers presenter by resolving a GetLikersUseCase and a GetLocalProfileUseCase from
 * their providers and passing them, in that order, to LikersModule. Construction only stores
 * references. Every get() repeats both lookups and the module call, and the static helper turns a
 * null presenter into an exception.
 */
package com.brirelor.wakiex.presentation.dagger.module.mark;

import com.brirelor.wakiex.presentation.mvp.contract.mark.LikersContract;
import com.brirelor.wakiex.domain.interactor.like.GetLikersUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LikersModule_ProvideLikersPresenterFactory
    implements Factory<LikersContract.ILikersPresenter> {
  private final LikersModule module;

  private final Provider<GetLikersUseCase> getLikersUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  public LikersModule_ProvideLikersPresenterFactory(
      LikersModule module,
      Provider<GetLikersUseCase> getLikersUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider) {
    this.module = module;
    this.getLikersUseCaseProvider = getLikersUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
  }

  /**
   * The argument order here must match the static helper's parameters, which feed the module
   * method in the same order.
   */
  @Override
  public LikersContract.ILikersPresenter get() {
    return provideLikersPresenter(
        module, getLikersUseCaseProvider.get(), getLocalProfileUseCaseProvider.get());
  }

  public static LikersModule_ProvideLikersPresenterFactory create(
      LikersModule module,
      Provider<GetLikersUseCase> getLikersUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider) {
    return new LikersModule_ProvideLikersPresenterFactory(
        module, getLikersUseCaseProvider, getLocalProfileUseCaseProvider);
  }

  /**
   * A null instance makes the module call throw a NullPointerException. A null return from the
   * module makes checkNotNullFromProvides throw, so callers never receive null.
   */
  public static LikersContract.ILikersPresenter provideLikersPresenter(
      LikersModule instance,
      GetLikersUseCase getLikersUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideLikersPresenter(getLikersUseCase, getLocalProfileUseCase));
  }
}
