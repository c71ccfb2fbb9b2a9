/*
 * Binds the views that SignUpFragment declares itself, after the base binding has bound the
 * inherited profile views. The next button and the login link get debounced click listeners that
 * call onNextClicked and onGotoLoginClick. unbind nulls these fields, removes both listeners and
 * then calls the base unbind, so inherited bindings are cleared last.
 */
package com.brirelor.wakiex.presentation.fragment.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.fragment.BaseInputProfileInfoFragment_ViewBinding;

public class SignUpFragment_ViewBinding extends BaseInputProfileInfoFragment_ViewBinding {
  private SignUpFragment target;

  /**
   * Holds the next button, and view2131296710 holds the login link; unbind uses both to remove
   * their click listeners.
   */
  private View view2131296471;

  private View view2131296710;

  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    // The base constructor binds the inherited fields first; this constructor binds only the
    // fields SignUpFragment declares.
    super(target, source);

    this.target = target;

    View view;
    target.countryCodeView = Utils.findRequiredViewAsType(source, R.id.phone_country_code, "field 'countryCodeView'", Spinner.class);
    target.phoneNumberView = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumberView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'nextBtn' and method 'onNextClicked'");
    // nextBtn is declared as a plain View, so no cast is needed.
    target.nextBtn = view;
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_login, "field 'gotoLoginView' and method 'onGotoLoginClick'");
    target.gotoLoginView = Utils.castView(view, R.id.goto_login, "field 'gotoLoginView'", TextView.class);
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGotoLoginClick();
      }
    });
    // phoneDescView has no click handler, so unbind needs no reference to it beyond nulling the
    // field.
    target.phoneDescView = Utils.findRequiredView(source, R.id.phone_number_description, "field 'phoneDescView'");
  }

  @Override
  public void unbind() {
    SignUpFragment target = this.target;
    this.target = null;

    target.countryCodeView = null;
    target.phoneNumberView = null;
    target.nextBtn = null;
    target.gotoLoginView = null;
    target.phoneDescView = null;

    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;

    super.unbind();
  }
}
