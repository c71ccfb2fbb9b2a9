/*
 * Onboarding variant of the language editor: the done action is the bottom next button, shown in
 * level mode because hasDoneButton returns true, and the presenter is initialised with false. On
 * resume it clears the toolbar title and hides the toolbar shadow.
 */
package com.brirelor.wakiex.presentation.fragment.language;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.brirelor.wakiex.presentation.activity.base.BaseActivity;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.component.DaggerEditLanguagesComponent;
import com.brirelor.wakiex.presentation.dagger.module.EditLanguagesModule;
import com.brirelor.wakiex.presentation.view.auth.IInputUserInfoView;

public class SetupLanguagesFragment extends BaseEditLanguagesFragment {

    public static SetupLanguagesFragment newInstance() {
        final Bundle args = new Bundle();
        final SetupLanguagesFragment fragment = new SetupLanguagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hosting activity must implement IInputUserInfoView, or the cast throws
        // ClassCastException. Passing false sets this variant apart from EditLanguagesFragment.
        presenter.init(this, this, (IInputUserInfoView) getActivity(), false, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sets an empty title, so the toolbar shows no text on this screen.
        getSupportActionBar().setTitle("");
        ((BaseActivity) getActivity()).showToolbarShadow(false);
    }

    @Override
    protected boolean hasDoneButton() {
        return true;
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

        // Dims or enables the next label to match the done flag.
        nextTextView.setEnabled(enabled);
    }

    @Override
    @OnClick
    protected void onDoneClicked() {
        super.onDoneClicked();
    }
}
