/*
 * Lazily supplies country data for a CountriesProviderState. Selector 0 parses the raw countries
 * JSON resource through the owner's chatSession and sorts the result by name. Any other selector
 * picks, from the owner's already loaded country list, the entry whose code matches the owner's
 * current country code.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.model.PhoneCountry
import java.io.InputStreamReader
import kotlin.jvm.functions.Function0

public class CountryListSupplier public constructor(
        private val owner: CountriesProviderState,
        private val selector: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (selector) {
            0 -> {
                val countriesStream = owner.context.resources.openRawResource(R.raw.countries)
                val countries: List<PhoneCountry> = countriesStream.use { inputStream ->
                    val reader = InputStreamReader(inputStream)
                    val type = object : TypeToken<List<PhoneCountry>>() {}.type
                    // The TypeToken keeps the generic List<PhoneCountry> type, so the elements are
                    // deserialized as PhoneCountry; use closes the stream even when parsing
                    // throws.
                    owner.chatSession.fromJson(reader, TypeToken.get(type)) as List<PhoneCountry>
                }
                return countries.sortedWith(compareBy { it.name })
            }
            else -> {
                val countries = owner.countries.value
                // An unmatched code falls back to the first country; an empty list makes first()
                // throw NoSuchElementException.
                return countries.firstOrNull { it.lowerCaseCode == owner.countryCodeHolder.countryCode.value }
                        ?: countries.first()
            }
        }
    }
}
