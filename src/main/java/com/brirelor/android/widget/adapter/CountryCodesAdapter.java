/*
 * Backs a spinner of phone country codes. The closed spinner shows "+code" beside the country icon
 * in a simple_spinner_item text view, while each drop-down row fills name, icon and "+code" in
 * country_code_list_item. setItems first orders countries by their default flag, then by
 * availability, then by name. indexOfCode turns a country code back into a position so a caller
 * can select it.
 */
package com.brirelor.android.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirelor.android.R;
import com.brirelor.android.model.profile.PhoneCountry;
import com.brirelor.android.util.Assets;
import com.brirelor.android.util.Objects;
import com.brirelor.android.util.Primitives;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

public class CountryCodesAdapter extends SimpleBindableAdapter<PhoneCountry> {

    public CountryCodesAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        // The padding is set once at creation, since recycled views keep it and bindView only
        // changes text and icon.
        final TextView spinnerItem = (TextView) super.newView(inflater, position, container);
        final float drawablePadding = getContext().getResources().getDimension(R.dimen.activity_spacing_default);
        spinnerItem.setCompoundDrawablePadding((int) drawablePadding);
        return spinnerItem;
    }

    @Override
    public void bindView(PhoneCountry item, int position, View view) {
        final TextView spinnerItem = (TextView) view;
        // A phone code of 44, for example, is shown as +44.
        spinnerItem.setText("+" + item.getPhoneCode());
        final int mIcon = Assets.getCountryIconResId(view.getContext(), item.getCode());
        // Resource id 0 for the other three sides leaves them without a drawable.
        spinnerItem.setCompoundDrawablesWithIntrinsicBounds(mIcon, 0, 0, 0);
    }

    @Override
    public View newDropDownView(LayoutInflater inflater, int position, ViewGroup container) {
        return inflater.inflate(R.layout.country_code_list_item, container, false);
    }

    @Override
    public void bindDropDownView(PhoneCountry item, int position, View view) {
        final TextView name = (TextView) view.findViewById(R.id.name);
        name.setText(item.getName());
        // Unavailable countries get 0, which also clears an icon left on a recycled row.
        final int mIcon = item.isAvailable() ? Assets.getCountryIconResId(view.getContext(), item.getCode()) : 0;
        name.setCompoundDrawablesWithIntrinsicBounds(mIcon, 0, 0, 0);

        final TextView code = (TextView) view.findViewById(R.id.code);
        code.setText("+" + item.getPhoneCode());
    }

    @Override
    public void setItems(Collection<PhoneCountry> items) {
        // Sorting a copy leaves the caller's collection in its own order.
        final ArrayList<PhoneCountry> sortedItems = new ArrayList<>(items);
        Collections.sort(sortedItems, new Comparator<PhoneCountry>() {
            @Override
            public int compare(PhoneCountry lhs, PhoneCountry rhs) {
                return compareCountries(lhs, rhs);
            }

            private int compareCountries(PhoneCountry c1, PhoneCountry c2) {
                // Passing c2 before c1 reverses compareBooleans's order for the default flag; ties
                // fall through to availability, compared the same reversed way, and then to name.
                int res = Primitives.compareBooleans(c2.isDefaultCountry(), c1.isDefaultCountry());
                if (res == 0) {
                    res = Primitives.compareBooleans(c2.isAvailable(), c1.isAvailable());
                    if (res == 0) {
                        // String.compareTo orders names by UTF-16 code unit, case-sensitive and
                        // not locale-aware.
                        res = c1.getName().compareTo(c2.getName());
                    }
                }
                return res;
            }
        });
        super.setItems(sortedItems);
    }

    /**
     * Linear scan returning the first position whose country code equals countryCode, or -1 when
     * none matches or the list is empty.
     */
    public int indexOfCode(final String countryCode) {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            if (Objects.equal(getItem(i).getCode(), countryCode)) {
                return i;
            }
        }
        return -1;
    }
}
