/*
 * Fills the fragment's view fields from the inflated layout by resource id and puts a click
 * listener on retry_btn that calls onRetryClicked; unbind undoes all of it. Each required lookup
 * throws, naming the field, if the id is missing or the view has the wrong type.
 */
package com.brirelor.wakiex.presentation.fragment.language;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.android.R;

public class BaseEditLanguagesFragment_ViewBinding implements Unbinder {
  private BaseEditLanguagesFragment target;

  /**
   * Kept so that unbind can remove the listener from the retry button.
   */
  private View view2131297020;

  public BaseEditLanguagesFragment_ViewBinding(final BaseEditLanguagesFragment target,
      View source) {
    this.target = target;

    View view;
    target.loader = Utils.findRequiredView(source, R.id.loader, "field 'loader'");
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.retryText = Utils.findRequiredViewAsType(source, R.id.retry_text, "field 'retryText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
    target.nextTextView = Utils.findRequiredViewAsType(source, R.id.next_text, "field 'nextTextView'", TextView.class);
    target.nextBtn = Utils.findRequiredView(source, R.id.btn_next, "field 'nextBtn'");
    view = Utils.findRequiredView(source, R.id.retry_btn, "method 'onRetryClicked'");
    view2131297020 = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so one tap
    // sends one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BaseEditLanguagesFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loader = null;
    target.errorView = null;
    target.retryText = null;
    target.recyclerView = null;
    target.nextTextView = null;
    target.nextBtn = null;

    view2131297020.setOnClickListener(null);
    view2131297020 = null;
  }
}
