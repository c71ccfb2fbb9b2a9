/*
 * Supplies an ISystemQuestionRepository by passing an ISystemQuestionDataStore to
 * RepositoryModule's provider method. get resolves the stored provider and calls the static
 * provide method, which invokes the module and turns a null result into a NullPointerException.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.ISystemQuestionDataStore;
import com.brirelor.wakiex.domain.repository.ISystemQuestionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideSystemQuestionRepository$app_releaseFactory implements Factory<ISystemQuestionRepository> {
  private final RepositoryModule module;

  /**
   * The Provider of the ISystemQuestionDataStore that get resolves and forwards to the module.
   */
  private final Provider<ISystemQuestionDataStore> toolsDataStoreProvider;

  public RepositoryModule_ProvideSystemQuestionRepository$app_releaseFactory(
      RepositoryModule module, Provider<ISystemQuestionDataStore> toolsDataStoreProvider) {
    this.module = module;
    this.toolsDataStoreProvider = toolsDataStoreProvider;
  }

  @Override
  public ISystemQuestionRepository get() {
    // No result is kept: each call resolves the provider and asks the module for a new repository.
    return provideSystemQuestionRepository$app_release(module, toolsDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideSystemQuestionRepository$app_releaseFactory create(
      RepositoryModule module, Provider<ISystemQuestionDataStore> toolsDataStoreProvider) {
    return new RepositoryModule_ProvideSystemQuestionRepository$app_releaseFactory(module, toolsDataStoreProvider);
  }

  public static ISystemQuestionRepository provideSystemQuestionRepository$app_release(
      RepositoryModule instance, ISystemQuestionDataStore toolsDataStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideSystemQuestionRepository$app_release(toolsDataStore));
  }
}
