/*
 * Pairs a quiz stage with its current question and carries both through Android parcels. The
 * parcel constructor reads the fields back in the same order that writeToParcel writes them, type
 * first and then question.
 */
package com.brirelor.wakiex.presentation.model

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.talk.GameQuizQuestion

/**
 * Unified quiz state for [Talk]. Combines state and current question into one object.
 * A question is required while the quiz is in progress.
 */
class GameQuizState(
        val type: GameQuizStateType,
        val question: GameQuizQuestion? = null
) : Parcelable {

    init {
        // Parcel reads also go through the primary constructor, so a parcel holding IN_PROGRESS
        // with a null question throws here as well.
        if (type == GameQuizStateType.IN_PROGRESS && question == null) {
            throw IllegalArgumentException()
        }
    }

    constructor(parcel: Parcel) : this(
            parcel.readSerializable() as GameQuizStateType,
            parcel.readParcelable(GameQuizQuestion::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(type)
        parcel.writeParcelable(question, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameQuizState> {
        override fun createFromParcel(parcel: Parcel): GameQuizState {
            return GameQuizState(parcel)
        }

        override fun newArray(size: Int): Array<GameQuizState?> {
            return arrayOfNulls(size)
        }
    }
}
