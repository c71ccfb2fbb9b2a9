/*
 * Country title and code, built from a parcel or from a CountryExt; Gson reads code from the "a2"
 * key.
 */
package com.brirelor.wakiex.domain.model.users

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Country(
        val title: String,
        @SerializedName("a2")
        val code: String
) : Parcelable {

    /**
     * Keeps only title and code; the CountryExt flag is dropped.
     */
    constructor(countryExt: CountryExt) : this(
            title = countryExt.title,
            code = countryExt.code
    )

    /**
     * Reads title then code, the order writeToParcel uses; a null in either makes !! throw.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Country> {
            override fun createFromParcel(parcel: Parcel): Country {
                return Country(parcel)
            }

            override fun newArray(size: Int): Array<Country?> {
                return arrayOfNulls(size)
            }
        }

        const val CODE_PLANET_EARTH = "earth"

    }

}
