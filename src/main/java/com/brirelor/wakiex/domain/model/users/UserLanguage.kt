/*
 * Extends Language with a nullable proficiency level and an enabled flag, and carries both through
 * Parcel round-trips. The private Parcel constructor lets the base class read its fields first,
 * then reads level and the flag in the order writeToParcel writes them after super. Equality and
 * hashing use only code, isEnabled and level, so two entries that differ only in their inherited
 * titles still compare equal.
 */
package com.brirelor.wakiex.domain.model.users

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Language

class UserLanguage : Language {

    var level: UserLanguageLevel? = null

    var isEnabled = false

    /**
     * Always starts enabled with a null level, even when given a disabled UserLanguage.
     */
    constructor(language: Language) : super(language.code, language.title, language.titleOrig, language.titleEn) {
        isEnabled = true
    }

    private constructor(parcel: Parcel) : super(parcel) {
        @Suppress("unchecked_cast")
        level = parcel.readSerializable() as UserLanguageLevel?
        isEnabled = parcel.readByte().toInt() != 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means a UserLanguage never equals a plain Language.
        if (javaClass != other?.javaClass) return false

        other as UserLanguage

        if (code != other.code) return false
        if (isEnabled != other.isEnabled) return false
        if (level != other.level) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + (level?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserLanguage(level=$level, isEnabled=$isEnabled) ${super.toString()}"
    }

    /**
     * The Language constructor resets isEnabled to true, so both fields are copied over
     * afterwards.
     */
    fun copy(): UserLanguage {
        val clone = UserLanguage(this)
        clone.isEnabled = this.isEnabled
        clone.level = this.level
        return clone
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeSerializable(level)
        parcel.writeByte(if (isEnabled) 1 else 0)
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<UserLanguage> {
            override fun createFromParcel(parcel: Parcel): UserLanguage {
                return UserLanguage(parcel)
            }

            override fun newArray(size: Int): Array<UserLanguage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
