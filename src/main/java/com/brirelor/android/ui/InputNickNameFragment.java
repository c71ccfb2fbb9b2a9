/*
 * This onboarding step asks for a nick name. In onStart it takes over the activity's done/discard
 * bar. Done rejects a blank name with an inline error. Otherwise it sets loading and sends the
 * trimmed name to ProfileController as a new Profile.
 */
package com.brirelor.android.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brirelor.android.R;
import com.brirelor.android.controllers.ProfileController;
import com.brirelor.android.model.profile.Profile;
import com.brirelor.android.util.Strings;
import com.brirelor.android.widget.DoneDiscardBar;

import javax.inject.Inject;

/**
 * The step that asks for the missing nick name. Done saves it to the profile; the activity moves
 * on when the profile is edited.
 */
public class InputNickNameFragment extends BaseFragment {

    @Inject ProfileController controller;

    private EditText nameEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_input_nick_name, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameEdit = (EditText) view.findViewById(R.id.name_edit);
    }

    @Override
    public void onStart() {
        super.onStart();

        ((BaseActivity) getActivity()).getDoneDiscardBar().setOnDiscardDoneBarClickListener(new DoneDiscardBar.OnDiscardDoneBarClickListener() {
            @Override
            public void onDiscardClicked(DoneDiscardBar bar) {
                // ignore
            }

            @Override
            public void onDoneClicked(DoneDiscardBar bar) {
                // A name made only of whitespace counts as blank, so it gets the error and no
                // request is made.
                if (Strings.isBlank(nameEdit.getText())) {
                    nameEdit.setError(getString(R.string.must_not_be_empty));
                } else {
                    setLoading(true);
                    // Surrounding spaces are stripped before saving. For example, "  abc  " is
                    // sent as "abc".
                    controller.updateProfile(new Profile(nameEdit.getText().toString().trim()));
                }
            }
        });
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        super.onLoadingChanged(isLoading);
        nameEdit.setEnabled(isLoading);
    }
}
