package com.brirelor.wakiex.presentation.ui.activity.languages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirelor.wakiex.domain.model.Language;
import com.brirelor.wakiex.presentation.dagger.component.language.DaggerLanguagesComponent;
import com.brirelor.wakiex.presentation.dagger.module.language.LanguagesModule;
import com.brirelor.wakiex.presentation.mvp.contract.languages.LanguagesContract.ILanguagesPresenter;
import com.brirelor.wakiex.presentation.mvp.contract.languages.LanguagesContract.ILanguagesView;
import com.brirelor.wakiex.presentation.ui.activity.EntityListActivity;
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter;
import com.brirelor.wakiex.presentation.ui.adapter.language.LanguagesAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class LanguagesActivity extends EntityListActivity<Language, ILanguagesView, ILanguagesPresenter>
        implements ILanguagesView {
    public static final String RESULT_LANGUAGE = "RESULT_LANGUAGE";

    /**
     * The chosen language comes back to the fragment under RESULT_LANGUAGE.
     */
    public static void startForResult(Fragment fragment, int requestCode, List<String> excludeLanguages, boolean isEdit) {
        Intent intent = new Intent(fragment.requireContext(), LanguagesActivity.class)
                .putStringArrayListExtra("ARG_EXCLUDE_LANGUAGES", new ArrayList<>(excludeLanguages))
                .putExtra("ARG_IS_EDIT", isEdit);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected EndlessRecyclerAdapter<Language, ?> createAdapter() {
        return new LanguagesAdapter(getRecyclerView());
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected int getLayoutResId() {
        return com.brirelor.android.R.layout.activity_languages;
    }

    @Override
    public ILanguagesPresenter initializePresenter() {
        // Both extras come from the launching intent. A missing ARG_EXCLUDE_LANGUAGES list throws
        // NullPointerException here. A missing ARG_IS_EDIT just reads as false.
        ArrayList<String> excludeLanguages = Objects.requireNonNull(getIntent().getStringArrayListExtra("ARG_EXCLUDE_LANGUAGES"));
        boolean isEdit = getIntent().getBooleanExtra("ARG_IS_EDIT", false);
        return DaggerLanguagesComponent.builder()
                .appComponent(getAppComponent())
                .languagesModule(new LanguagesModule(excludeLanguages, isEdit))
                .build()
                .getPresenter();
    }

    @Override
    public ILanguagesView provideView() {
        return this;
    }

    /**
     * Only the bottom inset is used. Left, right and top padding stay as the layout set them;
     * setPadding replaces the bottom padding, so repeated inset events never stack.
     */
    private void applyInsets(WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        View recycler_view = getRecyclerView();
        recycler_view.setPadding(recycler_view.getPaddingLeft(), recycler_view.getPaddingTop(), recycler_view.getPaddingRight(), insets.bottom);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(com.brirelor.android.R.string.title_select_language);
        }
        showToolbarShadow(false);
        // The retry text is a format string with one argument, built from a code point above
        // 0xFFFF, so toChars gives a two-char surrogate pair.
        TextView retryTextView = findViewById(com.brirelor.android.R.id.retry_text);
        String sleepingFace = new String(Character.toChars(128564));
        retryTextView.setText(getString(com.brirelor.android.R.string.placeholder_error_langs, sleepingFace + sleepingFace));

        ViewCompat.setOnApplyWindowInsetsListener(getRecyclerView(), (v, insets) -> {
            applyInsets(insets);
            return insets;
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts exactly like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void itemMoved(int fromPosition, int toPosition) {
        getAdapter().notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void returnResult(Language language) {
        setResult(Activity.RESULT_OK, new Intent().putExtra(RESULT_LANGUAGE, (Parcelable) language));
        finish();
    }
}
