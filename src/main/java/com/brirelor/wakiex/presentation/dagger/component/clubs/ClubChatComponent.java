/*
 * Declares one method, getPresenter, returning ClubChatContract's nested presenter interface.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubChatContract;

public interface ClubChatComponent {
  ClubChatContract.IClubChatPresenter getPresenter();
}
