/*
 * Settings variant of the language editor: the done action lives in the toolbar's options menu,
 * hasDoneButton returns false, and the presenter is initialised with true. The menu item shows
 * only in level mode and is hidden while loading and in native mode. Because the menu may be
 * created after these callbacks, the visibility wanted is kept in doneMenuVisible and applied in
 * onCreateOptionsMenu.
 */
package com.brirelor.wakiex.presentation.fragment.language;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.OnClick;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.users.UserLanguage;
import com.brirelor.wakiex.presentation.activity.base.BaseActivity;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.component.DaggerEditLanguagesComponent;
import com.brirelor.wakiex.presentation.dagger.module.EditLanguagesModule;
import com.brirelor.wakiex.presentation.view.auth.IInputUserInfoView;

import java.util.List;

public class EditLanguagesFragment extends BaseEditLanguagesFragment {

    private MenuItem doneMenuItem;
    /**
     * Starts true, so a menu created before any list callback shows the done item.
     */
    private boolean doneMenuVisible = true;

    public static EditLanguagesFragment newInstance() {
        final Bundle args = new Bundle();
        final EditLanguagesFragment fragment = new EditLanguagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the done item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hosting activity must implement IInputUserInfoView, or the cast throws
        // ClassCastException. Passing true here sets this variant apart from
        // SetupLanguagesFragment, which passes false.
        presenter.init(this, this, (IInputUserInfoView) getActivity(), true, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        getSupportActionBar().setTitle(R.string.language_settings);
        ((BaseActivity) getActivity()).showToolbarShadow(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_done, menu);

        doneMenuItem = menu.findItem(R.id.action_done);
        // Applies whatever visibility the list callbacks asked for before the menu existed.
        doneMenuItem.setVisible(doneMenuVisible);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.action_done) {
            // Goes through the base onDoneClicked, so a disabled done shows the toast instead of
            // reaching the presenter.
            onDoneClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean hasDoneButton() {
        return false;
    }

    @Override
    protected void setupComponent(AppComponent daggerComponent) {
        DaggerEditLanguagesComponent.builder()
                .appComponent(daggerComponent)
                .editLanguagesModule(new EditLanguagesModule())
                .build()
                .inject(this);
    }

    @Override
    public void setDoneEnabled(boolean enabled) {
        super.setDoneEnabled(enabled);

        // Keeps the next label's enabled state in step with the done flag.
        nextTextView.setEnabled(enabled);
    }

    @Override
    public void showLoader() {
        super.showLoader();

        changeDoneMenuVisibility(false);
    }

    @Override
    public void showLevelList(List<UserLanguage> languages) {
        super.showLevelList(languages);

        changeDoneMenuVisibility(true);
    }

    @Override
    public void showNativeList(List<UserLanguage> languages) {
        super.showNativeList(languages);

        changeDoneMenuVisibility(false);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // the options menu may not be created yet
        if (doneMenuItem != null) {
            doneMenuItem.setEnabled(enabled);
        }
    }

    @Override
    @OnClick
    protected void onDoneClicked() {
        super.onDoneClicked();
    }

    /**
     * Stores the wanted visibility first and applies it now only if the menu item exists.
     */
    private void changeDoneMenuVisibility(boolean visible) {
        doneMenuVisible = visible;
        if (doneMenuItem != null) {
            doneMenuItem.setVisible(doneMenuVisible);
        }
    }
}
