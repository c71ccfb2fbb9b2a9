/*
 * Finds the three fragment views in the inflated layout and assigns them to its @BindView fields,
 * then attaches a debounced click listener to the registration link that calls
 * onGoToRegistrationClick. unbind reverses this: it nulls the fields and removes the listener, and
 * calling it a second time throws IllegalStateException.
 */
package com.brirelor.wakiex.presentation.fragment.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.android.R;

public class InputPhoneFragment_ViewBinding implements Unbinder {
  private InputPhoneFragment target;

  /**
   * Holds the registration link so unbind can remove the click listener set on it.
   */
  private View view2131296711;

  public InputPhoneFragment_ViewBinding(final InputPhoneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, and the message names the field.
    target.countryCodeView = Utils.findRequiredViewAsType(source, R.id.phone_country_code, "field 'countryCodeView'", Spinner.class);
    target.phoneNumberView = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumberView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.goto_registration, "field 'gotoRegistrationView' and method 'onGoToRegistrationClick'");
    target.gotoRegistrationView = Utils.castView(view, R.id.goto_registration, "field 'gotoRegistrationView'", TextView.class);
    view2131296711 = view;
    // DebouncingOnClickListener ignores a click that follows another one too closely, so a quick
    // double tap starts registration once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToRegistrationClick();
      }
    });
  }

  @Override
  public void unbind() {
    InputPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryCodeView = null;
    target.phoneNumberView = null;
    target.gotoRegistrationView = null;

    view2131296711.setOnClickListener(null);
    view2131296711 = null;
  }
}
