/*
 * Component contract that hands out the chats tab presenter through getPresenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.chat;

import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatsTabContract;


public interface ChatsTabComponent {
    ChatsTabContract.IChatsTabPresenter getPresenter();
}
