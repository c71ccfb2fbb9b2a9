/*
 * Supplies WsExecutor objects: create returns one shared factory held in a lazily loaded holder
 * class, while each get or newInstance call builds a new WsExecutor.
 */
package com.brirelor.wakiex.presentation.executor;

import dagger.internal.Factory;

public final class WsExecutor_Factory implements Factory<WsExecutor> {
  @Override
  public WsExecutor get() {
    return newInstance();
  }

  public static WsExecutor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WsExecutor newInstance() {
    return new WsExecutor();
  }

  private static final class InstanceHolder {
    private static final WsExecutor_Factory INSTANCE = new WsExecutor_Factory();
  }
}
