/*
 * Assigns BaseInputProfileInfoFragment's four view fields from a source view and wires two
 * debounced clicks: the birthday button calls onBirthdayClick and the content view calls
 * onClickOutside. unbind undoes all of this once, and a second call throws IllegalStateException.
 */
package com.brirelor.wakiex.presentation.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.android.R;

public class BaseInputProfileInfoFragment_ViewBinding implements Unbinder {
  private BaseInputProfileInfoFragment target;

  /**
   * Kept only so unbind can remove the click listener from the birthday button.
   */
  private View view2131296425;

  /**
   * Kept only so unbind can remove the click listener from the content view.
   */
  private View view2131296572;

  public BaseInputProfileInfoFragment_ViewBinding(final BaseInputProfileInfoFragment target,
      View source) {
    this.target = target;

    View view;
    target.genderView = Utils.findRequiredViewAsType(source, R.id.gender_choice, "field 'genderView'", RadioGroup.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    // Looks up the birthday button once as a plain view so that the same reference serves both the
    // field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.birthday_btn, "field 'birthdayBtn' and method 'onBirthdayClick'");
    target.birthdayBtn = Utils.castView(view, R.id.birthday_btn, "field 'birthdayBtn'", TextView.class);
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdayClick();
      }
    });
    // The content view must be in the layout, because findRequiredView throws when it is absent.
    view = Utils.findRequiredView(source, R.id.content, "method 'onClickOutside'");
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOutside();
      }
    });
  }

  /**
   * Clears target first so a repeated call fails fast, then nulls the fields and listeners so the
   * views no longer reach the fragment.
   */
  @Override
  public void unbind() {
    BaseInputProfileInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.genderView = null;
    target.nameEdit = null;
    target.scroll = null;
    target.birthdayBtn = null;

    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
  }
}
