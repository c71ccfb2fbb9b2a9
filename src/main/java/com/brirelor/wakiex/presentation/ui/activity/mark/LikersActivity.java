/*
 * Lists the users who marked one piece of content, which is identified by a content id and a
 * MarkContentType passed in the intent extras. initializePresenter reads those extras and builds
 * the presenter through Dagger, with this activity as the view. The base list activity uses the
 * adapter, layout manager and layout given here. The view callbacks put a liker count into the
 * title and open a user's profile screen. onCreate sets the up arrow, the retry text, and a
 * listener that pads the list for the system bars and the keyboard.
 */
package com.brirelor.wakiex.presentation.ui.activity.mark;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirelor.wakiex.domain.model.mark.MarkContentType;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.domain.model.users.profile.Profile;
import com.brirelor.wakiex.presentation.dagger.component.mark.DaggerLikersComponent;
import com.brirelor.wakiex.presentation.dagger.module.mark.LikersModule;
import com.brirelor.wakiex.presentation.mvp.contract.mark.LikersContract.ILikersPresenter;
import com.brirelor.wakiex.presentation.mvp.contract.mark.LikersContract.ILikersView;
import com.brirelor.wakiex.presentation.ui.activity.EntityListActivity;
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity;
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter;
import com.brirelor.wakiex.presentation.ui.adapter.mark.LikersAdapter;

import java.util.Objects;

public final class LikersActivity extends EntityListActivity<User, ILikersView, ILikersPresenter> implements ILikersView {
    /**
     * The keys are public so callers can fill the intent themselves. ARG_CONTENT_ID must hold a
     * String, and ARG_CONTENT_TYPE must hold a Serializable MarkContentType.
     */
    public static final String ARG_CONTENT_ID = "ARG_CONTENT_ID";
    public static final String ARG_CONTENT_TYPE = "ARG_CONTENT_TYPE";

    @Override
    protected EndlessRecyclerAdapter<User, ?> createAdapter() {
        return new LikersAdapter(getRecyclerView());
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected int getLayoutResId() {
        return com.brirelor.android.R.layout.activity_likers;
    }

    @Override
    public ILikersPresenter initializePresenter() {
        // Both extras are required: a missing one throws when the presenter is created, and a
        // non-MarkContentType value for the type throws a ClassCastException.
        String contentId = Objects.requireNonNull(getIntent().getStringExtra(ARG_CONTENT_ID));
        MarkContentType type = (MarkContentType) Objects.requireNonNull(getIntent().getSerializableExtra(ARG_CONTENT_TYPE));
        // The module carries the content id and type into the component, which builds the
        // presenter with the app-wide dependencies.
        return DaggerLikersComponent.builder()
                .appComponent(getAppComponent())
                .likersModule(new LikersModule(contentId, type))
                .build()
                .getPresenter();
    }

    @Override
    public ILikersView provideView() {
        return this;
    }

    /**
     * Keeps the list above both the system bars and the keyboard. Example: bars bottom 48 and
     * keyboard 300 give padding 300. With the keyboard hidden it drops back to 48.
     */
    private void applyInsets(WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
        int max = Math.max(insets.bottom, imeInsets.bottom);
        View recycler_view = getRecyclerView();
        // setPadding overwrites the bottom padding, so repeated inset events do not accumulate.
        recycler_view.setPadding(recycler_view.getPaddingLeft(), recycler_view.getPaddingTop(), recycler_view.getPaddingRight(), max);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar supportActionBar = getSupportActionBar();
        // The null check covers themes without an action bar, where the up arrow is simply not
        // shown.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The retry text is formatted with a single argument made from one code point. This code
        // point is above 0xFFFF, so toChars returns a two-char surrogate pair.
        TextView retryTextView = findViewById(com.brirelor.android.R.id.retry_text);
        String sleepingFace = new String(Character.toChars(128564));
        // The string is doubled, so the single format argument is four chars long.
        retryTextView.setText(getString(com.brirelor.android.R.string.placeholder_error_likers, sleepingFace + sleepingFace));

        // Returning the insets untouched leaves them unconsumed for the rest of the dispatch.
        ViewCompat.setOnApplyWindowInsetsListener(getRecyclerView(), (v, insets) -> {
            applyInsets(insets);
            return insets;
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves exactly like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void openProfileScreen(User user, Profile profile) {
        // Only the user is passed on, and the profile argument is not used to open the screen.
        UserProfileActivity.start(this, user);
    }

    @Override
    public void setLikerCount(int count) {
        // The count is turned into text before formatting, for example 12 becomes "12", so the
        // title's placeholder receives a string.
        setTitle(getString(com.brirelor.android.R.string.likers_screen_title, String.valueOf(count)));
    }
}
