/*
 * Binds WakeModeFragment's view fields to views found by id in a layout source, wires the wake
 * mode toggle's click handler, and clears those fields again in reset.
 */
package com.brirelor.android.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brirelor.android.widget.CheckableFrameLayout;

public class WakeModeFragment$$ViewInjector {
   public static void inject(Finder finder, WakeModeFragment fragment, Object source) {
      // findRequiredView fails when the id is missing from the source, and the description string
      // names the field that could not be bound.
      fragment.mainContainer = (ViewGroup) finder.findRequiredView(source, 2131493080, "field 'mainContainer'");
      fragment.bgImageView = (ImageView) finder.findRequiredView(source, 2131493081, "field 'bgImageView'");
      fragment.sleepiesCountView = (TextView) finder.findRequiredView(source, 2131493082, "field 'sleepiesCountView'");
      fragment.statusView = (TextView) finder.findRequiredView(source, 2131492891, "field 'statusView'");
      fragment.goodInetView = finder.findRequiredView(source, 2131493083, "field 'goodInetView'");
      fragment.canLeaveAppView = finder.findRequiredView(source, 2131493084, "field 'canLeaveAppView'");
      // One lookup serves both the wakeModeToggle field and its click handler, so the cast and the
      // listener apply to the same view.
      View view = finder.findRequiredView(source, 2131493085, "field 'wakeModeToggle' and method 'onWakeModeToggle'");
      fragment.wakeModeToggle = (CheckableFrameLayout) view;
      view.setOnClickListener(new WakeModeToggleClickListener(fragment));
      fragment.wakeModeToggleTitle = (TextView) finder.findRequiredView(source, 2131493086, "field 'wakeModeToggleTitle'");
   }

   public static void reset(WakeModeFragment fragment) {
      // Nulls all eight fields that inject sets, so the fragment keeps no references to views from
      // a discarded layout.
      fragment.mainContainer = null;
      fragment.bgImageView = null;
      fragment.sleepiesCountView = null;
      fragment.statusView = null;
      fragment.goodInetView = null;
      fragment.canLeaveAppView = null;
      fragment.wakeModeToggle = null;
      fragment.wakeModeToggleTitle = null;
   }
}
