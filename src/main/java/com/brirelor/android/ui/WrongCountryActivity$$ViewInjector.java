/*
 * Binds WrongCountryActivity's view fields to views found in a given source and wires its
 * wake-someone-up button to goToWakeMode. reset undoes the field assignments. inject needs the
 * layout holding these ids to already exist in the source, and reset nulls the same six fields
 * that inject set.
 */
package com.brirelor.android.ui;

import android.view.View;

import com.brirelor.android.R;

import butterknife.ButterKnife;

public class WrongCountryActivity$$ViewInjector
{
    public static void inject( final ButterKnife.Finder finder, final com.brirelor.android.ui.WrongCountryActivity target, Object source )
    {
        // findRequiredView fails with an error naming the field if the id is absent from the
        // source, so every id here must be in the layout.
        target.title = (android.widget.TextView) finder.findRequiredView(source, R.id.wrong_country_title, "field 'title'");
        target.text = (android.widget.TextView) finder.findRequiredView(source, R.id.wrong_country_text, "field 'text'");
        target.hint = (android.widget.TextView) finder.findRequiredView(source, R.id.wrong_country_hint, "field 'hint'");
        target.ratingBar = (android.widget.RatingBar) finder.findRequiredView(source, R.id.wrong_country_rating_bar, "field 'ratingBar'");
        target.wakeSomeoneUpBlk = finder.findRequiredView(source, R.id.wrong_country_wake_someone_up_blk, "field 'wakeSomeoneUpBlk'");
        target.rateFeedbackBlk = finder.findRequiredView(source, R.id.wrong_country_rate_feedback_blk, "field 'rateFeedbackBlk'");
        View view;
        view = finder.findRequiredView(source, R.id.wrong_country_wake_someone_up_btn, "method 'onWakeSomeoneUpClick'");
        // The debouncing listener ignores a click that arrives right after another, so one tap
        // starts the wake-mode screen only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0)
            {
                target.goToWakeMode();
            }
        });
    }

    public static void reset( final com.brirelor.android.ui.WrongCountryActivity target )
    {
        target.title = null;
        target.text = null;
        target.hint = null;
        target.ratingBar = null;
        target.wakeSomeoneUpBlk = null;
        target.rateFeedbackBlk = null;
    }
}
