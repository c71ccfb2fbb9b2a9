/*
 * Finds the phone-confirmation views in the inflated layout, stores them in the fragment's fields
 * and connects the resend button to onResendClicked, after the parent binding has set up the code
 * field. unbind undoes this in reverse: it clears the fields and the click listener, then lets the
 * parent clear the code field.
 */
package com.brirelor.wakiex.presentation.fragment.auth;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.android.R;

public class BaseConfirmPhoneFragment_ViewBinding extends BaseConfirmationFragment_ViewBinding {
  private BaseConfirmPhoneFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view2131296474;

  public BaseConfirmPhoneFragment_ViewBinding(final BaseConfirmPhoneFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired lookup throws, naming the field, when the id is missing from the layout or
    // has the wrong view type.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.phoneTitleView = Utils.findRequiredViewAsType(source, R.id.phone_title, "field 'phoneTitleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_resend, "field 'resendBtn' and method 'onResendClicked'");
    target.resendBtn = view;
    view2131296474 = view;
    // DebouncingOnClickListener drops clicks that come in before the accepted one is handled, so a
    // quick double tap does not advance the request type twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onResendClicked();
      }
    });
    target.resendBtnText = Utils.findRequiredViewAsType(source, R.id.resend_btn_text, "field 'resendBtnText'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseConfirmPhoneFragment target = this.target;
    this.target = null;

    target.phone = null;
    target.phoneTitleView = null;
    target.descriptionView = null;
    target.resendBtn = null;
    target.resendBtnText = null;

    view2131296474.setOnClickListener(null);
    view2131296474 = null;

    // Called last, so the shared code field is released after the phone views.
    super.unbind();
  }
}
