package com.brirelor.wakiex.presentation.ui.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.users.Country;
import com.brirelor.wakiex.presentation.dagger.component.settings.DaggerExceptedCountriesComponent;
import com.brirelor.wakiex.presentation.dagger.module.settings.ExceptedCountriesModule;
import com.brirelor.wakiex.presentation.mvp.contract.settings.ExceptedCountriesContract.IExceptedCountriesPresenter;
import com.brirelor.wakiex.presentation.mvp.contract.settings.ExceptedCountriesContract.IExceptedCountriesView;
import com.brirelor.wakiex.presentation.ui.activity.EntityListActivity;
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter;
import com.brirelor.wakiex.presentation.ui.adapter.settings.CountriesAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Edits the list of excepted countries passed in ARG_COUNTRIES and returns it as RESULT_COUNTRIES
 * when Done is tapped.
 */
public final class ExceptedCountriesActivity extends EntityListActivity<Country, IExceptedCountriesView, IExceptedCountriesPresenter>
        implements IExceptedCountriesView {

    @Override
    protected EndlessRecyclerAdapter<Country, ?> createAdapter() {
        return new CountriesAdapter(getRecyclerView(), CountriesAdapter.Type.EXCEPTED_COUNTRIES);
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_excepted_countries;
    }

    @Override
    public IExceptedCountriesPresenter initializePresenter() {
        // The screen needs the list in order to start: a missing ARG_COUNTRIES throws.
        ArrayList<Country> countries = Objects.requireNonNull(getIntent().getParcelableArrayListExtra("ARG_COUNTRIES"));
        return DaggerExceptedCountriesComponent.builder()
                .appComponent(getAppComponent())
                .exceptedCountriesModule(new ExceptedCountriesModule(countries))
                .build()
                .getPresenter();
    }

    @Override
    public IExceptedCountriesView provideView() {
        return this;
    }

    /**
     * For example, bottoms of 0 and 32 give a padding of 32.
     */
    private void applyInsets(WindowInsetsCompat windowInsets) {
        Insets insetMargins = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets imeMargins = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
        int bottomInset = Math.max(insetMargins.bottom, imeMargins.bottom);
        View recyclerView = getRecyclerView();
        recyclerView.setPadding(
                recyclerView.getPaddingLeft(),
                recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(),
                bottomInset
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.screen_title_excepted_countries);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        TextView retryTextView = findViewById(R.id.retry_text);
        // 128564 is above 0xFFFF, so toChars gives two chars.
        String emoji = new String(Character.toChars(128564));
        retryTextView.setText(getString(R.string.placeholder_error_content, emoji + emoji));

        ViewCompat.setOnApplyWindowInsetsListener(getRecyclerView(), (v, insets) -> {
            applyInsets(insets);
            return insets;
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        // Adds the Done action; the superclass result decides the return value.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home leaves without setResult, so the caller sees RESULT_CANCELED and the edits are
        // discarded.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (itemId != R.id.action_done) {
            return super.onOptionsItemSelected(item);
        }
        IExceptedCountriesPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onDoneClick();
        }
        return true;
    }

    @Override
    public void itemMoved(int fromPosition, int toPosition) {
        getAdapter().notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void setCheckedItems(List<Country> exceptedCountries) {
        ((CountriesAdapter) getAdapter()).setCheckedItems(new ArrayList<>(exceptedCountries));
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void returnResult(List<Country> exceptedCountries) {
        Intent data = new Intent().putParcelableArrayListExtra("RESULT_COUNTRIES", new ArrayList<>(exceptedCountries));
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
