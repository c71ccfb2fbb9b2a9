/*
 * Click listener for a ProfileFormFragment whose mode picks the action. Mode 0 shows a
 * DatePickerFragment seeded with the fragment's birthday and routes the picked date to a
 * DatePickedListener. Any other mode hides the soft keyboard from the name field.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import kotlin.reflect.KProperty;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final ProfileFormFragment fragment;

    public ClickHandler(ProfileFormFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch(this.mode) {
            case 0: {
                Time time = fragment.birthday;
                DatePickerFragment datePickerFragment = new DatePickerFragment();
                // With no birthday set, the picker is shown without arguments.
                if (time != null) {
                    Bundle bundle = new Bundle(1);
                    // toMillis(false) honours the Time's own daylight-saving flag instead of
                    // ignoring it.
                    bundle.putLong("arg_date", time.toMillis(false));
                    datePickerFragment.setArguments(bundle);
                }

                datePickerFragment.showPicker(fragment.requireActivity().getSupportFragmentManager(), "date-picker-tag");
                datePickerFragment.onDateSetListener = new DatePickedListener(this.fragment);
                return;
            }
        }

        KProperty[] properties = ProfileFormFragment.delegatedProperties;
        View view2 = fragment.getNameEdit2();
        // This getClass() call acts as a null check: a null name field throws NullPointerException
        // before the service lookup.
        view2.getClass();
        Object systemService = view2.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        systemService.getClass();
        InputMethodManager inputMethodManager = (InputMethodManager)systemService;
        // The keyboard is hidden against both the view's window token and its top-level
        // application window token.
        inputMethodManager.hideSoftInputFromWindow(view2.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(view2.getApplicationWindowToken(), 0);
    }
}
