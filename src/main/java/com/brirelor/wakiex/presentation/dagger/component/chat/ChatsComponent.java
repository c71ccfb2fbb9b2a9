/*
 * Declares one method, getPresenter, returning ChatsContract's presenter interface.
 */
package com.brirelor.wakiex.presentation.dagger.component.chat;

import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatsContract;

public interface ChatsComponent {
  ChatsContract.IChatsPresenter getPresenter();
}
