/*
 * Binds DoneDiscardBar's seven view fields to children of source by id, failing with the quoted
 * description when one is missing, and clears them in reset.
 */
package com.brirelor.android.widget;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brirelor.android.R;

public class DoneDiscardBar$$ViewInjector {
  public static void inject(Finder finder, final DoneDiscardBar target, Object source) {
    target.progress = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.container = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.doneBtn = finder.findRequiredView(source, R.id.doneBtn, "field 'doneBtn' and method 'onDoneClicked'");
    // Each click listener is attached right after its button is found, so clicks reach
    // onDoneClicked and onDiscardClicked only after inject has run. reset nulls the fields but
    // leaves these listeners on the views.
    target.doneBtn.setOnClickListener(new DoneClickListener(target));
    target.discardBtn = finder.findRequiredView(source, R.id.discardBtn, "field 'discardBtn' and method 'onDiscardClicked'");
    target.discardBtn.setOnClickListener(new DiscardClickListener(target));
    target.discardBtnInner = (TextView) finder.findRequiredView(source, R.id.discardBtnInner, "field 'discardBtnInner'");
    target.doneBtnInner = (TextView) finder.findRequiredView(source, R.id.doneBtnInner, "field 'doneBtnInner'");
    target.space = finder.findRequiredView(source, R.id.space, "field 'space'");
  }

  public static void reset(DoneDiscardBar target) {
    target.progress = null;
    target.container = null;
    target.doneBtn = null;
    target.discardBtn = null;
    target.discardBtnInner = null;
    target.doneBtnInner = null;
    target.space = null;
  }
}
