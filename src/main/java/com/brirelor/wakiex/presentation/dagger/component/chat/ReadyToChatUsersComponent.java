/*
 * Component contract that hands out the ready-to-chat users presenter through getPresenter;
 * DaggerReadyToChatUsersComponent implements it.
 */
package com.brirelor.wakiex.presentation.dagger.component.chat;

import com.brirelor.wakiex.presentation.mvp.contract.chat.ReadyToChatUsersContract;


public interface ReadyToChatUsersComponent {
    ReadyToChatUsersContract.IReadyToChatUsersPresenter getPresenter();
}
