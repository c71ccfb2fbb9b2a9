package com.brirelor.wakiex.presentation.mvp.contract.profile;

import com.brirelor.wakiex.domain.model.users.UserFav;
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter;

/**
 * Fixes the entity type to UserFav and the view to FavesContract.IFavesView.
 */
public interface IBaseFavesPresenter extends IEntityListPresenter<UserFav, FavesContract.IFavesView> {
}
