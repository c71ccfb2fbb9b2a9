/*
 * One long-game step holding the questions on offer and the id of the user who picks one; it is
 * parcelable so steps can sit inside the long-game content's parcel.
 */
package com.brirelor.wakiex.domain.model.talk

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MiniGameLongGameStep(
    val questions: List<MiniGameLongGameQuestion>,
    @SerializedName("user_id")
    val questionChooserUserId: String,
) : Parcelable {

    /**
     * The order must match writeToParcel: the question list first, then the chooser id.
     */
    constructor(parcel: Parcel) : this(
        questions = parcel.createTypedArrayList(MiniGameLongGameQuestion.CREATOR)!!,
        questionChooserUserId = parcel.readString()!!,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(questions)
        writeString(questionChooserUserId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MiniGameLongGameStep> {
        override fun createFromParcel(parcel: Parcel): MiniGameLongGameStep {
            return MiniGameLongGameStep(parcel)
        }

        override fun newArray(size: Int): Array<MiniGameLongGameStep?> {
            return arrayOfNulls(size)
        }
    }
}
