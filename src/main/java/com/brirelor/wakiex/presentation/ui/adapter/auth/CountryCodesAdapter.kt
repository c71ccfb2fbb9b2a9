/*
 * Feeds a country phone-code spinner from a fixed list of PhoneCountry entries. The closed spinner
 * shows one TextView with the flag and the plus-prefixed code, while each open drop-down row also
 * shows the country name. Item ids are just positions, and getItemPositionByCountryCode lets
 * callers find a row by country code.
 */
package com.brirelor.wakiex.presentation.ui.adapter.auth

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.brirelor.android.R
import com.brirelor.wakiex.presentation.foundation.Assets
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.foundation.extentions.setCompoundDrawableSet
import com.brirelor.wakiex.presentation.model.PhoneCountry

class CountryCodesAdapter(
        private val countries: List<PhoneCountry>,
        private val smallSize: Boolean
) : BaseAdapter() {

    /**
     * Scans the list in order and returns the first index whose code equals countryCode, or -1 if
     * none matches; e.g. codes ["US", "DE"] with "DE" give 1.
     */
    fun getItemPositionByCountryCode(countryCode: String): Int {
        countries.forEachIndexed { index, phoneCountry ->
            if (phoneCountry.code == countryCode) {
                return index
            }
        }
        return -1
    }

    override fun getCount() = countries.size

    override fun getItemId(pos: Int) = pos.toLong()

    override fun getItem(pos: Int): PhoneCountry {
        return countries[pos]
    }

    override fun getView(pos: Int, view: View?, viewGroup: ViewGroup): View {
        // Padding and the 20f text size are set only when a view is inflated; a recycled view
        // keeps what it got at its first inflation.
        val selectedView: TextView = if (view == null) {
            (viewGroup.inflateChild(R.layout.spinner_country_code) as TextView).apply {
                compoundDrawablePadding = resources.getDimension(R.dimen.spacing_large).toInt()
                if (smallSize) textSize = 20f
            }
        } else {
            view as TextView
        }

        val phoneCountry = getItem(pos)
        selectedView.text = phoneCountry.phoneCodeWithPlus

        val flagResId = Assets.getFlagResId(selectedView.context, phoneCountry.code)
        selectedView.setCompoundDrawableSet(flagResId)

        return selectedView
    }

    override fun getDropDownView(pos: Int, view: View?, viewGroup: ViewGroup): View {
        // Here the flag goes on the name view, while getView puts it on the code text.
        val dropDownView = view ?: viewGroup.inflateChild(R.layout.list_item_country_with_code)

        val phoneCountry = getItem(pos)

        val countryNameView = dropDownView.findViewById<TextView>(R.id.country_name)
        val countryCodeView = dropDownView.findViewById<TextView>(R.id.country_phone_code)

        countryNameView.text = phoneCountry.name

        val flagResId = Assets.getFlagResId(dropDownView.context, phoneCountry.code)
        countryNameView.setCompoundDrawableSet(flagResId)

        countryCodeView.text = phoneCountry.phoneCodeWithPlus

        return dropDownView
    }
}
