package com.brirelor.wakiex.presentation.ui.activity.profile;

import com.brirelor.wakiex.domain.model.users.User;
import android.content.Intent;
import android.content.Context;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.users.FullUser;
import com.brirelor.wakiex.presentation.model.FavType;

import unnamed.ProviderBinding;
import unnamed.DependencyProvider;
import unnamed.ScopedProvider;
import unnamed.ListAdapter2;
import unnamed.FavesActivity;
import unnamed.AppComponent;
import unnamed.UserListAdapter;
import unnamed.StringUtils;
import unnamed.UserFavPresenter;
import unnamed.MvpPresenter;
import unnamed.TypedHolder;
import unnamed.FavesPresenter;
import unnamed.UserNameFormatter;
import unnamed.MiscUtils;
import unnamed.ThemeColorRole;
import androidx.appcompat.app.ActionBar;

/**
 * Same screen shape as UserFavedActivity, but for FavType.FAVES, with its own strings and
 * bindings.
 */
public final class UserFavesActivity extends FavesActivity {
    public static void start(Context context, User user) {
        if (context == null) return;
        context.startActivity(new Intent(context, UserFavesActivity.class).putExtra("ARG_FULL_USER", user));
    }

    public final FavType favType = FavType.FAVES;

    @Override
    public ListAdapter2 createAdapter() {
        RecyclerView recyclerView = getRecyclerView2();
        MvpPresenter holderComponent = getPresenterHolder().presenter;
        UserFavPresenter presenter = (UserFavPresenter) holderComponent;
        return new UserListAdapter(recyclerView, presenter);
    }

    @Override
    public MvpPresenter createPresenter() {
        Parcelable parcelableExtra = getIntent().getParcelableExtra("ARG_FULL_USER");
        // getClass() throws NullPointerException when ARG_FULL_USER is absent, so this screen
        // cannot build its presenter without a user.
        parcelableExtra.getClass();
        FullUser user = (FullUser) parcelableExtra;
        AppComponent appComponent = MiscUtils.getAppComponent(this);
        TypedHolder typedHolder = new TypedHolder(27, user);
        ProviderBinding localBinding = new ProviderBinding(appComponent, 23);
        ProviderBinding remoteBinding = new ProviderBinding(appComponent, 22);
        ProviderBinding cachedBinding = new ProviderBinding(appComponent, 24);
        ProviderBinding subscriptionBinding = new ProviderBinding(appComponent, 21);
        DependencyProvider dependencyProvider = new DependencyProvider(typedHolder, localBinding, remoteBinding, cachedBinding, subscriptionBinding, 7);
        ScopedProvider scoped = (ScopedProvider) ScopedProvider.lazy(dependencyProvider);
        return (FavesPresenter) scoped.get();
    }

    @Override
    public FavType getFavType() {
        return this.favType;
    }

    @Override
    public CharSequence getSearchHint() {
        if (this.fullUser == null) {
            Object[] formatArgs = new Object[1];
            // 128564 lies above 0xFFFF, so toChars yields a surrogate pair of two chars.
            char[] emojiChars = Character.toChars(128564);
            formatArgs[0] = StringUtils.toEmojiString(emojiChars, emojiChars);
            String localHint = getString(R.string.placeholder_error_faves_your, formatArgs);
            localHint.getClass();
            return localHint;
        } else {
            Object[] formatArgs = new Object[2];
            char[] emojiChars = Character.toChars(128564);
            formatArgs[0] = StringUtils.toEmojiString(emojiChars, emojiChars);
            // Kept as the literal "^1" so that UserNameFormatter.format receives the token in the
            // template together with fullUser.
            formatArgs[1] = "^1";
            String nameTemplate = getString(R.string.placeholder_error_faves_their, formatArgs);
            nameTemplate.getClass();
            // The hint uses WINDOW_BACKGROUND, while the title in onFilterChanged uses PRIMARY.
            ThemeColorRole backgroundColor = ThemeColorRole.WINDOW_BACKGROUND;
            return UserNameFormatter.format(this.fullUser, this, nameTemplate, backgroundColor);
        }
    }

    @Override
    public void onFilterChanged(int total) {
        // For example, a total of 0 gives an empty count. Only positive totals reach
        // StringUtils.wrap.
        String countText = total > 0 ? StringUtils.wrap(total, "(", ")") : "";

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            CharSequence title;
            if (this.fullUser == null) {
                String base = getString(R.string.screen_title_your_faves, new Object[]{countText});
                base.getClass();
                title = base;
            } else {
                String userName = getString(R.string.screen_title_their_faves, new Object[]{countText, "^1"});
                userName.getClass();
                title = UserNameFormatter.format(this.fullUser, this, userName, ThemeColorRole.PRIMARY);
            }
            actionBar.setTitle(title);
        }
    }
}
