/*
 * Base for screens where the user types a four-digit confirmation code. The layout comes from
 * getLayoutResId(). The code field is capped at four characters, and a text watcher calls
 * submitCode() as soon as the fourth one is entered. Once the view is created, the field takes
 * focus and the keyboard opens shortly after. A continue menu is also added to the options menu.
 */
package com.brirelor.wakiex.presentation.fragment.auth;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import com.brirelor.android.R;
import com.brirelor.android.util.Keyboard;
import com.brirelor.wakiex.presentation.fragment.BasePresentedFragment;

public abstract class BaseConfirmationFragment<PRESENTER> extends BasePresentedFragment<PRESENTER> {

    @BindView(R.id.code) EditText codeInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu below would not be called.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Caps input at 4 characters, the same length the watcher submits on.
        codeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an exact length of 4 submits. The filter keeps the text from going past 4,
                // and clearing the field to length 0 triggers nothing.
                if (s.length() == 4) {
                    submitCode();
                }
            }
        });
        codeInput.requestFocus();
        // Delayed 150 ms so the keyboard request comes after requestFocus has taken effect.
        codeInput.postDelayed(() -> Keyboard.showKeyboard(codeInput), 150);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_continue, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disables typing along with whatever the base class disables.
        codeInput.setEnabled(enabled);
    }

    /**
     * Subclasses supply the layout inflated in onCreateView and the action taken once a full code
     * is typed.
     */
    protected abstract int getLayoutResId();
    protected abstract void submitCode();

}
