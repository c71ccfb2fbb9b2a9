package com.brirelor.wakiex.presentation.ui.activity.profile;

import com.brirelor.wakiex.domain.model.users.User;
import android.content.Intent;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.users.FullUser;
import com.brirelor.wakiex.presentation.model.FavType;

import unnamed.ProviderBinding;
import unnamed.ObjectWrapper;
import unnamed.DependencyProvider;
import unnamed.ScopedProvider;
import unnamed.ListAdapter2;
import unnamed.FavesActivity;
import unnamed.AppComponent;
import unnamed.UserListAdapter;
import unnamed.StringUtils;
import unnamed.UserFavPresenter;
import unnamed.MvpPresenter;
import unnamed.FavesPresenter;
import unnamed.UserNameFormatter;
import unnamed.MiscUtils;
import unnamed.ThemeColorRole;
import androidx.appcompat.app.ActionBar;

/**
 * Lists users for FavType.FAVED. The title and the search hint each switch on whether fullUser is
 * set.
 */
public final class UserFavedActivity extends FavesActivity {
    public static void start(Context context, User user) {
        if (context == null) return;
        context.startActivity(new Intent(context, UserFavedActivity.class).putExtra("ARG_FULL_USER", user));
    }

    public final FavType favType = FavType.FAVED;

    @Override
    public ListAdapter2 createAdapter() {
        RecyclerView recyclerView = getRecyclerView2();
        Object holderComponent = getPresenterHolder().presenter;
        // The presenter in the holder must be a UserFavPresenter, or this cast throws.
        return new UserListAdapter(recyclerView, (UserFavPresenter) holderComponent);
    }

    @Override
    public MvpPresenter createPresenter() {
        // Nothing rejects a missing ARG_FULL_USER extra here, so null is passed on into
        // ObjectWrapper.
        Object parcelableExtra = getIntent().getParcelableExtra("ARG_FULL_USER");
        FullUser userParcel = (FullUser) parcelableExtra;
        AppComponent component = MiscUtils.getAppComponent(this);
        ObjectWrapper objectWrapper = new ObjectWrapper(userParcel);
        ProviderBinding subscriptionScopeBinding = new ProviderBinding(component, 19);
        ProviderBinding localUseCaseBinding = new ProviderBinding(component, 18);
        ProviderBinding remoteUseCaseBinding = new ProviderBinding(component, 20);
        ProviderBinding cachedUseCaseBinding = new ProviderBinding(component, 17);
        DependencyProvider provider = new DependencyProvider(objectWrapper, subscriptionScopeBinding, localUseCaseBinding, remoteUseCaseBinding, cachedUseCaseBinding, 6);
        ScopedProvider scoped = (ScopedProvider) ScopedProvider.lazy(provider);
        return (FavesPresenter) scoped.get();
    }

    @Override
    public FavType getFavType() {
        return this.favType;
    }

    @Override
    public CharSequence getSearchHint() {
        if (this.fullUser == null) {
            int emojiCode = 128564;
            // 128564 lies above 0xFFFF, so toChars returns a surrogate pair of two chars.
            char[] emojiChars = Character.toChars(emojiCode);
            String emoji = StringUtils.toEmojiString(emojiChars, emojiChars);
            String hintStr = getString(R.string.placeholder_error_faved_you, emoji);
            hintStr.getClass();
            return hintStr;
        } else {
            int emojiCode = 128564;
            char[] emojiChars = Character.toChars(emojiCode);
            String emoji = StringUtils.toEmojiString(emojiChars, emojiChars);
            // "^1" is passed as a plain argument so that the token stays in the template handed to
            // UserNameFormatter.format with fullUser.
            String hintStr = getString(R.string.placeholder_error_faved_them, emoji, "^1");
            hintStr.getClass();
            return UserNameFormatter.format(this.fullUser, this, hintStr, ThemeColorRole.WINDOW_BACKGROUND);
        }
    }

    @Override
    public void onFilterChanged(int total) {
        // Only a positive total adds a count. A total of 0 or below leaves countText empty.
        String countText = total > 0 ? StringUtils.wrap(total, "(", ")") : "";

        ActionBar actionBar = getSupportActionBar();
        // Without an action bar the title is not updated at all.
        if (actionBar != null) {
            CharSequence title;
            if (this.fullUser == null) {
                String base = getString(R.string.screen_title_faved_you, countText);
                base.getClass();
                title = base;
            } else {
                String userName = getString(R.string.screen_title_faved_them, countText, "^1");
                userName.getClass();
                CharSequence formatted = UserNameFormatter.format(this.fullUser, this, userName, ThemeColorRole.PRIMARY);
                title = formatted;
            }
            actionBar.setTitle(title);
        }
    }
}
