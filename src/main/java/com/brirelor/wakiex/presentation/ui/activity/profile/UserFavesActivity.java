package com.brirelor.wakiex.presentation.ui.activity.profile;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.ActionBar;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.users.FullUser;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.domain.model.users.UserFav;
import com.brirelor.wakiex.presentation.dagger.component.profile.DaggerUserFavesComponent;
import com.brirelor.wakiex.presentation.dagger.module.profile.UserFavesModule;
import com.brirelor.wakiex.presentation.model.FavType;
import com.brirelor.wakiex.presentation.mvp.contract.profile.FavesContract.IFavesPresenter;
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter;
import com.brirelor.wakiex.presentation.ui.adapter.profile.UserFavAdapter;
import com.brirelor.wakiex.presentation.ui.widget.profile.UserFavView;

/**
 * Same screen shape as UserFavedActivity, but for FavType.FAVES, with its own strings.
 */
public final class UserFavesActivity extends BaseFavesActivity {
    public static void start(Context context, User user) {
        if (context == null) return;
        context.startActivity(new Intent(context, UserFavesActivity.class).putExtra("ARG_FULL_USER", user));
    }

    public final FavType favType = FavType.FAVES;

    /**
     * The user whose list this is; null for the own list.
     */
    private FullUser getFullUser() {
        return (FullUser) getIntent().getParcelableExtra("ARG_FULL_USER");
    }

    @Override
    protected EndlessRecyclerAdapter<UserFav, ?> createAdapter() {
        return new UserFavAdapter(getRecyclerView(), (UserFavView.UserFaveActionsListener) getPresenter());
    }

    @Override
    public IFavesPresenter initializePresenter() {
        return DaggerUserFavesComponent.builder()
                .appComponent(getAppComponent())
                .userFavesModule(new UserFavesModule(getFullUser()))
                .build()
                .getPresenter();
    }

    @Override
    protected FavType getFavType() {
        return this.favType;
    }

    @Override
    protected CharSequence getRetryText() {
        // 128564 lies above 0xFFFF, so toChars yields a surrogate pair of two chars.
        String emoji = new String(Character.toChars(128564));
        FullUser fullUser = getFullUser();
        if (fullUser == null) {
            return getString(R.string.placeholder_error_faves_your, emoji);
        } else {
            return getString(R.string.placeholder_error_faves_their, emoji, fullUser.getName());
        }
    }

    @Override
    public void itemMoved(int fromPosition, int toPosition) {
        getAdapter().notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Only a positive total adds a count. A total of 0 or below leaves countText empty.
     */
    @Override
    public void setFavesCount(int total) {
        String countText = total > 0 ? "(" + total + ")" : "";

        ActionBar actionBar = getSupportActionBar();
        // Without an action bar the title is not updated at all.
        if (actionBar != null) {
            FullUser fullUser = getFullUser();
            if (fullUser == null) {
                actionBar.setTitle(getString(R.string.screen_title_your_faves, countText));
            } else {
                actionBar.setTitle(getString(R.string.screen_title_their_faves, countText, fullUser.getName()));
            }
        }
    }
}
