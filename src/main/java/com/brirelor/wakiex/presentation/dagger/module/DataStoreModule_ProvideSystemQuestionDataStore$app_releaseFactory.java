/*
 * Produces an ISystemQuestionDataStore when requested: the WsMessageHandler is obtained from its
 * provider at call time and passed, with the held DataStoreModule, to the static provide method.
 * That method invokes the module and refuses a null result. create() mirrors the constructor's
 * arguments exactly.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.ISystemQuestionDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideSystemQuestionDataStore$app_releaseFactory implements Factory<ISystemQuestionDataStore> {
  private final DataStoreModule module;

  /**
   * Deferring to a provider means the handler is resolved only inside get(), not when this factory
   * is created.
   */
  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideSystemQuestionDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  /**
   * Repeated calls lead to repeated module invocations, since no result is kept here.
   */
  @Override
  public ISystemQuestionDataStore get() {
    return provideSystemQuestionDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideSystemQuestionDataStore$app_releaseFactory create(
      DataStoreModule module, Provider<WsMessageHandler> wsMessageHandlerProvider) {
    return new DataStoreModule_ProvideSystemQuestionDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  /**
   * Throws a NullPointerException if DataStoreModule.provideSystemQuestionDataStore$app_release
   * returns null.
   */
  public static ISystemQuestionDataStore provideSystemQuestionDataStore$app_release(
      DataStoreModule instance, WsMessageHandler wsMessageHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideSystemQuestionDataStore$app_release(wsMessageHandler));
  }
}
