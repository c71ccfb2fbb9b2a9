/*
 * Assigns the given WsConnection to a WsService's connection field, replacing any earlier value.
 */
package com.brirelor.wakiex.presentation.service;

import com.brirelor.wakiex.data.socket.WsConnection;

public final class WsService_MembersInjector {
  public static void injectConnection(WsService instance, WsConnection connection) {
    instance.connection = connection;
  }
}
