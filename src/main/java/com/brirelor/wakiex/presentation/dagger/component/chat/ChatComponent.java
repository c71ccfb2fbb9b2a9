/*
 * Declares one method, getPresenter, returning ChatContract's presenter interface.
 */
package com.brirelor.wakiex.presentation.dagger.component.chat;

import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract;

public interface ChatComponent {
  ChatContract.IChatPresenter getPresenter();
}
