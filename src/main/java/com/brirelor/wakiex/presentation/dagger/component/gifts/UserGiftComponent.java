/*
 * Component contract exposing the user-gift presenter to the screen.
 */
package com.brirelor.wakiex.presentation.dagger.component.gifts;

import com.brirelor.wakiex.presentation.mvp.contract.gifts.UserGiftContract;


public interface UserGiftComponent {

    UserGiftContract.IUserGiftPresenter getPresenter();

}
