/*
 * Supplies a spinner's rows from a fixed list of PhoneCountry entries, using the position as both
 * the item index and the id. The closed spinner shows each country's dial code beside its flag.
 * The open list shows the name with its flag, plus the dial code. Both views resolve the flag from
 * the country's lowerCaseCode. A recycled view is reused as it is, so setup that never changes per
 * row runs only when a new view is inflated. indexOfCountry maps a code back to a position so a
 * caller can preselect a row.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.model.PhoneCountry

class CountryCodeAdapter(
    @JvmField val countries: List<PhoneCountry>,
    @JvmField val largeText: Boolean)
    : BaseAdapter() {

    override fun getCount(): Int {
        return countries.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItem(position: Int): Any {
        return countries[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val country : PhoneCountry
        // Compound drawable padding and, when largeText is set, the 20sp text size are applied
        // only on inflation, because a recycled view already carries them.
        if (convertView == null) {
            convertView = LayoutUtils.inflate(parent, R.layout.spinner_country_code)
            (convertView as TextView).compoundDrawablePadding =
                convertView.resources.getDimension(R.dimen.spacing_large).toInt()
            if (largeText) convertView.textSize = 20f
        }
        country = countries[position]
        (convertView as TextView).text = country.dialCode
        val drawable = CountryFlagResolver.getFlagDrawable(convertView.context, country.lowerCaseCode)
        LayoutUtils.setCompoundDrawable(convertView, drawable, 0, 0, 14)
        return convertView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val country : PhoneCountry
        // Dropdown rows use a different layout from the closed spinner, so their views are
        // inflated and recycled separately from getView's.
        if (convertView == null) {
            convertView = LayoutUtils.inflate(parent, R.layout.list_item_country_with_code)
        }

        country = countries[position]
        val countryName = convertView!!.findViewById(R.id.country_name) as TextView
        val countryCode = convertView.findViewById(R.id.country_phone_code) as TextView
        countryName.text = country.name
        val drawable = CountryFlagResolver.getFlagDrawable(convertView.context, country.lowerCaseCode)
        LayoutUtils.setCompoundDrawable(countryName, drawable, 0, 0, 14)
        countryCode.text = country.dialCode
        return convertView;
    }

    /**
     * Linear search with exact, case-sensitive equality on lowerCaseCode, so "US" does not match a
     * stored "us". It returns the first match, or -1 when nothing matches or the list is empty.
     */
    fun indexOfCountry(locale: String) : Int {
        for (i in countries.indices) {
            val country = countries[i]
            if (country.lowerCaseCode == locale) {
                return i
            }
        }
        return -1
    }
}
