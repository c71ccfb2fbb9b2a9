/*
 * Puts a debouncing click listener on btn_next that calls onDoneClicked. unbind clears the target
 * and that listener, then lets the base unbind clear the shared fields.
 */
package com.brirelor.wakiex.presentation.fragment.language;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.android.R;

public class SetupLanguagesFragment_ViewBinding extends BaseEditLanguagesFragment_ViewBinding {
  private SetupLanguagesFragment target;

  private View view2131296471;

  public SetupLanguagesFragment_ViewBinding(final SetupLanguagesFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onDoneClicked'");
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
  }

  @Override
  public void unbind() {
    this.target = null;

    view2131296471.setOnClickListener(null);
    view2131296471 = null;

    // The base unbind runs last and removes the retry listener.
    super.unbind();
  }
}
