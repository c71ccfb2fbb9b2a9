/*
 * Binds the views of UserProfileActivity to its fields and clears them again. inject looks up each
 * view with findRequiredView in the given source, casts it to the type of its field and stores it;
 * the country flag view also gets a CountryFlagClickListener. reset nulls every field that inject
 * sets, so the activity holds no view references after teardown.
 */
package com.brirelor.android.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UserProfileActivity$$ViewInjector {
    /**
     * Each lookup carries a description naming the field; findRequiredView puts it in the error it
     * throws when the view is missing.
     */
    public static void inject(ButterKnife.Finder finder, UserProfileActivity target, Object source) {
        target.nameView = (TextView) finder.findRequiredView(source, 2131492890, "field \'nameView\'");
        target.ageView = (TextView) finder.findRequiredView(source, 2131492990, "field \'ageView\'");
        target.brirelorOfStatus = (TextView) finder.findRequiredView(source, 2131492991, "field \'brirelorOfStatus\'");
        target.premiumImage = (ImageView) finder.findRequiredView(source, 2131492992, "field \'premiumImage\'");
        target.pieImage = (ImageView) finder.findRequiredView(source, 2131492993, "field \'pieImage\'");
        target.profileAvatar = (ImageView) finder.findRequiredView(source, 2131492961, "field \'profileAvatar\'");
        // The flag view is held as a plain View first, so it can both get the click listener and
        // be stored in countryFlag.
        View view = finder.findRequiredView(source, 2131492994, "field \'countryFlag\' and method 'onCountryFlagClick'");
        target.countryFlag = (ImageView) view;
        view.setOnClickListener(new CountryFlagClickListener(target));
        target.wakeUpsCount = (TextView) finder.findRequiredView(source, 2131492995, "field \'wakeUpsCount\'");
        target.wokenUpCount = (TextView) finder.findRequiredView(source, 2131492996, "field \'wokenUpCount\'");
        target.callTimeCount = (TextView) finder.findRequiredView(source, 2131492997, "field \'callTimeCount\'");
    }

    /**
     * Nulls exactly the ten fields that inject assigns; the listener on the flag view is left in
     * place.
     */
    public static void reset(UserProfileActivity target) {
        target.nameView = null;
        target.ageView = null;
        target.brirelorOfStatus = null;
        target.premiumImage = null;
        target.pieImage = null;
        target.profileAvatar = null;
        target.countryFlag = null;
        target.wakeUpsCount = null;
        target.wokenUpCount = null;
        target.callTimeCount = null;
    }
}
